/*
 * Lists the current user's gallery images, oldest first, so one can be chosen as the before image
 * or the after image, as the IS_BEFORE_IMAGE extra decides. queryGallery runs an asynchronous
 * Realm query and fills the adapter when results arrive. returnPickedImage, called with an adapter
 * position, moves the chosen flag to that entry in one transaction and finishes with RESULT_OK.
 * Leaving through back or the home button asks for confirmation and finishes with RESULT_CANCELED.
 */
package com.app.appdominals.view.activity.gallery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import app.core.UserViewModel;
import app.core.model.Gallery;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.databinding.ActivityGalleryImagePickerBinding;
import com.app.appdominals.view.adapter.Adapter;
import com.app.appdominals.viewModel.GalleryViewModel;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import timber.log.Timber;

public class GalleryImagePickerActivity extends AppCompatActivity {


    Realm realm;
    UserViewModel userViewModel;
    Adapter adapter = new Adapter();
    ActivityGalleryImagePickerBinding binding;
    /**
     * Overwritten in onCreate; the intent default is true, so a missing extra means the before
     * image is being picked.
     */
    boolean isBeforeImage = false;
    /**
     * Shared by the change listener and returnPickedImage; adapter positions match indices here
     * because entries are added in list order.
     */
    RealmResults<Gallery> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_image_picker);
        realm = Realm.getDefaultInstance();
        userViewModel = new UserViewModel(this);
        getIntentExtra();
        setToolbar();
        setupViews();
        queryGallery();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the async query from calling back into the adapter after the activity stops;
        // onRestart queries again.
        list.removeChangeListeners();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        queryGallery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    private void getIntentExtra() {
        isBeforeImage = getIntent().getBooleanExtra("IS_BEFORE_IMAGE", true);
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(new IconDrawable(this, Iconify.IconValue.zmdi_close)
                    .colorRes(R.color.colorWhite)
                    .actionBarSize());
            setTitle(isBeforeImage ? getString(R.string.before_image) : getString(R.string.after_image));
        }
    }

    private void setupViews() {
        binding.setAdapter(adapter);
        binding.executePendingBindings();
    }

    private void queryGallery() {
        binding.progressActivity.showLoading();
        // Clearing first keeps a requery from onRestart from appending duplicate entries.
        adapter.clearGalleryViewModels();
        list = realm.where(Gallery.class)
                .equalTo("authorParseId", userViewModel.getId())
                .findAllSortedAsync("createdAt", Sort.ASCENDING);
        list.addChangeListener(new RealmChangeListener() {
            @Override
            public void onChange() {
                if (list.isEmpty()) {
                    // With no images there is nothing to pick, so the screen closes without
                    // setting a result.
                    GalleryImagePickerActivity.this.finish();
                } else {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        adapter.addGalleryViewModel(new GalleryViewModel(GalleryImagePickerActivity.this, list.get(i)));
                    }
                    binding.progressActivity.showContent();
                }
            }
        });
    }

    public void returnPickedImage(int position) {
        Timber.d("Image Picked");
        // Both the reset loop and the final flag are written in one transaction and committed
        // together.
        realm.beginTransaction();
        int size = list.size();
        Gallery gallery;
        // Every entry loses the flag first, then only the picked one gets it: picking position 2
        // of 4 leaves entries 0, 1 and 3 false and entry 2 true, whatever was set before.
        for (int i = 0; i < size; i++) {
            gallery = list.get(i);
            if (isBeforeImage) {
                gallery.setBeforeImage(false);
            } else {
                gallery.setAfterImage(false);
            }
        }
        Gallery selectedGallery = list.get(position);
        if (isBeforeImage) {
            selectedGallery.setBeforeImage(true);
        } else {
            selectedGallery.setAfterImage(true);
        }
        realm.commitTransaction();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Maps a view model back to its adapter index, the same index returnPickedImage expects.
     */
    public int getAdapterPosition(GalleryViewModel galleryViewModel) {
        return adapter.getGalleryViewModelsPosition(galleryViewModel);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                cancelDialog();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; only confirming the dialog does, and declining leaves the
        // screen open.
        cancelDialog();
    }

    private void cancelDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.cancel_input)
                .content(R.string.are_you_sure_you_want_to_cancel)
                .positiveText(R.string.yesInput)
                .negativeText(R.string.noInput)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        Intent intent = new Intent();
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                })
                .show();
    }
}
