// Stand-in for com.facebook.FacebookSdk: Facebook itself can't be reached here.
package com.facebook;

import android.content.Context;

import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

public class FacebookSdk {

    private static Context applicationContext;

    /** A new application (a new app start) begins signed out, with nothing shared. */
    public static synchronized void sdkInitialize(Context context) {
        Context application = context.getApplicationContext();
        if (application != applicationContext) {
            applicationContext = application;
            synchronized (AccessTokenTracker.TRACKING) {
                AccessTokenTracker.TRACKING.clear();
            }
            AccessToken.setCurrentAccessToken(null);
            ShareDialog.SHARED.clear();
            AppInviteDialog.SHARED.clear();
        }
    }
}
