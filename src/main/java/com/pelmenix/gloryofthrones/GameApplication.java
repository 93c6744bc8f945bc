/*
 * Android application object that stores itself in a static field, calls CommonSDK.InitAdjust, and
 * makes itself the process-wide uncaught exception handler while keeping the handler it replaced.
 * Crashes are logged, reported through CommonTools.onCrash, passed to that earlier handler, then
 * end the process.
 */
package com.pelmenix.gloryofthrones;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.utils.sdk.CommonSDK;
import com.utils.tools.CommonTools;
import com.utils.tools.Logger;

public class GameApplication extends Application implements Thread.UncaughtExceptionHandler {
    /**
     * Stays null until onCreate runs.
     */
    public static GameApplication instance = null;

    // Handler that was installed before this one; crashes are passed on to it
    private Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public void onCreate() {

        Logger.info("GameApplication", "onCreate");
        super.onCreate();
        instance = this;
        CommonSDK.InitAdjust();
        // Read before the replacement on the next line, otherwise it would capture this object
        // itself.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        Logger.info("GameApplication", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {

        Logger.info("GameApplication", "onTerminate");
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {

        Logger.info("GameApplication", "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!shouldIgnoreException(ex)) {
            Logger.error("GameApplication", String.format("Application crashed on thread: %s\nwith uncaught exception: %s", thread.getName(), Log.getStackTraceString(ex)));
            CommonTools.onCrash();
            // Skipping this object avoids calling itself again and recursing.
            if (previousHandler != null && previousHandler != this) {
                previousHandler.uncaughtException(thread, ex);
            }
            // Ends the process with status 10 even if the earlier handler returns or there was
            // none.
            System.exit(10);
        } else {
            Logger.info("GameApplication", String.format("Ignoring on thread: %s\n,exception: %s", thread.getName(), Log.getStackTraceString(ex)));
        }

    }

    // No exception is ignored at present
    private boolean shouldIgnoreException(Throwable ex) {
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context exists when MultiDex installs.
        MultiDex.install(this);
    }
}
