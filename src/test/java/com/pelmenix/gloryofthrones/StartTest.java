/*
 * Checks start-up order, the background flag, crash handling in GameApplication, Adjust revenue
 * parsing, the dialer intent and the back key. Each check is made against the activity GameRun
 * started.
 */
package com.pelmenix.gloryofthrones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.utils.sdk.Adjust.AdjustTrack;
import com.utils.sdk.CommonSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class StartTest extends GameRun {
    @Test
    public void startInitsTheEngineAndEachIntegrationTheSettingsTurnOn() {
        // assertEquals on the whole list means the order and the exact set matter: CommonSDK's
        // init first, then each integration; any extra engine call at start fails it.
        assertEquals(Arrays.asList("CommonSDK.initJNI()", "FacebookTools.initJNI()", "GooglePlusTrack.initJNI()",
                "AdjustTrack.initJNI()", "helpshiftTrack.initJNI()"), engine());
        assertSame(activity, AppActivity.instance);
    }

    @Test
    public void backgroundFlagFollowsPauseAndResume() {
        assertFalse(activity.inBackground);
        controller.pause();
        assertTrue(activity.inBackground);
        controller.resume();
        assertFalse(activity.inBackground);
    }

    @Test
    public void crashIsLoggedToldToTheEngineAndHandedOn() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        RuntimeException stop = new RuntimeException("earlier handler");
        // This handler records the crash and throws stop, so the test can see it was called and
        // that its exception comes back out.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            handedOn[0] = ex;
            throw stop;
        });
        try {
            GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
            // onCreate is run again after the handler above is installed, so the app keeps that
            // handler as the one it hands crashes on to.
            app.onCreate();
            IllegalStateException crash = new IllegalStateException("boom");
            // The crash is expected to be logged as an error under "GameApplication" and to post
            // onCrash to the engine before the earlier handler is called.
            assertSame(stop, assertThrows(RuntimeException.class,
                    () -> app.uncaughtException(Thread.currentThread(), crash)));
            assertSame(crash, handedOn[0]);
            assertTrue(engine().contains("CommonTools.onCrash()"));
            ShadowLog.LogItem logged = ShadowLog.getLogsForTag("GameApplication").stream()
                    .filter(item -> item.type == Log.ERROR).findFirst().get();
            assertTrue(logged.msg.contains("boom"));
        } finally {
            // The saved handler is restored even when an assertion fails, so later tests keep the
            // usual crash handling.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void adjustRevenueMustBeANumber() {
        // Revenue is parsed as a number, so "ten" is expected to throw NumberFormatException.
        assertThrows(NumberFormatException.class, () -> AdjustTrack.trackEvent("abc123", "ten"));
    }

    @Test
    public void callPhoneOpensTheDialer() {
        CommonSDK.CallPhone("5551234");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());
        // The flag is tested by mask, because other flags may be set alongside
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void backKeyReachesTheEngine() {
        // Both events are needed: Activity starts tracking back on key-down and calls
        // onBackPressed only on the tracked key-up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(engine().contains("CommonTools.callLuaPressBack()"));
    }
}
