/*
 * Builds dialogs for a given Context. The two MaterialDialog alerts are shown at once with a
 * single OK button. The ProgressDialog is returned unshown, so the caller decides when to show and
 * dismiss it.
 */
package app.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import telrerio.progress.R;

public class DialogUtils {

    public void noInternetWarningDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title(context.getString(R.string.no_internet))
                .content(context.getString(R.string.no_internet_message))
                .positiveText(context.getString(R.string.okInput))
                .show();
    }

    public void failedSignUpDialog(Context context, String dialogTitle, String dialogContent) {
        new MaterialDialog.Builder(context)
                .title(dialogTitle)
                .content(dialogContent)
                .positiveText(context.getString(R.string.okInput))
                .show();
    }

    public ProgressDialog activeProgressDialog(Context context, String dialogTitle, String dialogContent){
        ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle(dialogTitle);
        progress.setMessage(dialogContent);
        // Back presses cannot close it, so the caller has to dismiss it.
        progress.setCancelable(false);
        return progress;
    }
}
