/*
 * Each test starts the activity through setup() before its own @Before methods run. engine() then
 * drains the game thread's queue and returns the lines logged under the tag "Engine" in the order
 * they were logged.
 */
package com.pelmenix.gloryofthrones;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as its launcher does, and reads what the engine stand-in received. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() {
        // setup() runs create, start, postCreate, resume and visible, so the activity is in the
        // foreground when a test begins.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** The engine's calls so far, once the game thread has run what was handed to it. */
    protected List<String> engine() {
        // The game thread has its own looper, which Robolectric does not run by itself; idle()
        // runs every task already posted there, so calls handed to that thread show up in the log.
        shadowOf(activity.gameThread.getLooper()).idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
