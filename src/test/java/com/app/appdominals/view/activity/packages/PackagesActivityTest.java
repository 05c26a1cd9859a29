/*
 * Robolectric tests, with native graphics, of the package screens. packagesFromUnlockOverlay signs
 * in a user on a day their package lacks and reaches the packages screen from the tabs' unlock
 * button. The tests then check the trainer's pack images, the silver lock and where each card
 * leads. They also check the details screen's video and unpaid purchase, and the unlocked screen's
 * way into training. assertSameColour compares a loaded image with its resource by one pixel's
 * colour. Each test first clears Answers' recorded events and the EventBus default bus.
 */
package com.app.appdominals.view.activity.packages;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackagesActivityTest {

    /** Answers' records and EventBus's default bus outlive a test; earlier screens would still answer. */
    @Before
    public void forgetEarlierTests() throws ReflectiveOperationException {
        // Cleared so the last two events read in the billing test are its own.
        Answers.getInstance().getEvents().clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // A null default makes EventBus.getDefault() build a fresh bus.
        bus.set(null, null);
    }

    @Test
    public void starterUserSeesTheTrainersPacksAndEachCardLeadsOn() {
        PackagesActivity packages = packagesFromUnlockOverlay("STARTER", "F");
        assertSameColour(R.drawable.starter_pack_female, packages.starterImageView);
        assertSameColour(R.drawable.silver_pack_female, packages.silverImageView);
        assertSameColour(R.drawable.gold_pack_female, packages.goldImageView);
        // The lock shows for a STARTER user; a SILVER user sees it gone.
        assertEquals(View.VISIBLE, packages.silverLockIcon.getVisibility());

        click(packages, R.id.starter_package_card);
        // The user's own pack leads back to the tabs; the others open their details with the
        // package name as extra PACKAGE.
        follow(packages, TabsActivity.class);
        click(packages, R.id.silver_package_card);
        assertEquals("SILVER", follow(packages, PackageDetailsActivity.class).getIntent().getStringExtra("PACKAGE"));
        click(packages, R.id.gold_package_card);
        assertEquals("GOLD", follow(packages, PackageDetailsActivity.class).getIntent().getStringExtra("PACKAGE"));
    }

    @Test
    public void silverIsOpenForSilverAndGoldGoesOnToTheTabs() {
        PackagesActivity packages = packagesFromUnlockOverlay("SILVER", "M");
        assertSameColour(R.drawable.silver_pack_male, packages.silverImageView);
        assertEquals(View.GONE, packages.silverLockIcon.getVisibility());
        click(packages, R.id.silver_package_card);
        follow(packages, TabsActivity.class);

        firebase().child("users").child(firebase().getAuth().getUid()).child("trainingPackage").setValue("GOLD");
        idle();
        // Opened again with no intent for the now GOLD user, who also goes straight on to the
        // tabs.
        PackagesActivity gold = open(PackagesActivity.class, null).get();
        idle();
        follow(gold, TabsActivity.class);
    }

    @Test
    public void detailsPlayTheVideoAndBillingAnswersUnpaid() {
        PackagesActivity packages = packagesFromUnlockOverlay("STARTER", "F");
        click(packages, R.id.silver_package_card);
        PackageDetailsActivity details = follow(packages, PackageDetailsActivity.class);
        assertEquals(details.getString(R.string.silverExercises), details.firstFeatureTextView.getText().toString());
        assertEquals(details.getString(R.string.silverTrainingPlan), details.forthFeatureTextView.getText().toString());
        ShadowVideoView video = shadowOf(details.videoView);
        assertEquals("android.resource://" + details.getPackageName() + "/" + R.raw.silver_video, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        click(details, R.id.getPackageButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(details.getString(R.string.transaction_unsuccessful)));
        List<AnswersEvent<?>> events = Answers.getInstance().getEvents();
        // The purchase leaves two Answers events: the item name SILVER, then a failed result.
        assertEquals("SILVER", events.get(events.size() - 2).getAttributes().get("Item Name"));
        assertEquals("false", events.get(events.size() - 1).getAttributes().get("Successful"));
        // The failed purchase leaves the stored package STARTER and starts no screen.
        assertEquals("STARTER", storedUser(firebase().getAuth().getUid()).getTrainingPackage());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void unlockedScreenStartsTheTraining() {
        signedInUser("SILVER", "F", 21);
        start();
        PackageUnlockedActivity unlocked = open(PackageUnlockedActivity.class, null).get();
        click(unlocked, R.id.startTrainingButton);
        follow(unlocked, TabsActivity.class);
    }

    /** A user on a day the package lacks, taking the training tab's unlock button. */
    private static PackagesActivity packagesFromUnlockOverlay(String trainingPackage, String trainer) {
        // Day 21 for a STARTER user, otherwise day 101.
        signedInUser(trainingPackage, trainer, "STARTER".equals(trainingPackage) ? 21 : 101);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        click(tabs, R.id.unlockPackagesButton);
        return follow(tabs, PackagesActivity.class);
    }

    private static void assertSameColour(int packImage, ImageView view) {
        // Waits up to 500 rounds of a 10 ms sleep plus 20 ms of main looper frames for Glide to
        // set a drawable.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // frames, where Glide learns the view's size
        }
        assertNotNull("no image loaded", view.getDrawable());
        // The drawable is drawn into an 8 × 8 bitmap so its pixel (4, 4) can be compared with
        // pixel (4, 4) of the decoded resource.
        Bitmap shown = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Drawable drawable = view.getDrawable();
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(shown));
        Bitmap pack = BitmapFactory.decodeResource(view.getResources(), packImage);
        // Shifts 0, 8 and 16 pick blue, green and red; alpha is not compared, and each channel may
        // differ by up to 8.
        for (int shift = 0; shift <= 16; shift += 8) { // Glide decodes to RGB_565, off by a few per channel
            assertEquals((pack.getPixel(4, 4) >> shift) & 0xFF, (shown.getPixel(4, 4) >> shift) & 0xFF, 8);
        }
    }
}
