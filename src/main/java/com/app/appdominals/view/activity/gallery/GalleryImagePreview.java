/*
 * Shows one gallery image, found in Realm by the ID intent extra, and offers sharing and deleting
 * from the toolbar menu. Sharing loads the image at 600 by 600 as a bitmap, then on a background
 * thread draws the launcher icon onto a copy, saves it to disk and hands it to SocialUtils along
 * with an open progress dialog. Deleting, after confirmation, removes the image file if present,
 * deletes the Realm record and finishes with RESULT_OK.
 */
package com.app.appdominals.view.activity.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import app.core.BaseActivity;
import app.core.model.Gallery;
import app.utils.ImageUtils;
import app.utils.SocialUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.viewModel.GalleryViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;

import io.realm.Realm;

import java.io.File;

import timber.log.Timber;

public class GalleryImagePreview extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.image_preview)
    ImageView imagePreview;
    Realm realm;
    GalleryViewModel galleryViewModel;
    /**
     * Realm id of the shown gallery entry; 0 when the intent has no ID extra.
     */
    int id = 0;
    ImageUtils imageUtils = new ImageUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image_preview);
        ButterKnife.bind(this);
        // Opened here and closed in onDestroy; queryForImage and deleteImage both use this
        // instance.
        realm = Realm.getDefaultInstance();
        getIntentExtras();
        setToolbar();
        queryForImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    private void getIntentExtras() {
        id = getIntent().getIntExtra("ID", 0);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("");
        }
    }

    private void queryForImage() {
        Gallery gallery = realm.where(Gallery.class)
                .equalTo("id", id)
                .findFirst();
        // galleryViewModel keeps the loaded entry for the later share and delete actions.
        galleryViewModel = new GalleryViewModel(this, gallery);
        Glide.with(this)
                .load(galleryViewModel.getPath())
                .into(imagePreview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery_preview, menu);
        MenuItem shareItem = menu.findItem(R.id.action_share);
        MenuItem deleteItem = menu.findItem(R.id.action_delete);
        // Both icons are set in code, white and sized for the action bar.
        shareItem.setIcon(new IconDrawable(this, Iconify.IconValue.zmdi_share).colorRes(R.color.colorWhite).actionBarSize());
        deleteItem.setIcon(new IconDrawable(this, Iconify.IconValue.zmdi_delete).colorRes(R.color.colorWhite).actionBarSize());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share: {
                shareImage();
                return true;
            }
            case R.id.action_delete: {
                deleteImage();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    private void shareImage() {
        // autoDismiss(false) keeps the indeterminate dialog open; it is passed on to
        // SocialUtils.shareImage with the saved path.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .autoDismiss(false)
                .show();
        Glide.with(this)
                .load(galleryViewModel.getPath())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(600, 600) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        watermarkImages(progressDialog, bitmap);
                    }
                });
    }

    public void watermarkImages(final MaterialDialog progressDialog, final Bitmap bitmap) {
        // Drawing, decoding the icon and writing the file run on AsyncTask's shared background
        // executor, not the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // A new ARGB_8888 bitmap with the source's width and height receives the drawing,
                // so the source bitmap is left unchanged.
                final Bitmap watermarkedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(watermarkedBitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);
                Bitmap watermark = BitmapFactory.decodeResource(GalleryImagePreview.this.getResources(), R.mipmap.ic_launcher);
                // The launcher icon is drawn at its decoded size, 20 pixels from the left and top
                // edges.
                canvas.drawBitmap(watermark, 20, 20, null);
                Uri watermarkedBitmapPath = imageUtils.saveBitmapToDisk(GalleryImagePreview.this, watermarkedBitmap);
                SocialUtils socialUtils = new SocialUtils();
                // Shares the saved file's path; shareImage also receives the progress dialog.
                socialUtils.shareImage(GalleryImagePreview.this, watermarkedBitmapPath.getPath(), progressDialog);
            }
        });
    }


    private void deleteImage() {
        new MaterialDialog.Builder(this)
                .title(R.string.deleteImageTitle)
                .content(R.string.deleteImageContent)
                .positiveText(R.string.yesInput)
                .negativeText(R.string.noInput)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The file is removed only if it exists, and a failed delete is just
                        // logged; the Realm record is removed either way.
                        File imageFile = new File(galleryViewModel.getPath());
                        if (imageFile.exists()) {
                            if (imageFile.delete()) {
                                Timber.d("File deleted successfully from gallery");
                            } else {
                                Timber.d("Failed to delete file from gallery");
                            }
                        }
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Runs inside executeTransaction, which commits when execute
                                // returns.
                                galleryViewModel.getGallery().removeFromRealm();
                            }
                        });
                        Toast.makeText(getApplicationContext(), R.string.deleteImageSuccessfully, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // Finishes with RESULT_OK and an empty intent after the toast.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .show();
    }
}
