package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Bitmap image(Resources res, int array, int index) {
        String name = res.getStringArray(array)[index];
        return BitmapFactory.decodeResource(res, res.getIdentifier(name, setting("baridbaran"), res.getResourcePackageName(R.layout.kanye)));
    }

    @Test
    public void startLoadsSettingsFillsGalleryAndShowsFirstImage() {
        variants activity = startApp().get();
        Resources res = activity.getResources();

        assertNotEquals("", setting("tailor"));
        assertEquals(Long.parseLong(setting("benin")), prefs().getLong("rosie", 0));
        assertTrue(setting("nissim").contains("pure11"));

        Gallery gallery = activity.findViewById(R.id.linksys);
        assertEquals(res.getStringArray(R.array.friendly).length, gallery.getAdapter().getCount());
        assertTrue(shown((ImageView) gallery.getChildAt(0)).sameAs(image(res, R.array.friendly, 0)));
        assertTrue(shown(activity.findViewById(R.id.sparks)).sameAs(image(res, R.array.williams, 0)));
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
    }
}
