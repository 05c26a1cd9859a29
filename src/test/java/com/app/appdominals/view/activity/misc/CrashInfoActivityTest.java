/*
 * Robolectric tests of crash handling: calling the default uncaught exception handler kills the
 * process and starts the crash screen in a new task. From that screen, restart leads straight to
 * the splash when no message is typed. A typed message is first mailed with the device's API level
 * and model, and the splash only follows when the crash screen comes back to the front.
 */
package com.app.appdominals.view.activity.misc;

import static com.app.appdominals.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.EditText;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CrashInfoActivityTest {

    @Test
    public void aCrashOpensTheCrashScreenInANewTaskAndRestartGoesToTheSplash() {
        SplashActivity splash = start();
        // The handler is called directly rather than by throwing, so the test thread lives on to
        // check its effects.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Peeking leaves the intent in the queue for follow below.
        Intent opened = shadowOf(splash).peekNextStartedActivity();
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        CrashInfoActivity crash = follow(splash, CrashInfoActivity.class);
        click(crash, R.id.restartAppButton);
        assertEquals(SplashActivity.class.getName(), shadowOf(crash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMessageIsMailedFirstAndTheSplashFollowsOnReturn() {
        SplashActivity splash = start();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        ActivityController<CrashInfoActivity> controller = open(CrashInfoActivity.class,
                shadowOf(splash).getNextStartedActivity());
        CrashInfoActivity crash = controller.get();
        ((EditText) crash.findViewById(R.id.messageEditText)).setText("It stopped on the workout screen");
        click(crash, R.id.restartAppButton);

        Intent mail = shadowOf(crash).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{crash.getString(R.string.feedbackEmail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("API LEVEL: " + Build.VERSION.SDK + "\nModel: " + Build.MODEL + "\n\nIt stopped on the workout screen",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        // Nothing else is started while the mail app is in front.
        assertNull(shadowOf(crash).getNextStartedActivity());

        // Stepping the crash screen away and back stands for the return from the mail app, which
        // then starts the splash.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(crash).getNextStartedActivity().getComponent().getClassName());
    }
}
