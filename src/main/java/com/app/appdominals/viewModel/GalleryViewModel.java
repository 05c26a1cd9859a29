/*
 * Builds the data-binding model for gallery screens, either for one stored image or for a
 * before/after pair made from two other instances of this class. Single-image instances read id,
 * path, date and author from their Gallery and open a preview on click, while pair instances read
 * paths and dates from their two wrapped models and open an image picker. Sharing a pair loads the
 * before image and then the after image through Glide, joins them side by side with a watermark on
 * a background thread, saves the result to disk and hands it to the share helper together with the
 * progress dialog.
 */
package com.app.appdominals.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.View;

import app.core.model.Gallery;
import app.utils.ImageUtils;
import app.utils.SocialUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.R;
import com.app.appdominals.view.activity.gallery.GalleryImagePickerActivity;
import com.app.appdominals.view.activity.gallery.GalleryImagePreview;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class GalleryViewModel extends BaseObservable {

    private Context context;

    private Gallery gallery;
    /**
     * Set only by the pairing constructor; together with afterGalleryViewModel it supplies the
     * paths and dates for the before/after getters and for sharing.
     */
    private GalleryViewModel beforeGalleryViewModel;
    private GalleryViewModel afterGalleryViewModel;
    /**
     * Request codes for startActivityForResult, so the hosting activity can tell a preview result
     * (1) from a picker result (2).
     */
    private final int DELETE_IMAGE_REQUEST = 1;
    private final int IMAGE_PICKER_REQUEST = 2;
    private ImageUtils imageUtils = new ImageUtils();
    /**
     * Hold the bitmaps delivered by the nested Glide callbacks; each share run overwrites them
     * before combineImages reads them.
     */
    private Bitmap beforeBitmap = null;
    private Bitmap afterBitmap = null;


    /**
     * Wraps one stored image and leaves both paired models null, so the before/after getters and
     * sharing cannot be used on this instance.
     */
    public GalleryViewModel(Context context,
                            Gallery gallery) {
        this.context = context;
        this.gallery = gallery;
    }

    /**
     * Pairs two image models and leaves gallery null, so getId, getPath, getCreatedAt and
     * getAuthorParseId would throw NullPointerException on this instance.
     */
    public GalleryViewModel(Context context,
                            GalleryViewModel beforeGalleryViewModel,
                            GalleryViewModel afterGalleryViewModel) {
        this.context = context;
        this.beforeGalleryViewModel = beforeGalleryViewModel;
        this.afterGalleryViewModel = afterGalleryViewModel;
    }


    public int getId() {
        return gallery.getId();
    }

    public String getPath() {
        return gallery.getPath();
    }

    /**
     * Formats the creation time relative to the current moment, with seconds as the smallest unit,
     * so the text changes each time it is read.
     */
    public String getCreatedAt() {
        long now = System.currentTimeMillis();
        return DateUtils
                .getRelativeTimeSpanString(gallery.getCreatedAt().getTime(), now, DateUtils.SECOND_IN_MILLIS)
                .toString();
    }

    public String getAuthorParseId() {
        return gallery.getAuthorParseId();
    }

    public Gallery getGallery() {
        return gallery;
    }

    public String getBeforeImage() {
        return beforeGalleryViewModel.getPath();
    }

    public String getAfterImage() {
        return afterGalleryViewModel.getPath();
    }

    public String getBeforeImageWeek() {
        // Prefixes the localized "before" label to the wrapped model's relative creation time,
        // giving "label: relative time".
        return context.getString(R.string.before) + ": " + beforeGalleryViewModel.getCreatedAt();
    }

    public String getAfterImageWeek() {
        return context.getString(R.string.after) + ": " + afterGalleryViewModel.getCreatedAt();
    }

    /**
     * The context must be an Activity, since it is cast to start the preview for a result; the
     * image id travels in the "ID" extra.
     */
    public void onClickImage(View view) {
        Intent intent = new Intent(context, GalleryImagePreview.class);
        intent.putExtra("ID", getId());
        ((android.app.Activity) context).startActivityForResult(intent, DELETE_IMAGE_REQUEST);
    }

    public void onClickBeforeImage(View view) {
        Intent intent = new Intent(context, GalleryImagePickerActivity.class);
        // The boolean extra tells the picker which side of the pair is being replaced;
        // onClickAfterImage sends false under the same request code.
        intent.putExtra("IS_BEFORE_IMAGE", true);
        ((android.app.Activity) context).startActivityForResult(intent, IMAGE_PICKER_REQUEST);
    }

    public void onClickAfterImage(View view) {
        Intent intent = new Intent(context, GalleryImagePickerActivity.class);
        intent.putExtra("IS_BEFORE_IMAGE", false);
        ((android.app.Activity) context).startActivityForResult(intent, IMAGE_PICKER_REQUEST);
    }

    public void onClickBeforeAfterShare(View v) {

        // The indeterminate dialog stays on screen until a load fails or it is passed on to the
        // share step, because autoDismiss is off.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(context)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .autoDismiss(false)
                .show();

        // The two loads are chained, so the after image is requested only once the before image is
        // ready; either failure dismisses the dialog and ends the share.
        Glide.with(context)
                .load(beforeGalleryViewModel.getPath())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(600, 600) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        beforeBitmap = resource;

                        Glide.with(context)
                                .load(afterGalleryViewModel.getPath())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>(600, 600) {
                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        afterBitmap = resource;
                                        // Runs only after both bitmaps have arrived, each
                                        // requested at a 600 by 600 target size.
                                        combineImages(progressDialog, beforeBitmap, afterBitmap);
                                    }
                                });
                    }
                });
    }

    public void onClickImagePicker(View view) {
        // The context must be GalleryImagePickerActivity; it finds this model's position in its
        // adapter and returns that pick.
        int position = ((GalleryImagePickerActivity) context).getAdapterPosition(this);
        ((GalleryImagePickerActivity) context).returnPickedImage(position);
    }

    public void combineImages(final MaterialDialog progressDialog,
                              final Bitmap beforeBitmap,
                              final Bitmap afterBitmap) {

        // AsyncTask.execute runs the drawing, decoding and disk write on a background executor,
        // keeping them off the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                int height;
                // The canvas width is twice the before width, so an after image wider than the
                // before image is cut at the right edge.
                int width = beforeBitmap.getWidth() *2;

                // The height is the smaller of the two; with heights 450 and 600 the canvas is 450
                // tall and the lower 150 pixels of the taller image are cut off.
                if (beforeBitmap.getHeight() < afterBitmap.getHeight()) {
                    height = beforeBitmap.getHeight();
                } else {
                    height = afterBitmap.getHeight();
                }

                Bitmap combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas comboImage = new Canvas(combinedBitmap);

                comboImage.drawBitmap(beforeBitmap, 0f, 0f, null);
                // The after image starts where the before image ends, e.g. at x = 600 for a
                // 600-wide before image.
                comboImage.drawBitmap(afterBitmap, beforeBitmap.getWidth(), 0f, null);

                Bitmap waterMark = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                // The launcher icon sits 20 pixels from the left with its top 160 pixels above the
                // bottom, e.g. at y = 290 on a 450-tall canvas.
                comboImage.drawBitmap(waterMark, 20f, height-160, null);

                // The combined bitmap is saved first, and its file path plus the still-open dialog
                // are then handed to the share helper.
                Uri mergedBitmapPath = imageUtils.saveBitmapToDisk(context, combinedBitmap);
                SocialUtils socialUtils = new SocialUtils();
                socialUtils.shareImage(context, mergedBitmapPath.getPath(), progressDialog);

            }
        });

    }

}
