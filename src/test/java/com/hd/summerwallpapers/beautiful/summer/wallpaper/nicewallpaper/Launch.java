/*
 * Runs as a program through main(). main() hands this class's single test to JUnitCore, prints the
 * trace of each failure and exits with a status that scripts can read.
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test that surefire picks up): opens the launcher activity that the manifest
 * names, as a user opening the app does, and writes what the screen shows to target/start.png.
 */
public class Launch extends AppTestBase {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Any failed assert, or any exception thrown in openApp, makes the exit status 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void openApp() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class is read from the intent's component, so a change of launcher in the
        // manifest needs no change here. asSubclass throws ClassCastException if the named class
        // is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();
        // The size comes from the decor view after setup has laid it out. If either side were 0,
        // createBitmap would throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If target/ does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The screen is in " + png);
    }
}
