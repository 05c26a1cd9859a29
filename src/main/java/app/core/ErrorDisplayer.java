/*
 * Shows at most one dialog per instance at a time: either a spinner that the user cannot dismiss
 * or an error alert with an OK button. Both show methods first cancel whatever dialog this
 * instance last opened. errorHandler turns a FirebaseError code into a readable message and hands
 * it to errorDialog. Callers end a loading state by calling dismissAllDialogs or by showing an
 * error, which replaces the spinner.
 */
package app.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.firebase.client.FirebaseError;

import timber.log.Timber;

public class ErrorDisplayer {

    /**
     * Hold the most recent dialogs so that a later call can cancel them; each new dialog
     * overwrites the old reference.
     */
    AlertDialog errorDialog;
    ProgressDialog loadingDialog;

    /**
     * Each listed code, whether a literal or a FirebaseError constant, maps to a fixed message.
     * Any other code falls through to the error's own getMessage text, so every error produces
     * some dialog.
     */
    public void errorHandler(Context context, FirebaseError firebaseError) {
        switch (firebaseError.getCode()) {
            case -4:
                errorDialog(context, "Internet connection disconnected. Please try again!");
                break;
            case -24:
                errorDialog(context, "There is no internet connection. Please try again later!");
                break;
            case -7:
                errorDialog(context, "Invalid token. Please try again latter!");
                break;
            case FirebaseError.INVALID_PASSWORD:
                errorDialog(context, "Invalid password. Please check your password and try again!");
                break;
            case FirebaseError.USER_DOES_NOT_EXIST:
                errorDialog(context, "The specified user account does not exist.");
                break;
            case FirebaseError.INVALID_EMAIL:
                errorDialog(context, "Invalid email format. Please use a valid email address!");
                break;
            case FirebaseError.EMAIL_TAKEN:
                errorDialog(context, "The specified email address is already in use.");
                break;
            case -21:
                errorDialog(context, "The specified credentials are malformed or incomplete.");
                break;
            case FirebaseError.INVALID_CREDENTIALS:
                errorDialog(context, "The specified authentication credentials are invalid.");
                break;
            case -22:
                errorDialog(context, "A third-party provider error occurred. Please try again later!");
                break;
            case -23:
                errorDialog(context, "Limits exceed. Please wait for a few seconds and then try again!");
                break;
            case -999:
                errorDialog(context, "An unknown error occurred. Please try again later!");
                break;
            default:
                errorDialog(context, firebaseError.getMessage());
                break;
        }
    }

    public void loadingDialog(Context context) {
        // Cancelling first keeps an earlier spinner or alert from staying on screen underneath the
        // new spinner.
        dismissAllDialogs();

        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("Loading, please wait!");
        // The user cannot close the spinner with back or an outside touch, so it stays until
        // dismissAllDialogs or errorDialog cancels it.
        loadingDialog.setCancelable(false);

        if (context != null) {
            Timber.d("Error displayer is not null. Show the error dialog");
            loadingDialog.show();
        } else {
            Timber.d("Error displayer is null");
        }
    }

    public void errorDialog (Context context, String error) {
        // Clears any open spinner, so an error shown during loading replaces the spinner instead
        // of sitting on top of it.
        dismissAllDialogs();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Error");
        alertDialogBuilder
                .setMessage(error)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        errorDialog = alertDialogBuilder.create();

        // With no context the alert is not shown, and the message is only written to the debug
        // log.
        if (context != null) {
            Timber.d("Error displayer is not null. Show the error dialog");
            errorDialog.show();
        } else {
            Timber.d("Error displayer is null. But here is the error: " + error);
        }
    }

    /**
     * Cancels both tracked dialogs but keeps the references. A later call cancels the same dialog
     * objects again until new dialogs replace them.
     */
    public void dismissAllDialogs() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        if (errorDialog != null) {
            errorDialog.cancel();
        }
    }
}
