/*
 * Turns games-client connection failures and failed screen results into either a resolution screen
 * or an alert dialog on the given activity.
 */
package com.utils.sdk.googleplus;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.c;

/** Helpers for the games client's failures. */
class BaseGameUtils {
    /**
     * Starts the failure's resolution, whose result comes back under requestCode, and answers
     * true; when it has none, shows fallbackErrorMessage and answers false.
     */
    static boolean resolveConnectionFailure(Activity activity, c client, ConnectionResult result,
                                            int requestCode, String fallbackErrorMessage) {
        if (result.hasResolution()) {
            // The outcome comes back to the activity's onActivityResult under requestCode, so the
            // caller must handle that code there.
            result.startResolutionForResult(activity, requestCode);
            return true;
        }
        showAlert(activity, fallbackErrorMessage);
        return false;
    }

    /** Shows why the screen started for requestCode ended with resultCode. */
    static void showActivityResultError(Activity activity, int requestCode, int resultCode, String message) {
        // Example: message "Failed", requestCode 5, resultCode 0 shows "Failed (request 5, result
        // 0)".
        showAlert(activity, message + " (request " + requestCode + ", result " + resultCode + ")");
    }

    private static void showAlert(Activity activity, String message) {
        // The OK button has no listener and only dismisses the dialog; as with any dialog, this
        // must run on the main thread.
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
    }
}
