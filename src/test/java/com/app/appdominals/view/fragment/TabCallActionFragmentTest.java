/*
 * Exercises the invite tab: waits for the tab's background image, taps the Facebook invite and the
 * share button, feeds a result back for the share chooser, and then reads the recorded Answers
 * events. AppInviteDialog.SHARED and the Answers event list are static records, so clearRecords
 * empties them before each test and the counts reflect this test alone.
 */
package com.app.appdominals.view.fragment;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.misc.TabsActivity;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.facebook.share.widget.AppInviteDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TabCallActionFragmentTest {

    @Before
    public void clearRecords() {
        AppInviteDialog.SHARED.clear();
        Answers.getInstance().getEvents().clear();
    }

    @Test
    public void inviteTabShowsItsBackgroundAndInvitesByFacebookAndShare() throws Exception {
        // The second start() supplies the splash that hands over to the tabs.
        start();
        signedInUser("STARTER", "F", 1);
        TabsActivity tabs = follow(start(), TabsActivity.class);
        TabCallActionFragment invite = null;
        // The last TabCallActionFragment among the tabs' fragments is used; if none is found,
        // invite stays null.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabCallActionFragment) {
                invite = (TabCallActionFragment) fragment;
            }
        }
        View root = invite.getView();
        ImageView background = (ImageView) root.findViewById(R.id.intive_friends_background);
        // The image loads asynchronously, so the loop settles and sleeps until a drawable appears,
        // giving up after 500 rounds of about 10 ms each.
        for (int i = 0; i < 500 && background.getDrawable() == null; i++) {
            settle();
            Thread.sleep(10);
        }
        assertNotNull(background.getDrawable());

        root.findViewById(R.id.facebook_button).performClick();
        idle();
        // One Facebook tap records exactly one invite dialog.
        assertEquals(1, AppInviteDialog.SHARED.size());
        assertEquals("https://fb.me/YOUR_APP_LINK_ID", AppInviteDialog.SHARED.get(0).getApplinkUrl());

        root.findViewById(R.id.share_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I'm training my Abs with this app. Join me!!!"));
        // Returning RESULT_OK for the chooser request lets the fragment handle the share's result.
        shadowOf(tabs).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        idle();

        List<String> methods = new ArrayList<>();
        for (AnswersEvent<?> event : Answers.getInstance().getEvents()) {
            assertEquals("invite", event.getName());
            methods.add((String) event.getAttributes().get("method"));
        }
        // Facebook once, then Share twice: the share click and its returned result together
        // account for two Share events, both after the Facebook one.
        List<String> expected = new ArrayList<>();
        expected.add("Facebook");
        expected.add("Share");
        expected.add("Share");
        assertEquals(expected, methods);
    }
}
