/*
 * Drives the main activity `variants` under Robolectric: the settings stored at start, the
 * thumbnail gallery and full image, the set-wallpaper dialog, saving and sharing a JPEG, and how
 * often interstitials show. Expected images are decoded straight from the drawables named in the
 * string arrays friendly and williams. They are compared with sameAs, or within a tolerance for
 * JPEGs. Results are read through Robolectric shadows of WallpaperManager, the Application's queue
 * of started activities, ShadowDialog and the content resolver. RatingScreenTest reuses the helper
 * choose.
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class MainScreenTest extends AppTestBase {

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Bitmap image(Resources res, int array, int index) {
        String name = res.getStringArray(array)[index];
        // The name at index is resolved with setting baridbaran as the type argument of
        // getIdentifier, and with the package that owns R.layout.kanye.
        return BitmapFactory.decodeResource(res, res.getIdentifier(name, setting("baridbaran"), res.getResourcePackageName(R.layout.kanye)));
    }

    @Test
    public void startLoadsSettingsFillsGalleryAndShowsFirstImage() {
        variants activity = startApp().get();
        Resources res = activity.getResources();

        assertNotEquals("", setting("tailor"));
        // Long.parseLong throws NumberFormatException if setting benin is empty or not a number,
        // so the test fails before the compare.
        assertEquals(Long.parseLong(setting("benin")), prefs().getLong("rosie", 0));
        assertTrue(setting("nissim").contains("pure11"));

        Gallery gallery = activity.findViewById(R.id.linksys);
        // Thumbnails come from friendly and the full image from williams at the same position. The
        // two arrays are therefore used index by index.
        assertEquals(res.getStringArray(R.array.friendly).length, gallery.getAdapter().getCount());
        assertTrue(shown((ImageView) gallery.getChildAt(0)).sameAs(image(res, R.array.friendly, 0)));
        assertTrue(shown(activity.findViewById(R.id.sparks)).sameAs(image(res, R.array.williams, 0)));
        // The stub AdView's isLoading only records that loadAd was called.
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void selectingAThumbnailShowsThatFullImage() {
        variants activity = startApp().get();
        ((Gallery) activity.findViewById(R.id.linksys)).setSelection(2);
        // The selection callback can be posted to the looper, so idle lets it run before the full
        // image is checked.
        idle();
        assertTrue(shown(activity.findViewById(R.id.sparks)).sameAs(image(activity.getResources(), R.array.williams, 2)));
    }

    /** JPEG is lossy: each channel of the placeholder's solid colour comes back within a few steps. */
    static void assertJpegOf(Bitmap expected, Bitmap jpeg) {
        int want = expected.getPixel(5, 5), got = jpeg.getPixel(5, 5);
        // Shifts 0, 8 and 16 take blue, green and red; alpha is skipped. For example, want
        // 0xFF336699 and got 0xFF34659A differ by 1 in each channel, which is under 8 and passes.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((want >> shift & 0xff) - (got >> shift & 0xff)) < 8);
        }
    }

    /**
     * Selects position and lets the selection settle, so that the set dialog opened from tragedy
     * acts on that image. Then it clicks the button choice in the newest dialog and idles again so
     * the result is applied.
     */
    static void choose(variants activity, int position, int choice) {
        ((Gallery) activity.findViewById(R.id.linksys)).setSelection(position);
        idle();
        activity.findViewById(R.id.tragedy).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        idle();
    }

    @Test
    public void setWallpaperDialogSetsEachTargetAndOpensRating() {
        variants activity = startApp().get();
        Resources res = activity.getResources();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        Application app = RuntimeEnvironment.getApplication();

        activity.findViewById(R.id.tragedy).performClick();
        idle();
        // Checked on the dialog that the click above opened, before any choice is made.
        for (int button : new int[] {R.id.home_screen, R.id.lock_screen, R.id.home_and_lock_screen}) {
            assertEquals(1, ((Button) ShadowDialog.getLatestDialog().findViewById(button)).getLineCount());
        }
        choose(activity, 1, R.id.home_screen);
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(image(res, R.array.williams, 1)));
        // A home-only set leaves the lock bitmap unset.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(RatingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Each set queues a RatingActivity start, and after a set the setting tags equals dumping.
        assertEquals(setting("dumping"), setting("tags"));

        choose(activity, 2, R.id.lock_screen);
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).sameAs(image(res, R.array.williams, 2)));
        // Setting the lock screen leaves the home bitmap from position 1 in place.
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(image(res, R.array.williams, 1)));

        choose(activity, 3, R.id.home_and_lock_screen);
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).sameAs(image(res, R.array.williams, 3)));
        assertTrue(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(image(res, R.array.williams, 3)));
        // Three sets were made (home, lock, both), so both counters read 3. A set to both targets
        // therefore counts once, not twice.
        assertEquals(3, prefs().getLong("iri", 0));
        assertEquals(3, prefs().getLong("bhagyanandana", 0));
        // Drops the queued RatingActivity intents from the three sets, so the check below sees
        // only what close starts.
        shadowOf(app).clearNextStartedActivities();

        // Close counts as no set: it starts nothing and leaves the counters unchanged.
        choose(activity, 0, R.id.close);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(3, prefs().getLong("iri", 0));
    }

    static File savedFile(Resources res, int position) {
        // The name joins attained without spaces, toolbar, the williams name and hundreds. For
        // example, attained "a b", toolbar "-", name "x" and hundreds "y" give "ab-xy".
        String name = setting("attained").replace(" ", "") + setting("toolbar") + res.getStringArray(R.array.williams)[position] + setting("hundreds");
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void saveWritesTheJpegToDownloadsOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before start, so the permission request behind the save
        // needs no answer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        variants activity = startApp().get();
        // choose with close only selects position 1 and dismisses the dialog, so the save acts on
        // image 1.
        choose(activity, 1, R.id.close);

        activity.findViewById(R.id.everything).performClick();
        idle();
        File file = savedFile(activity.getResources(), 1);
        assertJpegOf(image(activity.getResources(), R.array.williams, 1), BitmapFactory.decodeFile(file.getPath()));
        // After a save, tags holds barrow followed by the file name.
        assertEquals(setting("barrow") + file.getName(), setting("tags"));
        assertEquals(RatingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveRefusedSavesNothing() throws Exception {
        // Clears Dexter's static field instance by reflection, so state from an earlier test in
        // the same process does not carry into this one.
        java.lang.reflect.Field instance = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        variants activity = startApp().get();

        activity.findViewById(R.id.everything).performClick();
        idle();
        // Without granted permissions, the click queues a DexterActivity start. The test builds
        // that activity from the intent and answers the request itself.
        Intent request = shadowOf(app).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        // Both permissions come back denied, as when the user refuses.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        // Nothing was selected, so position 0 is the image a save would have written.
        assertFalse(savedFile(activity.getResources(), 0).exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareWritesAMediaStoreRowAndOffersItToSend() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        variants activity = startApp().get();
        // The test expects the first MediaStore insert to get id 1. Bytes the app writes to that
        // uri are collected in written.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(row, written);
        choose(activity, 3, R.id.close);

        activity.findViewById(R.id.smiley).performClick();
        idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser whose EXTRA_INTENT holds the real SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] jpeg = written.toByteArray();
        assertJpegOf(image(activity.getResources(), R.array.williams, 3), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    @Test
    public void galleryShowsAnInterstitialAfter33ViewsThen26() {
        ActivityController<variants> controller = startApp();
        variants activity = controller.get();
        controller.pause().resume();
        idle();
        Gallery gallery = activity.findViewById(R.id.linksys);
        String placement = setting("antibodies");
        // After 32 views there is still no show; the 33rd gives the first. Then 25 more views give
        // none and the 26th (59 in all) gives the second.
        int[] views = {32, 1, 25, 1};
        long[] shows = {0, 1, 1, 2};
        for (int i = 0; i < views.length; i++) {
            for (int n = 0; n < views[i]; n++) {
                // Each getView call counts as one view; position 0 and a null convertView are
                // enough.
                gallery.getAdapter().getView(0, null, gallery);
            }
            idle();
            assertEquals(shows[i], AdManager.getShowCount(activity, placement));
        }
    }
}
