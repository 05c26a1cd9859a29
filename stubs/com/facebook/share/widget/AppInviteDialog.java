// Stand-in for com.facebook.share.widget.AppInviteDialog: records the invites sent (Facebook can't be reached here).
package com.facebook.share.widget;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.share.model.AppInviteContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppInviteDialog {

    /** Every invite sent since the app started, oldest first. */
    public static final List<AppInviteContent> SHARED = Collections.synchronizedList(new ArrayList<AppInviteContent>());

    /** The stand-in can always take an invite. */
    public static boolean canShow() {
        return true;
    }

    public static void show(Fragment fragment, AppInviteContent content) {
        SHARED.add(content);
        Log.i("AppInviteDialog", "Invite sent: " + content.getApplinkUrl());
    }
}
