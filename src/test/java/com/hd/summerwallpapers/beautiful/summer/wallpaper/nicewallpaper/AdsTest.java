/*
 * Tests AdManager's interstitial choice, loading, capping and remote-settings sync against the app
 * as startApp launches it, checking results through show counts, shared preferences and a Firebase
 * record. The helpers build comma-separated ParsedSetting lines, build the dated keys that tests
 * seed in preferences, and read the remote record back synchronously. Most tests call idle() after
 * each AdManager call so that queued callbacks finish before the asserts.
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.sql.Date;

/** The interstitial rotation and the remote settings of AdManager, as the app starts and calls them. */
public class AdsTest extends AppTestBase {

    /**
     * Six numeric fields, in the order the first test checks: daily show limit 20, daily click
     * limit 5, skipped attempts 0, max kills 100, interval 1, timeout 0.
     */
    static final String LIMITS = "20,5,0,100,1,0";

    /** A ParsedSetting line of the network type that the setting names. */
    static String line(String limits, String typeSetting, String id) {
        // Appends the type from setting(typeSetting) and then the ad id, which gives the eight
        // fields a full ParsedSetting line needs.
        return limits + "," + setting(typeSetting) + "," + id;
    }

    static String today(String prefix, String placement) {
        // java.sql.Date prints as yyyy-mm-dd, and dropping the dashes leaves eight digits, so
        // prefix "ahmed" and placement "p2" give "ahmed", then those digits, then "p2".
        return prefix + new Date(System.currentTimeMillis()).toString().replace("-", "") + placement;
    }

    @Test
    public void parsedSettingReadsAFullLineAndZeroesABadOne() {
        // Fields are trimmed, the type is lowercased, and spaces inside the id are removed (" ab
        // 1" becomes "ab1").
        ParsedSetting full = new ParsedSetting(" 20, 5,2,100, 3 ,7,AdMob , ab 1");
        assertEquals(20, full.dailyShowLimit);
        assertEquals(5, full.dailyClickLimit);
        assertEquals(2, full.skippedAttempts);
        assertEquals(100, full.maxKills);
        assertEquals(3, full.interval);
        assertEquals(7, full.timeout);
        assertEquals("admob", full.type);
        assertEquals("ab1", full.adId);
        // A negative interval is read as 1.
        assertEquals(1, new ParsedSetting("20,5,0,100,-3,0,t,c").interval);
        // Each line has too few fields or a blank or non-numeric number, and the test expects that
        // to zero the numbers and leave both strings empty.
        for (String bad : new String[]{"20,5,0,100,1,0,t", "x,5,0,100,1,0,t,c", "20,5,0, ,1,0,t,c", "20,5,0,100,,0,t,c",
                "20,5,0,x,1,0,t,c", "20,5,0,100,y,0,t,c", "20,5,0,100,1, ,t,c"}) {
            ParsedSetting setting = new ParsedSetting(bad);
            assertEquals(0, setting.dailyShowLimit + setting.interval + setting.maxKills);
            assertEquals("", setting.adId + setting.type);
        }
    }

    @Test
    public void firstConfigUnderItsDailyLimitsIsShown() {
        Activity activity = startApp().get();
        String good = line(LIMITS, "tailor", "ca-app-pub-1/2");
        // p2's "ahmed" counter is set to 20, its show limit, and p3's "brazilian" counter to 5,
        // its click limit; p1 has an empty id, so the first call finds nothing to show.
        prefs().edit().putLong(today("ahmed", "p2"), 20).putLong(today("brazilian", "p3"), 5).apply();

        assertFalse(AdManager.showInterstitial(activity, "p1", line(LIMITS, "tailor", ""), "p2", good, "p3", good));
        // With the click counter at 4, under the limit of 5, p3 is shown and its count becomes 1.
        prefs().edit().putLong(today("brazilian", "p3"), 4).apply();
        assertTrue(AdManager.showInterstitial(activity, "p1", line(LIMITS, "tailor", ""), "p2", good, "p3", good));
        idle();
        assertEquals(1, AdManager.getShowCount(activity, "p3"));
        assertEquals(1, AdManager.getShowCount(activity, setting("sentinel")));
        assertEquals(setting("cheek"), setting("owns"));
    }

    @Test
    public void noFillTakesThePlacementOutForTheDayAndLoadsTheNext() {
        Activity activity = startApp().get();
        // An id of "bad" leads to placement "a" being counted at 9999 for the day, and the next
        // config, "f", is loaded in its place.
        AdManager.loadInterstitial(activity, "a", line(LIMITS, "tailor", "bad"), "f", line(LIMITS, "footjob", "1_2"), "u", "", true);
        idle();
        assertEquals(9999, AdManager.getShowCount(activity, "a"));
        assertEquals(1, AdManager.getShowCount(activity, "f"));

        // The same no-fill path for the "footjob" type, which moves on to the "eastman" config.
        AdManager.loadInterstitial(activity, "f2", line(LIMITS, "footjob", "bad"), "u", line(LIMITS, "eastman", "7#inter"), "x", "", true);
        idle();
        assertEquals(9999, AdManager.getShowCount(activity, "f2"));
        assertEquals(1, AdManager.getShowCount(activity, "u"));
    }

    @Test
    public void aLoadThatCannotStartLeavesTheNextLoadFree() {
        Activity activity = startApp().get();
        // One "eastman" id without the '#' part and one unknown type; after each, a good load must
        // still raise the count by one.
        String[] bad = {line(LIMITS, "eastman", "7"), LIMITS + ",nonetwork,id"};
        for (int i = 0; i < bad.length; i++) {
            AdManager.loadInterstitial(activity, "bad", bad[i], "", "", "", "", true);
            idle();
            AdManager.loadInterstitial(activity, "good", line(LIMITS, "tailor", "ca-app-pub-1/4"), "", "", "", "", true);
            idle();
            assertEquals(i + 1, AdManager.getShowCount(activity, "good"));
        }
    }

    /** A shown ad is spent on each network: the attempt after a show loads again. */
    @Test
    public void cappingLetsEveryThirdAttemptAfterTheFirstTwoThrough() {
        Activity activity = startApp().get();
        for (String[] network : new String[][]{{"tailor", "ca-app-pub-1/3"}, {"eastman", "7#inter"}}) {
            String placement = "cap" + network[0];
            // Two skipped attempts and an interval of 3.
            String capped = line("20,5,2,100,3,0", network[0], network[1]);
            AdManager.loadInterstitial(activity, placement, capped, "", "", "", "", false);
            idle();
            // shown holds each call's return value and shows holds the count after that call; a
            // true return does not always raise the count.
            boolean[] shown = {false, false, true, true, false, true, true, false};
            long[] shows = {0, 0, 1, 1, 1, 2, 2, 2};
            for (int i = 0; i < shown.length; i++) {
                if (i == 6) {
                    // Sets the "forbidden" counter to 100, equal to max kills, before the seventh
                    // attempt.
                    prefs().edit().putLong("forbidden" + placement, 100).apply();
                }
                assertEquals(shown[i], AdManager.showInterstitial(activity, placement, capped, "", "", "", ""));
                idle();
                assertEquals(shows[i], AdManager.getShowCount(activity, placement));
            }
        }
    }

    static DatabaseReference record() {
        return FirebaseDatabase.getInstance().getReference(setting("patient") + setting("sophia"));
    }

    static ConfigWrapper read(DatabaseReference reference) {
        ConfigWrapper[] value = new ConfigWrapper[1];
        // The one-slot array lets the listener store its result; idle() runs the callback before
        // return, and a cancelled read returns null.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(ConfigWrapper.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    static void settingsOnly() {
        // Runs AdManager.loadSettings on a plain Activity, without startApp.
        AdManager.loadSettings(Robolectric.setupActivity(Activity.class));
    }

    @Test
    public void startUploadsTheLocalSettingsWhenNoRemoteRecordExists() {
        settingsOnly();
        // Clears the remote record, so the start finds none and the uploaded values must equal the
        // local ones.
        record().setValue(null);
        startApp();
        ConfigWrapper uploaded = read(record());
        assertEquals(Long.parseLong(setting("benin")), uploaded.amount);
        assertEquals(setting("folk11"), uploaded.config.pure11);
        assertEquals(Long.parseLong(setting("survey")), uploaded.config.loud);
    }

    @Test
    public void startTakesANewerRemoteRecord() {
        settingsOnly();
        ConfigWrapper remote = new ConfigWrapper();
        // An amount one above the local one makes the remote record newer, so the start keeps its
        // amount under "rosie" and its pure11.
        remote.amount = Long.parseLong(setting("benin")) + 1;
        remote.config = new Gson().fromJson("{\"caves\":\"remote\",\"loud\":100}", AppConfig.class);
        remote.config.pure11 = line(LIMITS, "tailor", "ca-app-pub-9/9");
        record().setValue(remote);
        startApp();
        assertEquals(remote.amount, prefs().getLong("rosie", 0));
        assertEquals(remote.config.pure11, new Gson().fromJson(setting("nissim"), AppConfig.class).pure11);
    }
}
