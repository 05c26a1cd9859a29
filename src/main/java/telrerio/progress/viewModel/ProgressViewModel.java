/*
 * Backs the progress photo screens in two roles. One is a single gallery entry built from a
 * Gallery. The other is a before/after pair built from two such entries plus the fragment hosting
 * them. The pair opens the image picker for either slot, formats each entry's date, and shares a
 * collage. To build it, Glide loads both photos in turn, then a background thread draws them side
 * by side with the launcher icon and saves the result. Tapping a single entry hands its Gallery
 * back to the picker activity.
 */
package telrerio.progress.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.view.View;

import app.core.model.Gallery;
import app.utils.ImageUtils;
import app.utils.SocialUtils;

import telrerio.progress.ProgressFrontFragment;
import telrerio.progress.ProgressImagePickerActivity;
import telrerio.progress.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.Date;

public class ProgressViewModel extends BaseObservable {
    Context context;

    Gallery gallery;
    ProgressViewModel beforeProgressViewModel;
    ProgressViewModel afterProgressViewModel;

    ProgressFrontFragment progressFrontFragment;

    /**
     * Request code passed to startActivityForResult; the fragment receives the picker's result
     * under this code.
     */
    private final int IMAGE_PICKER_REQUEST = 2;
    /**
     * Hold the first decoded photo until the second finishes loading, since the two loads complete
     * in separate callbacks.
     */
    private Bitmap beforeBitmap = null;
    private Bitmap afterBitmap = null;

    private ImageUtils imageUtils = new ImageUtils();

    /**
     * Single-entry role: only gallery is set, so the before/after methods and click handlers need
     * the other constructor.
     */
    public ProgressViewModel(Context context, Gallery gallery) {
        this.context = context;
        this.gallery = gallery;
    }

    /**
     * Pair role: gallery stays null here, so getPath and getCreatedAt are meant to be called on
     * the two wrapped entries.
     */
    public ProgressViewModel(Context context,
                             ProgressViewModel beforeProgressViewModel,
                             ProgressViewModel afterProgressViewModel,
                             ProgressFrontFragment progressFrontFragment) {
        this.context = context;
        this.beforeProgressViewModel = beforeProgressViewModel;
        this.afterProgressViewModel = afterProgressViewModel;
        this.progressFrontFragment = progressFrontFragment;
    }

    public String getPath() {
        return gallery.getPath();
    }
    public Date getCreatedAt() {
        return gallery.getCreatedAt();
    }
    public String getBeforeImage() { return beforeProgressViewModel.getPath(); }
    public String getAfterImage() {
        return afterProgressViewModel.getPath();
    }

    /**
     * Two-digit day of month, a space, then the abbreviated month, all from the entry's date. For
     * example, the 5th gives "05" followed by the month's short name in the device locale.
     */
    public String getCreatedAtFormatted() {
        String day = (String) DateFormat.format("dd", getCreatedAt());
        String month = (String) DateFormat.format("MMM", getCreatedAt());
        return (day+" "+month);
    }

    public String getBeforeImageCreatedAtFormatted() {
        String day = (String) DateFormat.format("dd", beforeProgressViewModel.getCreatedAt());
        String month = (String) DateFormat.format("MMM", beforeProgressViewModel.getCreatedAt());
        return (day+" "+month);
    }

    public String getAfterImageCreatedAtFormatted() {
        String day = (String) DateFormat.format("dd", afterProgressViewModel.getCreatedAt());
        String month = (String) DateFormat.format("MMM", afterProgressViewModel.getCreatedAt());
        return (day+" "+month);
    }

    public void onClickBeforeImage(View view) {
        Intent intent = new Intent(context, ProgressImagePickerActivity.class);
        // Tells the picker which side the chosen image fills; both sides share one request code.
        intent.putExtra("IS_BEFORE_IMAGE", true);
        progressFrontFragment.startActivityForResult(intent, IMAGE_PICKER_REQUEST);
    }

    public void onClickAfterImage(View view) {
        Intent intent = new Intent(context, ProgressImagePickerActivity.class);
        intent.putExtra("IS_BEFORE_IMAGE", false);
        progressFrontFragment.startActivityForResult(intent, IMAGE_PICKER_REQUEST);
    }

    public void onClickShareCollage(View v) {
        final MaterialDialog progressDialog =
                new MaterialDialog.Builder(context)
                        .progress(true, 0)
                        .progressIndeterminateStyle(true)
                        .autoDismiss(false)
                        .show();

        // Loads the before photo first and starts the after photo only in its success callback, so
        // combineImages receives both. A failure at either step dismisses the dialog and stops.
        Glide.with(context)
                .load(beforeProgressViewModel.getPath())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(600,600) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        beforeBitmap = bitmap;
                        Glide.with(context)
                            .load(afterProgressViewModel.getPath())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(600,600) {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                    afterBitmap = bitmap;
                                    combineImages(progressDialog, beforeBitmap, afterBitmap);
                                }
                            });
                    }
                });
    }

    /**
     * Works only when context is the picker activity; any other context fails the cast.
     */
    public void onClickImagePicker(View view) {
        ((ProgressImagePickerActivity) context).returnPickedImage(gallery);
    }

    public void combineImages(final MaterialDialog progressDialog,
                              final Bitmap beforeBitmap,
                              final Bitmap afterBitmap) {
        // Decoding, drawing and saving run off the calling thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The collage is two before-widths wide and as tall as the shorter photo. A
                // 600x450 before and a 600x600 after give 1200x450, and the taller photo's lower
                // part falls outside the canvas.
                int comboWidth = beforeBitmap.getWidth() * 2;
                int comboHeight;
                if (beforeBitmap.getHeight() < afterBitmap.getHeight()) {
                    comboHeight = beforeBitmap.getHeight();
                } else {
                    comboHeight = afterBitmap.getHeight();
                }

                Bitmap comboBitmap = Bitmap.createBitmap(comboWidth, comboHeight, Bitmap.Config.ARGB_8888);
                Canvas comboImage = new Canvas(comboBitmap);

                comboImage.drawBitmap(beforeBitmap, 0f, 0f, null);
                // The after photo starts on the x axis where the before photo ends.
                comboImage.drawBitmap(afterBitmap, beforeBitmap.getWidth(), 0f, null);
                Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher);
                // The icon's top-left corner sits 20 pixels from the left and 160 above the bottom
                // edge; with a height of 450 its top is at y 290.
                comboImage.drawBitmap(logoBitmap, 20f, comboHeight - 160, null);

                Uri mergedBitmapPath = imageUtils.saveBitmapToDisk(context, comboBitmap);

                SocialUtils socialUtils = new SocialUtils();
                // The progress dialog is handed to the share step together with the saved file's
                // path.
                socialUtils.shareImage(context, mergedBitmapPath.getPath(), progressDialog);
            }
        });
    }

}
