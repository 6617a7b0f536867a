/*
 * Checks the rating activity in each of its modes and the links activity. visit(n) stores n - 1 in
 * set_or_save_count before building RatingActivity, and the text of edge, compared with the
 * setting for each mode, shows which mode was picked. The effects of clicks are read through
 * nextStarted. Most tests call startApp first so that the settings the asserts read exist.
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rating screen that a set or a save opens, and the links screen that it opens in turn. */
public class RatingScreenTest extends AppTestBase {

    static Intent nextStarted() {
        // Each call removes and returns the oldest queued start, or null when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static ActivityController<RatingActivity> visit(long visit) {
        // visit(1) stores 0 and visit(5) stores 4.
        prefs().edit().putLong("set_or_save_count", visit - 1).apply();
        ActivityController<RatingActivity> controller = Robolectric.buildActivity(RatingActivity.class).setup();
        idle();
        return controller;
    }

    static String modeText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.edge)).getText().toString();
    }

    @Test
    public void settingAWallpaperOpensTheRateScreen() {
        variants main = startApp().get();
        MainScreenTest.choose(main, 0, R.id.home_screen);
        // Builds the rating screen from the intent that the set queued.
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, nextStarted()).setup().get();
        assertEquals(View.VISIBLE, rating.findViewById(R.id.racial).getVisibility());
        assertEquals(setting("another"), modeText(rating));
        assertEquals(setting("dumping"), ((TextView) rating.findViewById(R.id.deal)).getText().toString());
        rating.findViewById(R.id.shift).performClick();
        assertTrue(rating.isFinishing());
    }

    @Test
    public void modeFollowsTheVisitCount() {
        startApp();
        String[] unrated = {"another", "traveller", "guilty", "another"};
        for (int i = 0; i < unrated.length; i++) {
            // Visit 4 shows the same mode as visit 1, so for these counts the mode repeats every
            // three visits.
            assertEquals(setting(unrated[i]), modeText(visit(i + 1).get()));
        }
        // beaches, which the rate click counts in the next test, is set to 1. Visits 5 and 6 still
        // follow the same three-visit cycle.
        prefs().edit().putLong("beaches", 1).apply();
        assertEquals(setting("traveller"), modeText(visit(5).get()));
        assertEquals(setting("guilty"), modeText(visit(6).get()));
    }

    @Test
    public void ratingCountsAndFallsBackToTheStoreLinkWhenTheReviewFails() {
        startApp();
        RatingActivity rating = visit(1).get();
        rating.findViewById(R.id.diane).performClick();
        idle();
        assertEquals(1, prefs().getLong("beaches", 0));
        assertEquals(setting("limit"), setting("owns"));
        // After the rate click, the next start opens gravity followed by the package name.
        assertEquals(Uri.parse(setting("gravity") + rating.getPackageName()), nextStarted().getData());
        Button ok = rating.findViewById(R.id.featuring);
        assertEquals("BACK", ok.getText().toString());
        ok.performClick();
        assertTrue(rating.isFinishing());
    }

    @Test
    public void linkModeOpensTheStudioLinkByItsKind() {
        startApp();
        // Visit 2 is a link mode. The link follows midway's content: its default gives matt +
        // midway, while the digits 12345 give calling + 12345 on visit 5.
        visit(2).get().findViewById(R.id.diane).performClick();
        assertEquals(Uri.parse(setting("matt") + setting("midway")), nextStarted().getData());
        prefs().edit().putString("midway", "12345").apply();
        visit(5).get().findViewById(R.id.diane).performClick();
        assertEquals(Uri.parse(setting("calling") + "12345"), nextStarted().getData());
    }

    @Test
    public void okShowsAnInterstitialAndTheReturnClosesOrReloads() {
        startApp();
        ActivityController<RatingActivity> controller = visit(2);
        // On visit 2, ok does not finish at once and sets owns to cheek. The resume after the ad
        // closes then finishes the screen.
        controller.get().findViewById(R.id.featuring).performClick();
        idle();
        assertFalse(controller.get().isFinishing());
        assertEquals(setting("cheek"), setting("owns"));
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());

        controller = visit(2);
        // With owns set to another value, resume does not finish. These two cases show that resume
        // finishes only while owns is cheek.
        prefs().edit().putString("owns", "elsewhere").apply();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        for (String placement : new String[]{"liam", "reged", "ghetto"}) {
            // Stores 9999 under the day key that AdsTest.today builds for each placement named by
            // liam, reged and ghetto. After that, ok finishes at once instead of showing an ad.
            prefs().edit().putLong(AdsTest.today("ahmed", setting(placement)), 9999).apply();
        }
        controller.get().findViewById(R.id.featuring).performClick();
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Each row holds a text view id, the setting with its expected text, the image id to click,
     * and the setting appended to gravity to form the link.
     */
    static final String[][] ENTRIES = {{"infrared", "talleen", "herman", "linked"}, {"editorials", "canberra", "tumble", "katy"},
            {"somewhere", "sabarinathan", "colleague", "qutub"}, {"bnet", "phenil", "inpatient", "versa"},
            {"pradyot", "midlands", "ramada", "travelers"}, {"vighneshvignesh", "coins", "wajid", "cattle"},
            {"libya", "attractive", "damage", "pencil"}, {"appl", "violent", "rewards", "syllabus"}};

    static int id(Activity activity, String name) {
        // A name that is not an id gives 0, and then no view is found.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void listModeOpensTheLinksScreenWhoseImagesOpenTheWebLink() {
        startApp();
        // Visit 3 is the list mode, whose click queues a LinksActivity start.
        visit(3).get().findViewById(R.id.diane).performClick();
        LinksActivity links = Robolectric.buildActivity(LinksActivity.class, nextStarted()).setup().get();
        for (String[] entry : ENTRIES) {
            assertEquals(setting(entry[1]), ((TextView) links.findViewById(id(links, entry[0]))).getText().toString());
            links.findViewById(id(links, entry[2])).performClick();
            assertEquals(Uri.parse(setting("gravity") + setting(entry[3])), nextStarted().getData());
        }
        assertEquals(setting("eats"), ((TextView) links.findViewById(R.id.unusually)).getText().toString());
        links.findViewById(R.id.close).performClick();
        assertTrue(links.isFinishing());
        // A LinksActivity built without an intent also finishes through gloucester.
        LinksActivity back = Robolectric.buildActivity(LinksActivity.class).setup().get();
        back.findViewById(R.id.gloucester).performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void linksOpenTheStoreAppWhenItHandlesTheLink() {
        startApp();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.packageName = setting("solaris");
        store.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("solaris");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(setting("arbor") + setting("linked")));
        // Registers a store activity for that exact VIEW intent, so resolution finds a handler in
        // the package named by setting solaris.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(link, store);

        LinksActivity links = Robolectric.buildActivity(LinksActivity.class).setup().get();
        // herman is the first entry's image, with link linked. Because the store app handles the
        // link, it opens in that package instead of as the plain web link.
        links.findViewById(R.id.herman).performClick();
        Intent opened = nextStarted();
        assertEquals(setting("solaris"), opened.getComponent().getPackageName());
        assertEquals(link.getData(), opened.getData());
    }
}
