// Stand-in for com.facebook.share.widget.ShareDialog: records what was shared (Facebook can't be reached here).
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareDialog {

    /** Everything shared since the app started, oldest first. */
    public static final List<ShareLinkContent> SHARED = Collections.synchronizedList(new ArrayList<ShareLinkContent>());

    public static void show(Activity activity, ShareLinkContent content) {
        SHARED.add(content);
        Log.i("ShareDialog", "Shared on Facebook: " + content.getContentTitle() + " " + content.getContentUrl());
    }
}
