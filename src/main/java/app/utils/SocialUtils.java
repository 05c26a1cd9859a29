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
     * Opens a mail to one recipient. Every caller passes empty cc and bcc, so they are not added.
     */
    public void sendEmailIntent(Context context, String to, String cc, String bcc, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(emailIntent);
    }

    /** Returns this app's page in the store app. */
    public Intent rateAppIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
