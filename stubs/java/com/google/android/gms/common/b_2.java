/*
 * The status depends only on the static installed flag, and the dialog ignores the request code.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Google Play services' availability check. The stand-in device has Play services
 * unless a run sets {@link #installed} to false.
 */
public class b_2 {
    /** Whether the stand-in device has Google Play services. */
    public static boolean installed = true;

    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public int a(Context context) {
        return installed ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }

    /** The error dialog for a failing status, or null for SUCCESS. */
    public Dialog a(Activity activity, int status, int requestCode) {
        if (status == ConnectionResult.SUCCESS) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (" + status + ")")
                .create();
    }
}
