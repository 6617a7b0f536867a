/*
 * Base class for the Robolectric tests. It makes AsyncTask work run inline, reads the app's string
 * settings from one private SharedPreferences file, and starts the activity `variants` through a
 * full setup. Tests call idle() after any step that posts work, so that queued main-thread tasks
 * run before the asserts.
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as its launcher does and gives the tests its settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    @Before
    public void runTasksInPlace() {
        // With Runnable::run as the executor, AsyncTask background work runs on the calling thread
        // instead of a pool, so no test has to wait on another thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
    }

    static String setting(String name) {
        // A key that was never written reads as "" rather than null.
        return prefs().getString(name, "");
    }

    static void idle() {
        // Runs every task already queued on the paused main looper, including callbacks that other
        // tasks post while it drains.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<variants> startApp() {
        ActivityController<variants> controller = Robolectric.buildActivity(variants.class).setup();
        idle();
        return controller;
    }
}
