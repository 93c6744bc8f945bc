/*
 * Drives only create, start and resume, skipping postCreate and visible, and asserts nothing, so
 * it passes unless start-up throws.
 */
package com.pelmenix.gloryofthrones;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app in its host, Robolectric, from its manifest (GameApplication, then
 * AppActivity through create, start and resume) with the Android log on standard output, so that
 * the engine stand-in's lines show. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Robolectric.buildActivity(AppActivity.class).create().start().resume();
    }
}
