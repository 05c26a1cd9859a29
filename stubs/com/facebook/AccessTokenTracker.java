// Stand-in for com.facebook.AccessTokenTracker: told when the current access token changes.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {

    static final List<AccessTokenTracker> TRACKING = new ArrayList<>();

    /** Tracks from the start. */
    public AccessTokenTracker() {
        // Needs no sdkInitialize first, unlike the Facebook SDK, whose tracker constructor throws
        // when the SDK is not initialized.
        startTracking();
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
        synchronized (TRACKING) {
            if (!TRACKING.contains(this)) {
                TRACKING.add(this);
            }
        }
    }

    public void stopTracking() {
        synchronized (TRACKING) {
            TRACKING.remove(this);
        }
    }

    static void tellAll(final AccessToken oldAccessToken, final AccessToken currentAccessToken) {
        final List<AccessTokenTracker> trackers;
        synchronized (TRACKING) {
            trackers = new ArrayList<>(TRACKING);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (final AccessTokenTracker tracker : trackers) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (TRACKING.contains(tracker)) {
                        tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
                    }
                }
            });
        }
    }
}
