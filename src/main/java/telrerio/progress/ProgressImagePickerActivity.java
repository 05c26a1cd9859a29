/*
 * Lets the user choose one Gallery image as the before or the after photo. The intent's
 * IS_BEFORE_IMAGE flag, true by default, decides which. Images load asynchronously into a
 * two-column grid. returnPickedImage, given the chosen entry, moves the flag to it in one
 * transaction and finishes with RESULT_OK. Back and the close icon ask for confirmation before
 * finishing with RESULT_CANCELED.
 */
package telrerio.progress;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;

import app.core.UserViewModel;
import app.core.model.Gallery;

import telrerio.progress.databinding.ActivityProgressImagePickerBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import timber.log.Timber;

public class ProgressImagePickerActivity extends AppCompatActivity {

    ActivityProgressImagePickerBinding binding;
    UserViewModel userViewModel;
    ProgressImagePickerAdapter adapter;
    boolean isBeforeImage = false;
    Realm realm;
    RealmResults<Gallery> imagesList;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_progress_image_picker);

        realm = Realm.getDefaultInstance();
        userViewModel = new UserViewModel(this);

        // Must run before setToolbar, which reads isBeforeImage to choose the title.
        getIntentExtra();
        setToolbar();
        setupViews();
        queryGallery();
    }

    @Override public void onStop() {
        super.onStop();
        // Stops the async results from feeding the adapter once the screen is no longer visible;
        // onRestart queries again.
        imagesList.removeChangeListeners();
    }

    @Override protected void onRestart() {
        super.onRestart();
        // The new query replaces imagesList and attaches a fresh listener.
        queryGallery();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    private void setToolbar(){
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(new IconDrawable(this, Iconify.IconValue.zmdi_close).colorRes(R.color.colorWhite).actionBarSize());
            setTitle(isBeforeImage ? "Choose before image" : "Choose after image");
        }
    }

    private void getIntentExtra(){
        isBeforeImage = getIntent().getBooleanExtra("IS_BEFORE_IMAGE", true);
    }

    private void setupViews(){
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ProgressImagePickerAdapter(this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void queryGallery(){
        imagesList = realm.where(Gallery.class).equalTo("authorParseId", userViewModel.getId())
                                               .findAllSortedAsync("createdAt", Sort.ASCENDING);
        imagesList.addChangeListener(new RealmChangeListener() {
            @Override public void onChange() {
                // An empty result closes the screen without setting a result, so the caller gets
                // the default RESULT_CANCELED.
                if (imagesList.isEmpty()){
                    finish();
                } else {
                    // Each change pushes the whole list into the adapter; addItem updates entries
                    // it already holds instead of appending them again.
                    for (int i = 0, n = imagesList.size(); i < n; i++){
                        adapter.addItem(imagesList.get(i));
                    }
                }
            }
        });
    }

    public void returnPickedImage(Gallery gallery){
        Timber.d("Image Picked");
        realm.beginTransaction();
        // Clears only the flag for the side being chosen. For example, picking an after image
        // resets every after flag but keeps the current before image, then flags the chosen entry
        // as after.
        for (int i = 0, n = imagesList.size(); i < n; i++){
            Gallery g = imagesList.get(i);
            if (isBeforeImage) {
                g.setBeforeImage(false);
            } else {
                g.setAfterImage(false);
            }
        }
        if (isBeforeImage) {
            gallery.setBeforeImage(true);
        } else {
            gallery.setAfterImage(true);
        }
        realm.commitTransaction();
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()){
            // The home button shows the close icon and goes through the same confirmation as the
            // back button.
            case android.R.id.home:
                cancelDialog();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Back does not finish directly; only the dialog's positive button closes the screen.
     */
    @Override public void onBackPressed(){
        cancelDialog();
    }

    private void cancelDialog(){
        new MaterialDialog.Builder(this)
                .title(R.string.cancel_input)
                .content("Are you sure you want to cancel?")
                .positiveText(R.string.yesInput)
                .negativeText(R.string.noInput)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override public void onPositive(MaterialDialog dialog) {
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_CANCELED, intent);
                        finish();
                    }
                })
                .show();
    }
}
