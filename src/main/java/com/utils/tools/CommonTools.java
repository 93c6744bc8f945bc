/*
 * Declares native methods only; calling one before its library loads throws UnsatisfiedLinkError.
 */
package com.utils.tools;

/** Calls into the native engine that belong to no integration. */
public class CommonTools {
    public static native void onCrash();

    public static native void RefreshFirebaseToken();

    public static native void callLuaPressBack();
}
