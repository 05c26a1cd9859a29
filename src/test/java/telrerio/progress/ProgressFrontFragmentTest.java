/*
 * Robolectric tests, in native graphics mode, of the progress tab's before and after pictures.
 * Tests sign a user in, may store Gallery records straight into Realm, start the app into the tabs
 * activity and page to the progress tab. They then drive the camera screen, the image picker and
 * the share collage through intents started for result, and hand the results back with
 * returnResult. Finally they check the Realm records and the dates shown under each picture slot.
 * The uid field set at sign in ties the stored and queried pictures to the user.
 */
package telrerio.progress;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.model.Gallery;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.appdominals.view.activity.misc.TabsActivity;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import telrerio.progress.viewModel.ProgressViewModel;

/**
 * Native graphics mode gives real bitmap pixels and sizes, which the collage tests read back with
 * getWidth, getHeight and getPixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressFrontFragmentTest {

    /**
     * Set at sign in; store tags Gallery records with it as authorParseId and pictures filters on
     * it.
     */
    private String uid;

    @Test
    public void cameraPictureIsStoredAndShownAndACancelledOneIsNot() throws Exception {
        TabsActivity tabs = signedInTabs();
        ProgressFrontFragment progress = progressTab(tabs);
        View root = progress.getView();
        List<String> texts = texts(root);
        // With no pictures the tab shows the empty title, the content, an icon with a drawable and
        // the camera button.
        assertTrue(texts.contains(tabs.getString(R.string.no_images_title)));
        assertTrue(texts.contains(tabs.getString(R.string.no_images_content)));
        assertNotNull(emptyIcon(root, tabs.getString(R.string.no_images_title)).getDrawable());
        assertEquals(View.VISIBLE, progress.binding.newImageFab.getVisibility());
        assertNotNull(progress.binding.newImageFab.getDrawable());

        // A cancelled camera stores nothing and keeps the empty state.
        takePicture(tabs, progress, false);
        assertTrue(pictures().isEmpty());
        assertTrue(texts(root).contains(tabs.getString(R.string.no_images_title)));

        // A taken picture is stored under the path the camera intent named; both slots show
        // today's date, because the one picture is both the oldest and the newest.
        File photo = takePicture(tabs, progress, true);
        List<Gallery> stored = pictures();
        assertEquals(1, stored.size());
        assertEquals(photo.getAbsolutePath(), stored.get(0).getPath());
        assertFalse(texts(root).contains(tabs.getString(R.string.no_images_title)));
        // The labels use dd MMM in the default locale, the same format the tab shows.
        String today = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(new Date());
        assertPair(progress, today, today);
    }

    @Test
    public void tappingAPictureLetsTheUserPickTheBeforeOrAfterOne() throws Exception {
        TabsActivity tabs = signedInTabsWith(day(2024, 3, 5), day(2024, 4, 10), day(2024, 5, 20));
        ProgressFrontFragment progress = progressTab(tabs);
        // With no flags set, the before slot shows the oldest picture and the after slot the
        // newest.
        assertPair(progress, "05 Mar", "20 May");

        // Tapping the before picture opens ProgressImagePickerActivity for result with
        // IS_BEFORE_IMAGE true; the picker is built from that intent and lists all three pictures.
        progress.binding.beforeImage.performClick();
        idle();
        ShadowActivity.IntentForResult opened = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(ProgressImagePickerActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertTrue(opened.intent.getBooleanExtra("IS_BEFORE_IMAGE", false));
        ProgressImagePickerActivity picker = open(ProgressImagePickerActivity.class, opened.intent).get();
        settle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Back asks for confirmation, and the negative answer to the cancel_input dialog must
        // leave the picker open.
        picker.onBackPressed();
        settle();
        answerDialog(picker.getString(R.string.cancel_input), DialogAction.NEGATIVE);
        settle();
        assertFalse(picker.isFinishing());

        // The grid is laid out first because findViewHolderForAdapterPosition returns null for
        // items that have no laid-out holder.
        layout(grid, 2000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Once the result is back, only the picked middle picture has the before flag, and it
        // takes the before slot in place of the oldest.
        returnResult();
        List<Gallery> stored = pictures();
        assertFalse(stored.get(0).isBeforeImage());
        assertTrue(stored.get(1).isBeforeImage());
        assertFalse(stored.get(2).isBeforeImage());
        assertPair(progress, "10 Apr", "20 May");

        // The after picker is left through the home menu item; the positive answer finishes it
        // with RESULT_CANCELED, so no picture gets the after flag.
        progress.binding.afterImage.performClick();
        idle();
        opened = shadowOf(tabs).getNextStartedActivityForResult();
        assertFalse(opened.intent.getBooleanExtra("IS_BEFORE_IMAGE", true));
        picker = open(ProgressImagePickerActivity.class, opened.intent).get();
        settle();
        shadowOf(picker).clickMenuItem(android.R.id.home);
        settle();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        returnResult();
        for (Gallery gallery : pictures()) {
            assertFalse(gallery.isAfterImage());
        }
    }

    @Test
    public void shareBuildsTheCollageAndHandsItToTheChooser() throws Exception {
        start();
        uid = signedInUser("SILVER", "F", 3);
        // Before is 60x40 red and after is 60x50 blue, so the two halves of the collage can be
        // told apart by colour.
        store(picture("before.png", 60, 40, Color.RED), day(2024, 1, 1), false, false);
        store(picture("after.png", 60, 50, Color.BLUE), day(2024, 2, 1), false, false);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        ProgressFrontFragment progress = progressTab(tabs);

        // Share shows a spinner dialog while the collage is built; sharedImage gives the bitmap
        // that was handed on.
        progress.binding.shareButton.performClick();
        final Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        Bitmap collage = sharedImage(tabs);
        // The widths add up to 120 and the height is the lower one, 40; column 59 is the last red
        // one and 60 the first blue, so the after picture starts at the before width.
        assertEquals(120, collage.getWidth());
        assertEquals(40, collage.getHeight());
        assertEquals(Color.RED, collage.getPixel(59, 5));
        assertEquals(Color.BLUE, collage.getPixel(60, 5));
        // The spinner must be dismissed once the image has been shared.
        assertFalse(spinner.isShowing());
    }

    @Test
    public void beforeAndAfterAreTheFlaggedPicturesElseTheOldestAndNewest() throws Exception {
        start();
        uid = signedInUser("SILVER", "F", 3);
        // a has the after flag and b the before flag, so the flags beat age: the before slot shows
        // b's date and the after slot a's, though a is older.
        store(picture("a.png", 8, 8, Color.RED), day(2024, 3, 5), false, true);
        store(picture("b.png", 8, 8, Color.RED), day(2024, 4, 10), true, false);
        store(picture("c.png", 8, 8, Color.RED), day(2024, 5, 20), false, false);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        assertPair(progressTab(tabs), "10 Apr", "05 Mar");

        // Clearing both flags in one Realm transaction brings back oldest and newest, read after
        // settle.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (Gallery gallery : pictures()) {
            gallery.setBeforeImage(false);
            gallery.setAfterImage(false);
        }
        realm.commitTransaction();
        settle();
        assertPair(progressTab(tabs), "05 Mar", "20 May");
    }

    @Test
    public void collageIsTwiceTheBeforeWidthAndTheLowerHeight() throws Exception {
        start();
        signedInUser("SILVER", "F", 3);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        Bitmap before = Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888);
        Bitmap after = Bitmap.createBitmap(80, 30, Bitmap.Config.ARGB_8888);
        // combineImages takes a progress dialog, so a showing MaterialDialog with an indeterminate
        // progress is built for it.
        MaterialDialog spinner = new MaterialDialog.Builder(tabs).progress(true, 0).show();
        new ProgressViewModel(tabs, null, null, progressTab(tabs)).combineImages(spinner, before, after);
        Bitmap collage = sharedImage(tabs);
        assertEquals(100, collage.getWidth());
        assertEquals(30, collage.getHeight());
    }

    /**
     * Starts once, signs in on SILVER at day 3, then starts again into the tabs.
     */
    private TabsActivity signedInTabs() {
        start();
        uid = signedInUser("SILVER", "F", 3);
        return follow(start(), TabsActivity.class);
    }

    /**
     * Like signedInTabs, but stores one unflagged 8x8 green picture per date before the second
     * start, so the tab opens with them.
     */
    private TabsActivity signedInTabsWith(Date... dates) throws Exception {
        start();
        uid = signedInUser("SILVER", "F", 3);
        for (int i = 0; i < dates.length; i++) {
            store(picture("p" + i + ".png", 8, 8, Color.GREEN), dates[i], false, false);
        }
        return follow(start(), TabsActivity.class);
    }

    /**
     * Pages to tab 3 and returns the first attached ProgressFrontFragment, or throws
     * AssertionError when there is none.
     */
    private ProgressFrontFragment progressTab(TabsActivity tabs) {
        ((ViewPager) tabs.findViewById(com.app.appdominals.R.id.viewpager)).setCurrentItem(3);
        settle();
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProgressFrontFragment) {
                return (ProgressFrontFragment) fragment;
            }
        }
        throw new AssertionError("no progress tab");
    }

    /** Goes from the tab's camera button through NewProgressImageActivity and back. */
    private File takePicture(TabsActivity tabs, ProgressFrontFragment progress, boolean taken) throws Exception {
        // The camera button opens NewProgressImageActivity for result, and that screen, built from
        // the intent, must itself ask the camera for a capture.
        progress.binding.newImageFab.performClick();
        idle();
        ShadowActivity.IntentForResult opened = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(NewProgressImageActivity.class.getName(), opened.intent.getComponent().getClassName());
        NewProgressImageActivity newImage = open(NewProgressImageActivity.class, opened.intent).get();
        ShadowActivity.IntentForResult camera = shadowOf(newImage).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo file is the one named by EXTRA_OUTPUT, and its folder must already exist
        // before the camera result comes back.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(photo.getParentFile().isDirectory());
        // When taken is true, the test writes a 40x30 yellow JPEG at that path before it sends the
        // camera result.
        if (taken) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.YELLOW);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The camera's OK or CANCELED goes back to the screen, which must finish with the same
        // code; returnResult then passes it on to the tabs.
        shadowOf(newImage).receiveResult(camera.intent, taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(newImage.isFinishing());
        assertEquals(taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(newImage).getResultCode());
        returnResult();
        settle();
        return photo;
    }

    /**
     * Compares the date labels under the before and after slots.
     */
    private void assertPair(ProgressFrontFragment progress, String before, String after) {
        assertEquals(before, date(progress.binding.beforeImage));
        assertEquals(after, date(progress.binding.afterImage));
    }

    /** The date shown under a picture of the tab. */
    private static String date(ImageView picture) {
        // The date is the last text inside the picture's parent view, so another text placed after
        // the label would be read as the date.
        List<String> texts = texts((View) picture.getParent());
        return texts.get(texts.size() - 1);
    }

    /** The image above the empty state's title. */
    private static ImageView emptyIcon(View root, String title) {
        // Takes the first view showing the title and returns child 0 of its parent; this throws if
        // the title is not shown or that child is not an ImageView.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return (ImageView) ((ViewGroup) found.get(0).getParent()).getChildAt(0);
    }

    /**
     * Queries this user's Gallery records from the default Realm instance.
     */
    private List<Gallery> pictures() {
        return Realm.getDefaultInstance().where(Gallery.class).equalTo("authorParseId", uid)
                .findAll();
    }

    /**
     * Writes one Gallery record in its own transaction; the id is the hashCode of the file name,
     * so two files with the same name would get the same id.
     */
    private void store(File file, Date createdAt, boolean before, boolean after) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Gallery gallery = realm.createObject(Gallery.class);
        gallery.setId(file.getName().hashCode());
        gallery.setPath(file.getAbsolutePath());
        gallery.setAuthorParseId(uid);
        gallery.setCreatedAt(createdAt);
        gallery.setBeforeImage(before);
        gallery.setAfterImage(after);
        realm.commitTransaction();
    }

    @SuppressWarnings("deprecation")
    private static Date day(int year, int month, int day) {
        return new Date(year - 1900, month - 1, day, 12, 0);
    }
}
