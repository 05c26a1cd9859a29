/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, of the gallery's preview
 * and picker screens. Each test signs a user in through signedInTabs and writes Gallery records
 * into the default Realm with store. It then opens the screen from the intent that
 * GalleryViewModel starts for a result. The preview test follows one picture through loading,
 * sharing a watermarked copy and a confirmed delete. The picker test checks that only the user's
 * own pictures are listed and that a tap moves the after-image flag.
 */
package com.app.appdominals.view.activity.gallery;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import app.core.model.Gallery;

import com.afollestad.materialdialogs.DialogAction;
import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.app.appdominals.viewModel.GalleryViewModel;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import io.realm.Realm;

import java.io.File;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryScreensTest {

    /**
     * Set by signedInTabs and used by the tests as the author of their records, so signedInTabs
     * must run before store.
     */
    private String uid;

    @Test
    public void previewShowsThePictureSharesAWatermarkedCopyAndDeletesIt() throws Exception {
        TabsActivity tabs = signedInTabs();
        File file = picture("look.png", 100, 80, Color.GREEN);
        Gallery gallery = store(7, uid, file, new Date());

        // With a record, the view model opens the preview for a result under request code 1.
        new GalleryViewModel(tabs, gallery).onClickImage(null);
        ShadowActivity.IntentForResult opened = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(GalleryImagePreview.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1, opened.requestCode);
        final GalleryImagePreview preview = open(GalleryImagePreview.class, opened.intent).get();
        final ImageView shown = (ImageView) preview.findViewById(R.id.image_preview);
        // The picture arrives later than the screen opens, so this waits until the view holds a
        // bitmap.
        await(new Callable<Boolean>() {
            @Override public Boolean call() {
                return shownBitmap(shown.getDrawable()) != null;
            }
        });
        Bitmap bitmap = shownBitmap(shown.getDrawable());
        // The file is a solid green 100 × 80 picture, so the centre pixel (50, 40) must be green.
        assertEquals(Color.GREEN, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));

        shadowOf(preview).clickMenuItem(R.id.action_share);
        Bitmap shared = sharedImage(preview);
        // The shared copy keeps the picture's 100 × 80 size, and the launcher icon is painted on
        // it, its pixel (5, 5) turning up at (25, 25), while the far corner (95, 75) stays green.
        assertEquals(100, shared.getWidth());
        assertEquals(80, shared.getHeight());
        Bitmap icon = BitmapFactory.decodeResource(preview.getResources(), R.mipmap.ic_launcher);
        assertEquals(icon.getPixel(5, 5), shared.getPixel(25, 25));
        assertEquals(Color.GREEN, shared.getPixel(95, 75));
        // The latest dialog is closed again once the share is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(preview).clickMenuItem(R.id.action_delete);
        settle();
        // Delete asks first: until the dialog titled deleteImageTitle is answered positively, the
        // file stays.
        assertTrue(file.exists());
        answerDialog(preview.getString(R.string.deleteImageTitle), DialogAction.POSITIVE);
        settle();
        // The positive answer removes the file and the Realm record with id 7, shows the success
        // toast and finishes with RESULT_OK.
        assertFalse(file.exists());
        assertNull(Realm.getDefaultInstance().where(Gallery.class).equalTo("id", 7).findFirst());
        assertEquals(preview.getString(R.string.deleteImageSuccessfully), ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }

    @Test
    public void pickerListsTheUsersPicturesAndFlagsTheTappedOne() throws Exception {
        TabsActivity tabs = signedInTabs();
        Gallery first = store(1, uid, picture("1.png", 8, 8, Color.RED), new Date(1000));
        Gallery second = store(2, uid, picture("2.png", 8, 8, Color.RED), new Date(2000));
        // Record 3 belongs to another author and must neither be listed nor changed.
        Gallery someoneElses = store(3, "someone-else", picture("3.png", 8, 8, Color.RED), new Date(3000));
        Realm realm = Realm.getDefaultInstance();
        // Setters on a managed Realm object need a transaction; record 1 starts as the after
        // image.
        realm.beginTransaction();
        first.setAfterImage(true);
        realm.commitTransaction();

        // Without a gallery, the view model's after-image action opens the picker under request
        // code 2 with IS_BEFORE_IMAGE false.
        new GalleryViewModel(tabs, null, null).onClickAfterImage(null);
        ShadowActivity.IntentForResult opened = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(GalleryImagePickerActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(2, opened.requestCode);
        assertFalse(opened.intent.getBooleanExtra("IS_BEFORE_IMAGE", true));
        GalleryImagePickerActivity picker = open(GalleryImagePickerActivity.class, opened.intent).get();
        settle();
        assertEquals(picker.getString(R.string.after_image), picker.getTitle().toString());
        RecyclerView grid = picker.binding.recyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());

        // The grid is laid out before a view holder is looked up by position.
        layout(grid, 1000);
        // Position 1 holds record 2, as the flags checked below show; tapping it moves the
        // after-image flag there from record 1 and leaves the before-image flag off.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertFalse(first.isAfterImage());
        assertTrue(second.isAfterImage());
        assertFalse(someoneElses.isAfterImage());
        assertFalse(second.isBeforeImage());
    }

    private TabsActivity signedInTabs() {
        start();
        uid = signedInUser("SILVER", "F", 3);
        return follow(start(), TabsActivity.class);
    }

    private static Gallery store(int id, String author, File file, Date createdAt) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Gallery gallery = realm.createObject(Gallery.class);
        gallery.setId(id);
        gallery.setPath(file.getAbsolutePath());
        gallery.setAuthorParseId(author);
        gallery.setCreatedAt(createdAt);
        realm.commitTransaction();
        return gallery;
    }

    /** The bitmap Glide put in a view, through its cross-fade if there is one. */
    private static Bitmap shownBitmap(Drawable drawable) {
        // During a cross-fade the last layer is the picture being faded in.
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable fade = (TransitionDrawable) drawable;
            drawable = fade.getDrawable(fade.getNumberOfLayers() - 1);
        }
        if (drawable instanceof GlideBitmapDrawable) {
            return ((GlideBitmapDrawable) drawable).getBitmap();
        }
        // Any other drawable gives null, so the await above keeps polling.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
