/*
 * init only hands start-up to the native initJNI.
 */
package com.utils.sdk.helpshift;

public class helpshiftTrack {
    public static void init() {
        initJNI();
    }

    private static native void initJNI();
}
