package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import telrerio.progress.R;

public class SocialUtils {

    /**
     * Callers run this from a background thread after saving the image, so the chooser is started
     * and the progress dialog dismissed on the main thread.
     */
    public void shareImage(final Context context, String path, final MaterialDialog progressDialog) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.shareInput)));
            }
        });
    }

    /**
     * Empty cc or bcc strings mean no such recipients.
     */
    public void sendEmailIntent(Context context, String to, String cc, String bcc, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        if (!cc.isEmpty()) {
            emailIntent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        if (!bcc.isEmpty()) {
            emailIntent.putExtra(Intent.EXTRA_BCC, new String[]{bcc});
        }
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser also covers a device with no mail app, where a plain start would throw.
        context.startActivity(Intent.createChooser(emailIntent, subject));
    }

    /**
     * Returns the store page of this app: the market app when one is installed, the web page
     * otherwise.
     */
    public Intent rateAppIntent(Context context) {
        String packageName = context.getPackageName();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
            return marketIntent;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
    }
}
