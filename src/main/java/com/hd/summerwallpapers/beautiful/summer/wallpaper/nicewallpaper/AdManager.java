/*
 * Shows full-screen interstitial ads from three ad networks, choosing for each call the first of
 * three placement and id pairs that is still under its daily show and click limits, with the
 * counts kept in SharedPreferences. loadSettings decodes a bundled raw resource into preference
 * strings, and initialize reads those back as platform type names, numbers and random
 * per-placement counts. syncConfig saves the settings as JSON with a version number, compares that
 * version with a Firebase Realtime Database record, and uploads or downloads so that the newer
 * record wins. Loading runs from loadInterstitial to loadAd, whose platform callbacks either
 * display the ad through the isCapped gate or, on no-fill, mark the placement as used up for the
 * day and retry. The static flags isLoading and isShowing are shared by every path and let only
 * one load and one show run at a time.
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Static helper that rotates interstitial ads across AdMob, Audience Network and Unity Ads, with
 * daily limits kept in the "profitsseasons" preferences. All state is static, so there is one load
 * and one show at a time per process. initialize must run before any other method because it sets
 * defaultValue and the three platform type names that every branch compares against.
 */
public class AdManager {

    /**
     * selectedConfig is the config showInterstitial last chose; loadPlacement names the placement
     * of the load in flight and keys the show counters in displayAd; isLoading makes loadAd return
     * early while a load is running.
     */
    private static ParsedSetting selectedConfig;private static String loadPlacement;private static boolean isLoading;
    /**
     * admobLoaded and facebookAd are what isAdReady checks for the AdMob and Audience Network
     * types; localVersion is the version number initialize parses from the "benin" preference.
     */
    private static boolean admobLoaded;private static InterstitialAd facebookAd;private static long localVersion;private static ParsedSetting pickedConfig;
    /**
     * adsEnabled is set to true by initialize, then rerolled in refreshConfig; while it is false,
     * both loadInterstitial and showInterstitial return false without doing anything.
     */
    public static boolean adsEnabled;private static String fallbackValue;private static int loadCount;
    /**
     * showPlacement is the placement passed to the latest displayAd call and keys the click
     * counters; savedVersion is the version of the JSON stored locally.
     */
    private static String showPlacement;private static Long savedVersion;private static Activity currentActivity;
    /**
     * config1 to config3 and name1 to name3 keep the last three ids and names given to
     * loadInterstitial, so the load-failure callbacks can retry with the same choices.
     */
    private static String config1;private static String name1;private static boolean unityLoaded;
    private static String separator;private static String selectedName;private static IUnityAdsShowListener unityShowListener;
    /**
     * setupActivity is the activity given to syncConfig and is used by its Firebase callbacks,
     * which run after syncConfig returns.
     */
    private static Activity setupActivity;private static Context toastContext;private static FirebaseDatabase database;private static boolean adFlag;
    /**
     * showOnLoad is copied from syncConfig's argument and decides whether loads started by
     * refreshConfig also show the ad; currentType is the platform type of the current load, and
     * null when none was chosen.
     */
    private static boolean showOnLoad;private static String chosenName;private static String currentType;
    private static String config2;private static String config3;private static String errorSuffix;
    private static String name2;private static String name3;private static Activity loadActivity;
    /**
     * isShowing is set by displayAd and cleared by the platform callbacks; while it is true,
     * displayAd returns without counting or showing.
     */
    private static boolean isShowing;private static AdRequest adRequest;private static Activity lastActivity;
    private static boolean showErrors;private static String defaultValue;private static int stackLimit;
    /**
     * remoteVersion is the version read from Firebase; the three type names come from preferences
     * in initialize and are compared against ParsedSetting.type.
     */
    private static Long remoteVersion;private static String admobType;private static String facebookType;
    /**
     * unityPlacement is the placement half of a Unity id and is used by both UnityAds.load and
     * UnityAds.show.
     */
    private static String currentId;private static String unityPlacement = "";public static com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    /**
     * showWhenLoaded is the showAd flag of the load in flight, read by every load-success
     * callback.
     */
    private static long currentTimeout;private static Context appContext;private static boolean showWhenLoaded;
    private static SharedPreferences prefs;private static String unityGameId = "";private static ParsedSetting currentConfig;
    private static String unityType;

    // XORs the input with the repeated key and returns the result as hex pairs.
    private static String xorEncode(String input, String key) {
        // Doubles the key until it is at least as long as the input, so key.charAt(i) below stays
        // in range.
        String output = "";
        while (key.length() < input.length()) {
            key += key;
        }
        for (int i = 0; i < input.length(); i++) {
            Integer inputInt = Integer.valueOf(input.charAt(i));
            Integer keyInt = Integer.valueOf(key.charAt(i));
            // XORs the char codes. For example, 'a' (0x61) XOR 'b' (0x62) gives 0x03.
            int xorInt = (inputInt ^ keyInt);

            String addChar = Integer.toHexString(xorInt);
            // toHexString drops leading zeros, so 0x03 becomes "3" and is padded here to "03". Two
            // digits per char keeps the output readable by xorDecode.
            if (addChar.length() < 2) {
                addChar = "0" + addChar;
            }
            // The first pair sets the output and later pairs are appended, so the result has two
            // hex digits for each input char.
            if (i == 0) {
                output = addChar;
            } else {
                output = output + addChar;
            }
        }
        return output;
    }
    /**
     * Pushes the local settings to Firebase under the path patient+sophia, with localVersion as the
     * version. It reads the same keys as saveState, so both field lists must change together.
     * database must already be set; it is only called from the Firebase callback in syncConfig,
     * after syncConfig has assigned it.
     */
    private static void uploadState(Activity activity) {
        // Reads the same "profitsseasons" preferences that loadSettings fills and that the rest of
        // the class uses.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        AppConfig config = new AppConfig();
        config.pure32 = sharedPreferences.getString("folk32","");
        // audiobooks is always sent as 0, here and in saveState.
        config.audiobooks = 0L;
        config.pure12 = sharedPreferences.getString("folk12","");
        config.pure23 = sharedPreferences.getString("folk23","");
        config.pure22 = sharedPreferences.getString("folk22","");
        config.caves = sharedPreferences.getString("township",defaultValue);
        config.pure14 = sharedPreferences.getString("folk14","");
        config.pure15 = sharedPreferences.getString("folk15","");
        // Long.parseLong throws NumberFormatException if the stored value is missing (the default
        // is then "") or is not numeric. So loadSettings must have stored numbers under "pardon",
        // "survey", "pouch" and "advances" before this runs.
        config.priority = Long.parseLong(sharedPreferences.getString("pardon",defaultValue));
        config.pure25 = sharedPreferences.getString("folk25","");
        config.loud = Long.parseLong(sharedPreferences.getString("survey",defaultValue));
        config.pure34 = sharedPreferences.getString("folk34","");
        config.pure33 = sharedPreferences.getString("folk33","");
        config.silky = sharedPreferences.getString("midway",defaultValue);
        config.pure31 = sharedPreferences.getString("folk31","");
        config.pure24 = sharedPreferences.getString("folk24","");
        config.pure35 = sharedPreferences.getString("folk35","");
        config.pure11 = sharedPreferences.getString("folk11","");
        config.diagnosed = sharedPreferences.getString("posterior",defaultValue);
        config.pure21 = sharedPreferences.getString("folk21","");
        config.holster = sharedPreferences.getString("macros",defaultValue);
        config.ironing  = Long.parseLong(sharedPreferences.getString("pouch",defaultValue));
        config.pure13 = sharedPreferences.getString("folk13","");
        config.pure36 = sharedPreferences.getString("folk36","");
        config.pure16 = sharedPreferences.getString("folk16","");
        config.pure26 = sharedPreferences.getString("folk26","");
        config.rendering = Long.parseLong(sharedPreferences.getString("advances",defaultValue));
        // The wrapper pairs the settings with localVersion as "amount", which is the child that
        // syncConfig reads to compare versions.
        ConfigWrapper wrapper = new ConfigWrapper();
        wrapper.amount = localVersion;
        wrapper.config = config;
        String patient = sharedPreferences.getString("patient",defaultValue);
        String sophia = sharedPreferences.getString("sophia",defaultValue);
        // The database path is the "patient" value joined with the "sophia" value. restoreState
        // and syncConfig build the same path, so all three touch the same record.
        DatabaseReference refDb = database.getReference(patient+sophia);
        // setValue replaces the whole record at that path with the wrapper's fields.
        refDb.setValue(wrapper);
    }
    /**
     * Entry point. It calls initialize first, so defaultValue and the type names are set before any
     * lookup. loadAds becomes showOnLoad, which decides whether the first load in refreshConfig
     * also shows the ad.
     */
    public static void syncConfig(Activity activity, boolean loadAds) {
        initialize(activity);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        // Stored in a static because refreshConfig, which reads it, also runs later from the
        // restoreState callback.
        showOnLoad = loadAds;
        String savedJson = sharedPreferences.getString("nissim",defaultValue);
        // Kept for the Firebase callbacks below, which run after this method has returned.
        setupActivity = activity;
        savedVersion = 0L;
        // savedVersion is read from "rosie" only when a saved JSON exists. With no JSON it stays 0,
        // and saveState below writes both values. This guarantees that "nissim" holds JSON before
        // refreshConfig parses it.
        if(!savedJson.equals(defaultValue))
        savedVersion = sharedPreferences.getLong("rosie",0);
        if(savedVersion == 0) {

            saveState(activity);
            savedVersion = localVersion;
        }
        // Starts a load from the local JSON right away, without waiting for the network. If
        // restoreState later refreshes again, that second loadAd returns early while the first
        // load still has isLoading set.
        refreshConfig(activity);
        // With no active connected network, the remote check is skipped and only the local
        // settings are used.
        if (isOnline(activity)) {
            try {
                // Cleared so that a value left from an earlier sync is never compared before this
                // read finishes.
                remoteVersion = null;
                // Firebase must be initialized before getInstance. Any exception from this block
                // is caught below and shown only when showErrors is on.
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                String patient = sharedPreferences.getString("patient",defaultValue);
                String sophia = sharedPreferences.getString("sophia",defaultValue);
                DatabaseReference refDb = database.getReference(patient+sophia);
                // Reads only the "amount" version number, not the whole record. The full record is
                // fetched in restoreState, and only when it is newer.
                refDb.child("amount").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // getValue gives null when nothing is stored at "amount", which is the
                        // case for a path that was never uploaded.
                        remoteVersion = dataSnapshot.getValue(Long.class);
                        if(remoteVersion == null) {
                            // With no remote record, the local state is uploaded, and the remote
                            // version is then taken to equal localVersion.
                            uploadState(setupActivity);
                            remoteVersion = new Long(localVersion);
                        }
                        // Downloads only when the remote version is strictly newer. For example,
                        // with saved 3 and remote 5 restoreState runs; with remote 3 nothing
                        // happens.
                        if(remoteVersion>savedVersion) {
                            restoreState(setupActivity);
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Failed to read value
                        if(showErrors)
                            Toast.makeText(setupActivity,error.getMessage(),Toast.LENGTH_LONG).show();
                    }
                });
            }
            catch (Exception e) {
                if(showErrors)
                    Toast.makeText(activity,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Downloads the full record at the shared path, stores it as the local JSON and version, and
     * restarts loading with it. It is only called from syncConfig's callback, after database is
     * assigned.
     */
    private static void restoreState(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        String patient = sharedPreferences.getString("patient",defaultValue);
        String sophia = sharedPreferences.getString("sophia",defaultValue);
        DatabaseReference refDb = database.getReference(patient+sophia);
        refDb.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue maps the snapshot onto ConfigWrapper and gives null when the path holds
                // nothing, in which case local settings stay as they are.
                ConfigWrapper wrapper = dataSnapshot.getValue(ConfigWrapper.class);
                if(wrapper!=null) {
                    // Uses setupActivity rather than the parameter, because the callback runs
                    // later. Both hold the activity passed to syncConfig.
                    SharedPreferences.Editor editor = setupActivity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    // Only the config part is stored as JSON, so "nissim" keeps the same AppConfig
                    // shape that saveState writes and refreshConfig parses.
                    String jsonstr = gson.toJson(wrapper.config);

                    editor.putString("nissim", jsonstr);
                    // Storing the remote amount as the local version means the next sync with the
                    // same remote version does not download again.
                    editor.putLong("rosie", wrapper.amount);
                    editor.apply();
                    // Rerolls the flags and starts a load with the new ids. loadAd returns early
                    // if a load is still running.
                    refreshConfig(setupActivity);
                }
            }
            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Toast.makeText(setupActivity,error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Parses the saved JSON, rerolls adsEnabled and showErrors, and starts a load using placement
     * names from preferences and ids from the JSON.
     */
    private static void refreshConfig(Activity activity) {
        // Requires "nissim" to hold JSON, which initialize or syncConfig makes sure of before this
        // runs. If it holds "" instead, fromJson gives null and config.loud below throws.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = sharedPreferences.getString("nissim",defaultValue);
        AppConfig config = gson.fromJson(json,AppConfig.class);
        // Gives a value from 1 to 100. adsEnabled is true with a chance of loud percent. For
        // example, with loud = 30, rolls 1 to 30 enable ads and rolls 31 to 100 disable them. loud
        // 0 never enables; loud 100 always does. This overrides the true set in initialize.
        Long randOnOff = (long)(new Random().nextInt(100) + 1);
        if(randOnOff>config.loud) {adsEnabled = false;}else {adsEnabled=true;}
        String entering = sharedPreferences.getString("entering",defaultValue);
        // showErrors, which lets every error path show a Toast, is on only when the stored caves
        // value equals the "entering" preference.
        if (config.caves.equals(entering)) {
            showErrors = true;
        } else {
            showErrors = false;
        }
        // The three placement names come from preferences and pair in order with the ids in
        // pure11, pure12 and pure13. placement1 is the "antibodies" value.
        String placement3 = sharedPreferences.getString("eric",defaultValue);
        String placement1 = sharedPreferences.getString("antibodies",defaultValue);
        String placement2 = sharedPreferences.getString("exeter",defaultValue);
        // Uses showOnLoad from syncConfig, so the startup load either shows as soon as it loads or
        // only waits for a later showInterstitial call.
        loadInterstitial(activity, placement1,config.pure11,placement2,config.pure12,placement3,config.pure13,showOnLoad);
    }
    /**
     * Loads key/value settings from the raw resource into preferences. It must run before
     * initialize or syncConfig, which parse several of these values as numbers.
     */
    public static void loadSettings(Activity activity) {
        // Writes into the same preference file that every other method reads.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        BufferedReader reader = null;
        try {
            // open the file for reading
            InputStream istrm = activity.getResources().openRawResource(R.raw.plugged);

            // create a buffered reader
            reader = new BufferedReader(new InputStreamReader(istrm));
            // The buffer is sized from available(), and one read call fills what it can from it.
            char[] cb = new char[istrm.available()];
            reader.read(cb);
            reader.close();
            String fb = new String(cb);
            // The key is the hex text produced by xorEncode from two fixed strings, and it is then
            // used as the key text for xorDecode.
            String key = xorEncode("com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpapergoogle","repapllawecin.repapllaw.remmus.lufituaeb.srepapllawremmus.dh.moc");
            // After decoding, the text holds one setting per line.
            fb = xorDecode(fb,key);
            String[] ab = fb.split("\n");

            SharedPreferences.Editor editor = sharedPreferences.edit();
            for(int i=0;i<ab.length;i++) {
                // Splitting on double quotes turns a line such as "a":"b" into "", a, ":", b.
                // Index 1 is the key and index 3 is the value.
                String[] putter = ab[i].split("\"");
                // Lines with fewer than three quote characters give at most three parts and are
                // skipped.
                if(putter.length>3)
                editor.putString(putter[1],putter[3]);
            }
            editor.apply();

        } catch (IOException e) {
            // Only IOException is caught, and it is logged, so the preferences keep whatever they
            // held before.
            Log.e("ContentValues", e.getMessage());
        } finally { // just in case it doesn't get closed in the try block
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
        }
    }
    // Reverses xorEncode: each hex pair is XORed with the repeated key.
    private static String xorDecode(String input, String key) {
        StringBuilder output = new StringBuilder();

        // Each two hex chars become one output char, so the key only has to reach half the input
        // length.
        while (key.length() < input.length() / 2) {
            key += key;
        }
        // Works in steps of two, so the input must have an even length; a trailing single char
        // makes substring throw StringIndexOutOfBoundsException.
        for (int i = 0; i < input.length(); i += 2) {
            String str = input.substring(i, i + 2);
            int decimal = Integer.parseInt(str, 16);
            // For example, the pair "03" with key char 'b' (0x62) gives 0x61, which is 'a',
            // reversing the xorEncode example.
            String temp = Character.toString((char) (decimal ^ key.charAt(i / 2)));
            output.append(temp);
        }
        return output.toString();
    }
    private static boolean isOnline(Activity activity) {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, and this counts as
        // offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
    // Counts a show attempt; returns false when the ad may be shown now.
    private static Boolean isCapped(Activity activity, String placement, Long skippedAttempts, Long interval, Long maxKills) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        String realCounterKey = "cocoa"+placement;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The attempt counter goes up on every call, including calls that return true, so the
        // cycle below counts attempts rather than shows.
        long showCount = sharedPreferences.getLong(realCounterKey,0) + 1;

        editor.putLong(realCounterKey,showCount).apply();
        String killCountKey = "forbidden"+placement;
        // killCount is the random value initialize stores under "forbidden" plus the placement at
        // each start.
        Long killCount = sharedPreferences.getLong(killCountKey,0);

        // counterFirstKill is the number of attempts after the skipped ones, starting at 0.
        Long counterFirstKill = showCount - skippedAttempts - 1;
        // For example, with skippedAttempts 2 and interval 3, attempts 1 and 2 are capped, attempt
        // 3 (value 0) may show, 4 and 5 are capped, and 6 may show. Showing also needs killCount
        // below maxKills. interval must be non-zero, or the long remainder throws
        // ArithmeticException.
        if ((showCount > skippedAttempts) && (counterFirstKill % interval) == 0 && (killCount < maxKills)) {
            return false;
        }
        else {
            return true;
        }

    }
    /**
     * Show entry point. Returns true when a show was attempted or a load was started for later
     * showing. Returns false when adsEnabled is off, no config qualifies, the cycle in isCapped
     * blocks, or display throws.
     */
    public static boolean showInterstitial(Activity activity, String placement1, String adId1, String placement2
            , String adId2, String placement3, String adId3) {
        // Stored for the platform callbacks, which read currentActivity when they run later.
        currentActivity = activity;
        // Null ids become "" before parsing, so ParsedSetting is never built from null.
        if(adId1 == null)
            adId1 = "";
        ParsedSetting setting1 = new ParsedSetting(adId1);
        if(adId2 == null)
            adId2 = "";
        ParsedSetting setting2 = new ParsedSetting(adId2);
        if(adId3 == null)
            adId3 = "";
        ParsedSetting setting3 = new ParsedSetting(adId3);
        // When adsEnabled is false, nothing is selected or loaded, and the method returns false.
        if(adsEnabled) {
            // Today's show and click counts for the placement, read from the date-keyed
            // preferences.
            long val1 = getShowCount(activity, placement1);
            long clicks1 = getClickCount(activity, placement1);

            // Reset on each call, so a config from an earlier call is never shown when none of the
            // three qualifies now.
            selectedConfig = null;
            selectedName = " ";
            // Chooses the first config with a non-empty id whose show count and click count for
            // today are both below its daily limits. For example, placement1 with 5 shows and a
            // limit of 5 fails, and placement2 is tested next.
            if ((setting1.adId.equals("")==false) && (val1 < setting1.dailyShowLimit) && (clicks1 < setting1.dailyClickLimit)) {
                selectedConfig = setting1;
                selectedName = placement1;
            } else {
                val1 = getShowCount(activity,placement2);
                clicks1 = getClickCount(activity,placement2);
                if ((setting2.adId.equals("")==false) && (val1 < setting2.dailyShowLimit) && (clicks1 < setting2.dailyClickLimit)) {
                    selectedConfig = setting2;
                    selectedName = placement2;
                } else {
                    val1 = getShowCount(activity,placement3);
                    clicks1 = getClickCount(activity,placement3);
                    if ((setting3.adId.equals("")==false) && (val1 < setting3.dailyShowLimit) && (clicks1 < setting3.dailyClickLimit)) {
                        selectedConfig = setting3;
                        selectedName = placement3;
                    }
                }
            }
            if(selectedConfig!=null) {
                // When the loaded ad is not this platform and id, or is not loaded yet, a load is
                // started that shows on arrival. The method returns true even if loadAd returns
                // early because a load is already running.
                if (isAdReady(activity, selectedConfig.type, selectedConfig.adId) == false) {
                    loadAd(selectedConfig, activity, selectedName, true);
                    return true;
                } else {
                    // The ad is ready. isCapped still counts this attempt, and when it blocks,
                    // control falls through to return false.
                    if(isCapped(activity, selectedName, selectedConfig.skippedAttempts, selectedConfig.interval, selectedConfig.maxKills) == false) {

                        try {
                            // toastContext is set before display so that errors in displayAd can
                            // show a Toast.
                            lastActivity = activity;
                            toastContext = activity.getApplicationContext();
                            displayAd(activity, selectedConfig.type, selectedName);
                            return true;
                        } catch (Exception e) {
                            Log.e("debit", e.getMessage() + errorSuffix);
                            if (showErrors) {
                                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            return false;
                        }

                    }
                }
            }

        }
        return false;
    }
    // Picks the first of the three configs still under its daily limits and starts loading it.
    public static boolean loadInterstitial(Activity activity, String placement1, String adId1, String placement2, String adId2
            , String placement3, String adId3, boolean showAd) {
        // Names and ids are kept in statics so that the load-failure callbacks can call
        // loadInterstitial again with the same three choices.
        name1 = placement1;
        config2 = adId2;
        name2 = placement2;
        config1 = adId1;
        config3 = adId3;
        name3 = placement3;
        // Same null handling as in showInterstitial: missing ids become "".
        if(adId1 == null)
            config1 = "";
        ParsedSetting setting1 = new ParsedSetting(config1);
        if(config2 == null)
            config2 = "";
        ParsedSetting setting2 = new ParsedSetting(config2);
        if(config3 == null)
            config3 = "";
        ParsedSetting setting3 = new ParsedSetting(config3);

        // Returns false without loading when adsEnabled is off.
        if(adsEnabled) {
            {
                // Uses the same selection rule as showInterstitial: the first config with a
                // non-empty id under both of today's limits.
                long val1 = getShowCount(activity, placement1);
                long clicks1 = getClickCount(activity, placement1);
                pickedConfig = null;
                // chosenName is reset to " " on every call, so it holds a placement name only when
                // a config is chosen below.
                chosenName = " ";
                if ((setting1.adId.equals("")==false) && (val1 < setting1.dailyShowLimit) && (clicks1 < setting1.dailyClickLimit)) {
                    pickedConfig = setting1;
                    chosenName = placement1;
                } else {
                    val1 = getShowCount(activity,placement2);
                    clicks1 = getClickCount(activity,placement2);
                    if ((setting2.adId.equals("")==false) && (val1 < setting2.dailyShowLimit) && (clicks1 < setting2.dailyClickLimit)) {
                        pickedConfig = setting2;
                        chosenName = placement2;
                    } else {
                        val1 = getShowCount(activity,placement3);
                        clicks1 = getClickCount(activity,placement3);
                        if ((setting3.adId.equals("")==false) && (val1 < setting3.dailyShowLimit) && (clicks1 < setting3.dailyClickLimit)) {
                            pickedConfig = setting3;
                            chosenName = placement3;
                        }
                    }
                }
                if(pickedConfig!=null) {
                    // Also sets selectedConfig, so a later showInterstitial call starts from the
                    // config being loaded.
                    selectedConfig = pickedConfig;
                    // showAd decides whether the load callbacks display the ad themselves, after
                    // the isCapped gate.
                    loadAd(pickedConfig, activity, chosenName, showAd);
                    return true;
                }else {
                    // With nothing chosen, clearing the type and id makes isAdReady return false
                    // until the next load. It also ends the retry chain started by the
                    // load-failure callbacks.
                    currentType = null;
                    currentId = null;
                }
            }

        }
        return false;
    }
    /**
     * Writes the current preference values as JSON under "nissim", with localVersion as the local
     * version in "rosie". It must list the same keys as uploadState.
     */
    private static void saveState(Activity activity) {
        // Builds a fresh AppConfig from the preferences that loadSettings stored.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        AppConfig config = new AppConfig();
        config.pure13 = sharedPreferences.getString("folk13","");
        config.pure32 = sharedPreferences.getString("folk32","");
        config.pure36 = sharedPreferences.getString("folk36","");
        config.pure14 = sharedPreferences.getString("folk14","");
        config.pure23 = sharedPreferences.getString("folk23","");
        // Like uploadState, this needs numeric strings under the four number keys; "" or any other
        // non-number makes parseLong throw.
        config.rendering = Long.parseLong(sharedPreferences.getString("advances",defaultValue));
        config.priority = Long.parseLong(sharedPreferences.getString("pardon",defaultValue));
        config.loud = Long.parseLong(sharedPreferences.getString("survey",defaultValue));
        config.pure33 = sharedPreferences.getString("folk33","");
        config.audiobooks = 0L;
        config.silky = sharedPreferences.getString("midway",defaultValue);
        config.holster = sharedPreferences.getString("macros",defaultValue);
        config.pure16 = sharedPreferences.getString("folk16","");
        config.pure34 = sharedPreferences.getString("folk34","");
        config.pure22 = sharedPreferences.getString("folk22","");
        config.pure31 = sharedPreferences.getString("folk31","");
        config.pure15 = sharedPreferences.getString("folk15","");
        config.pure35 = sharedPreferences.getString("folk35","");
        config.pure25 = sharedPreferences.getString("folk25","");
        config.ironing = Long.parseLong(sharedPreferences.getString("pouch",defaultValue));
        config.pure21 = sharedPreferences.getString("folk21","");
        config.pure24 = sharedPreferences.getString("folk24","");
        config.diagnosed = sharedPreferences.getString("posterior",defaultValue);
        config.caves = sharedPreferences.getString("township",defaultValue);
        config.pure12 = sharedPreferences.getString("folk12","");
        config.pure26 = sharedPreferences.getString("folk26","");
        config.pure11 = sharedPreferences.getString("folk11","");
        Gson gson = new Gson();
        // Gson writes the AppConfig fields as JSON, which refreshConfig reads back with fromJson.
        String json = gson.toJson(config);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The JSON and its version are written in one editor and applied together.
        editor.putLong("rosie", localVersion);
        editor.putString("nissim", json);
        editor.apply();
    }
    /**
     * True only when the loaded ad matches both the requested platform type and id, a load has
     * happened since initialize, and that platform's ad object reports loaded.
     */
    private static boolean isAdReady(Activity activity, String platform, String adId) {
        currentActivity = activity;
        // currentType is null before any load since process start and after loadInterstitial finds
        // no config.
        if(currentType==null)return false;

        // A ready ad of a different platform or id does not count. Only the exact config that was
        // loaded can be shown.
        if(currentType.equals(platform)==false) {
            return false;
        }
        // currentId is set together with currentType in loadAd and cleared together with it in
        // loadInterstitial, so it is non-null here.
        if(currentId.equals(adId)==false) {
            return false;
        }
        if(loadActivity==null) {
            return false;
        }
        if(activity==null) {
            return false;
        }
        try {
            // loadCount is reset to 0 in initialize and raised only by loadAd.
            if(loadCount == 0) {
                return false;
            }
            // Each platform has its own readiness test; a type that matches none of the three
            // names falls through to false.
            if (platform.equals(admobType)) {
                if(admobAd == null) {
                    return false;
                }
                else
                    return admobLoaded;
            } else if (platform.equals(facebookType)) {
                if (facebookAd == null) {
                    return false;
                } else
                    return facebookAd.isAdLoaded();
            } else if (platform.equals(unityType)) {
                // The Unity listener exists only when the id split into two parts in loadAd;
                // unityLoaded is set by the load callback.
                if(unityShowListener==null) {
                    return false;
                }
                else
                    return unityLoaded;
            }
        }
        catch (Exception e) {
            Log.e("debit",e.getMessage() + errorSuffix);
            if(showErrors) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return false;
    }
    private static void displayAd(Activity activity, String platform, String placement) {
        // This local prefs shadows the static prefs field.
        SharedPreferences prefs = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);

        // Before each show, whatever is stored under "cheek" is copied to "owns".
        String path = prefs.getString("cheek",defaultValue);
        showPlacement = placement;
        try {
            // Each branch checks isShowing before counting, so a second call during a show returns
            // without counting or showing anything.
            if (platform.equals(admobType)) {
                if(admobAd != null) {
                    prefs.edit().putString("owns", path).apply();
                    if (isShowing) {
                        return;
                    }
                    isShowing = true;
                    // Shows are counted before the network's show call. A show that then fails
                    // still counts toward today's limit.
                    SharedPreferences.Editor editor = prefs.edit();
                    // java.sql.Date prints yyyy-mm-dd. With the dashes removed, the key is
                    // "ahmed", then eight digits of today's date, then the placement. Counts
                    // therefore start at 0 each local day, and getShowCount reads them back. The
                    // second key counts all shows for the day under the "sentinel" name.
                    String dateStamp = "ahmed" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + loadPlacement;
                    String dateStamp2 = "ahmed" + (new Date(System.currentTimeMillis()).toString() + "");


                    editor.putLong(dateStamp, prefs.getLong(dateStamp, 0) + 1);
                    // The dashes are removed before the "sentinel" value is appended, so this
                    // total uses the same date format as the per-placement key.
                    editor.putLong(dateStamp2.replace("-", "") + prefs.getString("sentinel", defaultValue), prefs.getLong(dateStamp2.replace("-", "") + prefs.getString("sentinel", defaultValue), 0) + 1);
                    editor.apply();

                    // The AdMob callbacks set in loadAd clear isShowing on dismiss or show
                    // failure.
                    admobAd.show(activity);
                }
            } else if (platform.equals(facebookType)) {
                if(facebookAd != null) {
                    prefs.edit().putString("owns", path).apply();
                    if (isShowing) {
                        return;
                    }
                    isShowing = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    String dateStamp = "ahmed" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + loadPlacement;
                    String dateStamp2 = "ahmed" + (new Date(System.currentTimeMillis()).toString() + "");
                    editor.putLong(dateStamp, prefs.getLong(dateStamp, 0) + 1);
                    editor.putLong(dateStamp2.replace("-", "") + prefs.getString("sentinel", defaultValue), prefs.getLong(dateStamp2.replace("-", "") + prefs.getString("sentinel", defaultValue), 0) + 1);
                    editor.apply();

                    facebookAd.show();
                }
            } else if (platform.equals(unityType)) {
                prefs.edit().putString("owns", path).apply();
                if (isShowing) {
                    return;
                }
                isShowing = true;
                SharedPreferences.Editor editor = prefs.edit();
                String dateStamp = "ahmed" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + loadPlacement;
                String dateStamp2 = "ahmed" + (new Date(System.currentTimeMillis()).toString() + "");

                editor.putLong(dateStamp, prefs.getLong(dateStamp, 0) + 1);
                editor.putLong(dateStamp2.replace("-", "") + prefs.getString("sentinel", defaultValue), prefs.getLong(dateStamp2.replace("-", "") + prefs.getString("sentinel", defaultValue), 0) + 1);
                editor.apply();

                // Shows the placement half of the Unity id, and the listener built in loadAd
                // updates isShowing and the click counts.
                UnityAds.show(activity, unityPlacement, new UnityAdsShowOptions(), unityShowListener);
            } else {
                // An unknown platform type only shows the "paraguay" message, and only when
                // showErrors is on.
                if(showErrors) {
                    Toast.makeText(toastContext, prefs.getString("paraguay", defaultValue), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e) {
            Log.e("debit",e.getMessage());
            if(showErrors) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Gives today's click count for a placement. The click callbacks in loadAd write these
     * "brazilian" keys, and the count is 0 for a new day or a placement with no clicks.
     */
    private static long getClickCount(Activity activity, String placement)
    {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        String dateStamp = "brazilian" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + placement;
        return sharedPreferences.getLong(dateStamp,0);
    }
    public static void initialize(Activity activity) {
        // Starts the two SDKs. The AdMob completion callback does nothing, so loads can start
        // before initialization ends.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
                // Intentionally blank.
            }
        });
        AudienceNetworkAds.initialize(activity);

        // defaultValue is "" for every other method, so a missing string preference reads as
        // empty.
        defaultValue = "";
        separator = "-";
        SharedPreferences sharedPreferences = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        // fallbackValue, the "spyware" preference, is the default used when "benin" or "thrice" is
        // missing.
        fallbackValue = sharedPreferences.getString("spyware",defaultValue);
        // Integer.parseInt throws if the value is not a number. fallbackInt must be positive,
        // because Random.nextInt requires a positive bound.
        int fallbackInt = Integer.parseInt(sharedPreferences.getString("benin",fallbackValue));
        // localVersion is the version written with saveState and uploadState.
        localVersion = Long.parseLong(sharedPreferences.getString("benin",fallbackValue));
        // Reads 18 placement names. Each one gets a random "forbidden" value below.
        String nameShort1 = sharedPreferences.getString("widest",defaultValue);
        String nameShort2 = sharedPreferences.getString("reged",defaultValue);
        String nameShort3 = sharedPreferences.getString("chitrarath",defaultValue);

        String nameShort4 = sharedPreferences.getString("debashis",defaultValue);String nameShort5 = sharedPreferences.getString("shortest",defaultValue);
        String nameShort6 = sharedPreferences.getString("settlers",defaultValue);String nameShort7 = sharedPreferences.getString("alexis",defaultValue);
        String nameShort8 = sharedPreferences.getString("homemade",defaultValue);String nameShort9 = sharedPreferences.getString("estonia",defaultValue);
        String nameShort10 = sharedPreferences.getString("liam",defaultValue);String nameShort11 = sharedPreferences.getString("awesome",defaultValue);
        String nameShort12 = sharedPreferences.getString("antibodies",defaultValue);String nameShort13 = sharedPreferences.getString("exeter",defaultValue);
        String nameShort14 = sharedPreferences.getString("eric",defaultValue);String nameShort15 = sharedPreferences.getString("tour",defaultValue);
        String nameShort16 = sharedPreferences.getString("barriers",defaultValue);String nameShort17 = sharedPreferences.getString("reducing",defaultValue);
        String nameShort18 = sharedPreferences.getString("ghetto",defaultValue);
        
        // Resets the shared flags, so a new start never keeps a stale load or show lock.
        adsEnabled = true;
        isShowing = false;
        showErrors = false;
        isLoading = false;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // These three counters are set to zero on every start.
        editor.putLong("compliant",0);
        editor.putLong("bhagyanandana",0);
        editor.putLong("darkness",0);
        
        // Each value lies from 1 to fallbackInt. For example, with fallbackInt 5 it is one of 1 to
        // 5, and isCapped allows showing only while this value is below the config's maxKills.
        editor.putLong("forbidden" + nameShort12,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort8,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort11,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort1,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort13,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort3,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort15,new Random().nextInt(fallbackInt)+1);

        editor.putLong("forbidden" + nameShort2,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort9,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort10,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort7,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort6,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort14,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort17,new Random().nextInt(fallbackInt)+1);

        editor.putLong("forbidden" + nameShort5,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort4,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort16,new Random().nextInt(fallbackInt)+1);
        editor.putLong("forbidden" + nameShort18,new Random().nextInt(fallbackInt)+1);
        editor.apply();
        // With loadCount at 0, isAdReady reports false until the next load after this start.
        loadCount = 0;
        errorSuffix = sharedPreferences.getString("gandhik",defaultValue);
        fallbackValue = sharedPreferences.getString("spyware",defaultValue);
        // stackLimit is parsed from "thrice", with the same default and the same
        // NumberFormatException rule as fallbackInt.
        stackLimit = Integer.parseInt(sharedPreferences.getString("thrice",fallbackValue));
        // The three platform type names that loadAd, isAdReady and displayAd compare against.
        // Until these are set, no branch can match.
        unityType = sharedPreferences.getString("eastman",defaultValue);
        admobType = sharedPreferences.getString("tailor",defaultValue);
        facebookType = sharedPreferences.getString("footjob",defaultValue);
        savedVersion = 0L;
        // Same version bootstrap as in syncConfig. It ensures that "nissim" and "rosie" exist even
        // when syncConfig is not the caller.
        if(!sharedPreferences.getString("nissim",defaultValue).equals(defaultValue))
            savedVersion = sharedPreferences.getLong("rosie",0);
        if(savedVersion == 0) {
            saveState(activity);
            savedVersion = localVersion;
        }
    }
    /**
     * Gives the placement of the latest displayAd call, or null if there has been none since the
     * process started.
     */
    public static String getShowPlacement()
    {
        return showPlacement;
    }
    public static long getShowCount(Activity activity, String placement)
    {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        // Today's key is "ahmed", the eight digits of the date with dashes removed, and the
        // placement. displayAd adds to it, and the no-fill callbacks set it to 9999.
        String dateStamp = "ahmed" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + placement;
        return  sharedPreferences.getLong(dateStamp,0);
    }

    private static void loadAd(ParsedSetting setting,
                               Activity activity, String placement, boolean showAd)
    {
        // While a load is running, the new request is dropped completely; no field changes, and
        // the showAd wish of this call is lost.
        if(isLoading) {
            return;
        }
        isLoading = true;
        // The fields below hold this load's context, because the network callbacks run after this
        // method has returned.
        prefs = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        currentId = setting.adId;
        currentType = setting.type;
        currentConfig = setting;
        showWhenLoaded = showAd;
        loadActivity = activity;
        // currentTimeout is copied from the setting, though the load calls below never read it.
        currentTimeout = setting.timeout;
        appContext = activity.getApplicationContext();
        loadPlacement = placement;
        // Makes isAdReady possible. It stays 0 until the first load after initialize.
        loadCount++;
        currentActivity = activity;
        try {
            // Clears every platform's ad state first, so isAdReady cannot report an ad left from
            // an earlier load of another type.
            adFlag = false;
            unityShowListener = null;
            unityLoaded = false;
            admobLoaded = false;
            admobAd = null;
            facebookAd = null;
            if (currentType.equals(admobType)) {
                List<String> testDevices = Arrays.asList("your device id should go here");
                RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDevices).build();
                // The request configuration is set globally before the ad request is built.
                MobileAds.setRequestConfiguration(requestConfiguration);
                adRequest = new AdRequest.Builder().build();
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad shows, so isAdReady turns false and the next
                        // showInterstitial call loads a fresh ad.
                        admobAd = null;
                    }

                    // Adds one to today's click counters for the shown placement and for the
                    // "sentinel" total, which getClickCount and the daily limits then read.
                    public void onAdClicked() {
                        SharedPreferences sharedPreferences2 = currentActivity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        String dateStamp = "brazilian" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + showPlacement;
                        String dateStamp2 = "brazilian" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + sharedPreferences2.getString("sentinel",defaultValue);
                        editor.putLong(dateStamp, sharedPreferences2.getLong(dateStamp, 0) + 1);
                        editor.putLong(dateStamp2, sharedPreferences2.getLong(dateStamp2, 0) + 1);
                        editor.apply();
                        isShowing = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError aDError) {
                        // After a failed show, the ad is dropped and both locks are released, so
                        // the next showInterstitial call can load again.
                        admobAd = null;
                        isLoading = false;
                        isShowing = false;
                    }

                    // Dismissing the ad releases both locks; admobAd was already cleared when the
                    // ad showed.
                    public void onAdDismissedFullScreenContent() {
                        isLoading = false;
                        isShowing = false;
                    }
                };
                InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
                    // isLoading is cleared first, so a show failure or a later showInterstitial
                    // call can start a new load.
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        isLoading = false;
                        admobLoaded = true;
                        admobAd = interstitialAd;
                        admobAd.setFullScreenContentCallback(fullScreenContentCallback);
                        // Only loads asked to show at once do so here, and only when isCapped
                        // allows this attempt.
                        if (showWhenLoaded) {
                            if (isCapped(currentActivity, loadPlacement, currentConfig.skippedAttempts, currentConfig.interval, currentConfig.maxKills) == false) {
                                displayAd(currentActivity, currentConfig.type, loadPlacement);
                            }
                        }

                    }

                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admobAd = null;
                        // isLoading must be cleared before loadInterstitial below, or its loadAd
                        // would return immediately.
                        isLoading = false;
                        Log.i("astra", loadAdError.getMessage());
                        // Only no-fill and invalid-request errors lead to a fallback; other errors
                        // just leave the placement unused and the load ended.
                        if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL || loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            SharedPreferences sharedPreferences = currentActivity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            String dateStamp = "ahmed" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + loadPlacement;
                            // Sets today's show count to 9999, so this placement fails the
                            // show-count test in loadInterstitial for the rest of the day whenever
                            // its limit is at or below that value. loadInterstitial then moves on
                            // to the next of the three.
                            editor.putLong(dateStamp, 9999);
                            editor.apply();
                            // Retries with the same three choices. This placement now fails its
                            // show-limit test, so the next qualifying one is loaded. After each of
                            // the three is marked, and their limits are at most 9999, no config
                            // qualifies and the chain stops.
                            loadInterstitial(currentActivity, name1, config1, name2, config2, name3, config3, showWhenLoaded);
                        }
                    }
                };
                com.google.android.gms.ads.interstitial.InterstitialAd.load(loadActivity, currentId, adRequest, interstitialAdLoadCallback);
            } else if (currentType.equals(facebookType)) {
                // The Audience Network ad is created with the stored id and kept in facebookAd,
                // which isAdReady checks.
                facebookAd = new com.facebook.ads.InterstitialAd(loadActivity, currentId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    public void onError(Ad ad, AdError adError) {
                        isShowing = false;
                        facebookAd = null;
                        isLoading = false;
                        System.out.println(adError.getErrorMessage());
                        if (showErrors) {
                            Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        // No-fill and the listed error codes take the same fallback as AdMob: mark
                        // today's count as 9999 and retry with the next config.
                        if (adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203) {
                            SharedPreferences sharedPreferences = currentActivity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            String dateStamp = "ahmed" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + loadPlacement;
                            editor.putLong(dateStamp, 9999);
                            editor.apply();
                            loadInterstitial(currentActivity, name1, config1, name2, config2, name3, config3, showWhenLoaded);
                        }
                    }

                    // isLoading is cleared before any display, so a show failure can start a new
                    // load.
                    public void onAdLoaded(Ad ad) {
                        isLoading = false;
                        if (showWhenLoaded) {
                            if (isCapped(currentActivity, loadPlacement, currentConfig.skippedAttempts, currentConfig.interval, currentConfig.maxKills) == false) {
                                displayAd(currentActivity, currentConfig.type, loadPlacement);
                            }
                        }
                    }

                    public void onAdClicked(Ad ad) {
                        SharedPreferences sharedPreferences2 = currentActivity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        String dateStamp = "brazilian" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + showPlacement;
                        String dateStamp2 = "brazilian" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + sharedPreferences2.getString("sentinel",defaultValue);
                        editor.putLong(dateStamp, sharedPreferences2.getLong(dateStamp, 0) + 1);
                        editor.putLong(dateStamp2, sharedPreferences2.getLong(dateStamp2, 0) + 1);
                        editor.apply();
                        // Clearing the ad after a click makes isAdReady false, so the next
                        // showInterstitial call loads again.
                        facebookAd = null;
                        isShowing = false;
                    }

                    // isShowing is cleared at impression and at display as well as on dismiss, so
                    // the displayAd lock is released as soon as the ad appears.
                    public void onLoggingImpression(Ad ad) {
                        isShowing = false;
                    }

                    public void onInterstitialDisplayed(Ad ad) {
                        isShowing = false;
                    }

                    // Dropping the ad on dismiss makes isAdReady false, so the next show triggers
                    // a new load.
                    public void onInterstitialDismissed(Ad ad) {
                        isShowing = false;
                        facebookAd = null;
                    }
                };
                // The listener is attached through the load config and receives both the load and
                // the show events.
                facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());


            } else if (currentType.equals(unityType)) {
                // The Unity id holds "gameId#placementId".
                String[] unityId = currentId.split("#");
                unityGameId = "";
                unityPlacement = "";
                // Only ids with exactly one "#" are used. For example, "abc#def" gives game "abc"
                // and placement "def", while "abc" or "a#b#c" only clears isLoading and leaves the
                // listener null.
                if (unityId.length == 2) {
                    unityGameId = unityId[0];
                    unityPlacement = unityId[1];
                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            // Clearing the lock when the show starts lets displayAd be reached
                            // again while the Unity ad is on screen.
                            isShowing = false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            // Click counts use the same two "brazilian" keys as the other two
                            // networks.
                            isShowing = false;

                            SharedPreferences sharedPreferences2 = currentActivity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences2.edit();
                            String dateStamp = "brazilian" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + showPlacement;
                            String dateStamp2 = "brazilian" + (new Date(System.currentTimeMillis()).toString() + "").replace("-", "") + sharedPreferences2.getString("sentinel",defaultValue);
                            editor.putLong(dateStamp, sharedPreferences2.getLong(dateStamp, 0) + 1);
                            editor.putLong(dateStamp2, sharedPreferences2.getLong(dateStamp2, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            // Clearing unityLoaded after a show makes isAdReady false, so the next
                            // showInterstitial call loads again.
                            unityLoaded = false;
                            isShowing = false;
                        }

                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            unityLoaded = false;
                            isShowing = false;
                        }
                    };
                    IUnityAdsLoadListener unityAdsLoadListener = new IUnityAdsLoadListener() {

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            // A Unity load failure only releases the lock; unlike the other two
                            // networks, it sets no 9999 and starts no fallback.
                            isLoading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }

                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            unityLoaded = true;
                            isLoading = false;
                            if (showWhenLoaded) {
                                if (isCapped(currentActivity, loadPlacement, currentConfig.skippedAttempts, currentConfig.interval, currentConfig.maxKills) == false) {
                                    displayAd(currentActivity, currentConfig.type, loadPlacement);
                                }
                            }
                        }
                    };
                    // The load is started only after Unity initialization succeeds; if
                    // initialization fails, only the lock is released.
                    IUnityAdsInitializationListener unityListener = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            UnityAds.load(unityPlacement, unityAdsLoadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            isLoading = false;
                        }
                    };
                    // The third argument is the SDK's test-mode flag, which is false here.
                    UnityAds.initialize(loadActivity, unityGameId, false, unityListener);
                } else {
                    isLoading = false;
                }
            } else {
                // A type that matches none of the three names ends the load at once and shows the
                // "paraguay" message when showErrors is on.
                isLoading = false;
                if (showErrors) {
                    Toast.makeText(appContext, appContext.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE).getString("paraguay", defaultValue), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e) {
            isLoading = false;
            System.out.println(e.getMessage());
            Log.e("debit", e.getMessage() + errorSuffix);
            if (showErrors) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

}
