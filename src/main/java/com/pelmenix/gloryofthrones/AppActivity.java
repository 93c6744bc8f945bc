/*
 * Loading this class loads the native library, and onCreate publishes the activity and a
 * main-thread handler as statics, starts a private game thread and initialises CommonSDK. Every
 * later lifecycle, intent, result and permission callback is handed on to CommonSDK after the
 * platform's own handling. The game thread lives from onCreate to onDestroy.
 */
package com.pelmenix.gloryofthrones;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;

import com.utils.sdk.CommonSDK;

/**
 * The launcher screen and the start of the game. The native engine draws the game: this activity
 * loads it, holds the statics through which the Java side reaches it, and hands every callback on
 * to CommonSDK.
 */
public class AppActivity extends Activity {
    /**
     * Used for every permission request; the result handler below does not check it, so it reacts
     * to GET_ACCOUNTS whatever code a request came with.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    static {
        // Runs once, when the class is first loaded, so the library is in place before onCreate or
        // any native call made from this activity.
        System.loadLibrary("game");
    }

    /** The running activity. */
    public static AppActivity instance = null;
    /** Posts work to the main thread. */
    public static Handler mainHandler = null;

    /** The game thread: every call into the engine is made on it. */
    public GameThread gameThread = null;
    /** True while the activity is in the background. */
    public boolean inBackground = false;

    public static class GameThread extends HandlerThread {
        private final Handler handler;

        GameThread() {
            super("GameThread");
            // start() must come before getLooper(), which returns null for a thread that is not
            // alive and otherwise waits until the looper exists.
            start();
            handler = new Handler(getLooper());
        }

        /** Runs the runnable on the game thread. */
        public void post(Runnable runnable) {
            // After onDestroy's quitSafely the looper is gone, so the post returns false and the
            // runnable never runs.
            handler.post(runnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before CommonSDK is initialised so both statics are already set while init and
        // onCreate run; a recreated activity overwrites them, and onDestroy never clears them.
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        gameThread = new GameThread();
        CommonSDK.init();
        CommonSDK.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        CommonSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CommonSDK.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True from onPause until the next onResume, so a paused but still visible activity also
        // counts as background.
        inBackground = false;
        CommonSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        inBackground = true;
        CommonSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        CommonSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonSDK.onDestroy();
        // The SDK is torn down first; quitSafely still runs messages already due, then drops
        // anything posted later.
        gameThread.quitSafely();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CommonSDK.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CommonSDK.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonSDK.onActivityResult(requestCode, resultCode, data);
    }

    /** Asks the user for the permission; the answer comes to onRequestPermissionsResult. */
    public void requestPermission(String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: permissions [GET_ACCOUNTS] with grantResults [PERMISSION_DENIED] gives
        // GP_GetAccountPermissionCallback(false); an empty answer from a cancelled request calls
        // nothing.
        CommonSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.GET_ACCOUNTS.equals(permissions[i])) {
                CommonSDK.GP_GetAccountPermissionCallback(grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; what happens is left
        // to Call_Exit.
        CommonSDK.Call_Exit();
    }
}
