/*
 * Picks one mode each time it opens: ask for a rating, open a link, or open LinksActivity. The
 * choice is driven by counters in the "profitsseasons" preferences: "set_or_save_count" counts
 * visits and "beaches" counts rating attempts. It also preloads an interstitial through AdManager
 * using fields of the JSON config. Before leaving for a link or a review, it writes marker values
 * to "owns". When the user comes back, onResume reads "owns" to decide whether to close or to load
 * the ad again. The "ok" button tries to show the ad or closes the screen, and the second button
 * carries out the chosen mode.
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class RatingActivity extends AppCompatActivity {

    SharedPreferences prefs;
    Activity activity;

    /**
     * Reset in onCreate, so the first onResume brings it to 1. Only later resumes, after returning
     * from another screen, run the "owns" check.
     */
    long resumeCount;

    /**
     * All of these are read once in onCreate. raza, cheek and ownsValue (key "limit") are the
     * three "owns" values that make onResume close the screen, and particle is what this screen
     * writes to "owns" itself.
     */
    String raza;
    String reged;
    String sentinel;
    String liam;
    String ghetto;
    String ownsValue;
    String particle;
    String cheek;

    /**
     * Stored count of presses of the rating button. While it is 0, rate mode can still be chosen.
     */
    long rateCount;
    /**
     * Visit number after this visit's increment, so the first launch sees 1.
     */
    long visitCount;

    /**
     * After onCreate's selection exactly one of these three is true. The button listeners read
     * them at tap time.
     */
    boolean rateMode;
    boolean openUrlMode;
    boolean openListMode;

    /**
     * Becomes true once the rating button has been pressed. After that, "ok" closes the screen
     * instead of trying the interstitial.
     */
    boolean rated = false;

    /**
     * Chooses the prefix by the body's form. An all-digit body such as "12345" is appended to the
     * "calling" prefix, and any other body, such as "abc", to the "matt" prefix. The result is
     * opened with a plain VIEW intent.
     */
    private void openLink(String bodyString) {
        SharedPreferences prefs2 = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);

        String link = "";
        if (TextUtils.isDigitsOnly(bodyString)) {
            link = prefs2.getString("calling", "");
            link = link + bodyString;
        } else {
            link = prefs2.getString("matt", "");
            link = link + bodyString;
        }

        Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(i2);
    }

    @Override
    protected void onDestroy() {
        // Writes particle to "owns" on the way out, as onCreate does.
        getSharedPreferences("profitsseasons", Context.MODE_PRIVATE).edit().putString("owns", this.particle).apply();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        resumeCount = 0;

        activity = this;
        prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);

        raza = prefs.getString("raza", "");
        reged = prefs.getString("reged", "");
        // A local copy that shadows the field. For example, a stored count of 5 becomes 6 for this
        // visit and is then copied into the field.
        long visitCount = prefs.getLong("set_or_save_count", 0);
        sentinel = prefs.getString("sentinel", "");
        liam = prefs.getString("liam", "");
        ghetto = prefs.getString("ghetto", "");
        ownsValue = prefs.getString("limit", "");
        particle = prefs.getString("particle", "");
        cheek = prefs.getString("cheek", "");
        rateCount = prefs.getLong("beaches", 0);

        visitCount++;
        this.visitCount = visitCount;
        // Saved right away, so the visit counts even if the screen closes at once.
        prefs.edit().putLong("set_or_save_count", this.visitCount).apply();

        // Sets "owns" to particle. On a later resume the screen closes only if "owns" by then
        // holds raza, cheek or the "limit" value.
        getSharedPreferences("profitsseasons", Context.MODE_PRIVATE).edit().putString("owns", this.particle).apply();

        setContentView(R.layout.hunting);

        Button ok = findViewById(R.id.featuring);

        RatingBar ratingBar = findViewById(R.id.racial);
        // Hidden until rate mode is chosen.
        ratingBar.setVisibility(View.GONE);

        TextView titleTV = findViewById(R.id.nist);
        titleTV.setText(prefs.getString("baghdad", ""));

        TextView info = findViewById(R.id.deal);
        info.setText(prefs.getString("tags", ""));

        rateMode = false;
        openUrlMode = false;
        openListMode = false;

        // While AdManager.getShowCount stays below 4 and no rating is recorded, the three modes
        // rotate: visit 1 rates, 2 opens the link, 3 opens the list and 4 rates again. Otherwise
        // rating drops out, odd visits open the link and even visits open the list.
        if (AdManager.getShowCount(this, sentinel) < 4 && rateCount == 0) {
            // For example, with fewer than 4 shows and no rating yet, visit 7 gives 7 % 3 = 1 and
            // selects rate mode.
            if (this.visitCount % 3 == 1) {
                rateMode = true;
            }
            if (this.visitCount % 3 == 2) {
                openUrlMode = true;
            }
            if (this.visitCount % 3 == 0) {
                openListMode = true;
            }

        } else {
            // For example, once the first branch no longer applies, visit 7 is odd and opens the
            // link, while visit 8 opens the list.
            if (this.visitCount % 2 == 1) {
                openUrlMode = true;
            } else {
                openListMode = true;
            }
        }


        // When AdManager.adsEnabled is false and nothing has been rated yet, rate mode replaces
        // whatever mode was picked above and "ok" is hidden.
        if (AdManager.adsEnabled == false && rateCount == 0) {
            rateMode = true;
            openListMode = false;
            openUrlMode = false;
            ok.setVisibility(View.GONE);
        }

        if (rateMode) {
            ratingBar.setVisibility(View.VISIBLE);
            // From visit 4 onward, rate mode hides "ok", leaving the back button and the rating
            // button.
            if (this.visitCount > 3) {
                ok.setVisibility(View.GONE);
            }
        }

        TextView additionalText = findViewById(R.id.edge);

        // Only one mode is true, so exactly one of these three texts is shown.
        if (openUrlMode) {
            additionalText.setText(prefs.getString("traveller", ""));
        }
        if (openListMode) {
            additionalText.setText(prefs.getString("guilty", ""));
        }
        if (rateMode) {
            additionalText.setText(prefs.getString("another", ""));
        }

        // The config is kept as JSON under "nissim" and is parsed again on each use. Its pure21 to
        // pure23 fields feed AdManager.loadInterstitial and AdManager.showInterstitial.
        String jsonData = prefs.getString("nissim", "");
        Gson gson = new Gson();
        AppConfig data = gson.fromJson(jsonData, AppConfig.class);


        // Loads the interstitial when the screen opens so it can be shown when "ok" is pressed.
        // The last argument passed here is false.
        AdManager.loadInterstitial(activity, liam, data.pure21, reged, data.pure22, ghetto, data.pure23, false);

        Button back = findViewById(R.id.shift);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                activity.finish();
            }
        });

        ok.setText(prefs.getString("rossi", ""));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (rated) {
                    activity.finish();
                } else {
                    // Reads the config again at click time, so changes saved since onCreate are
                    // used.
                    SharedPreferences prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);

                    String jsonData = prefs.getString("nissim", "");
                    Gson gson = new Gson();
                    AppConfig data = gson.fromJson(jsonData, AppConfig.class);


                    // The screen closes only when AdManager.showInterstitial returns false.
                    if (!AdManager.showInterstitial(activity, liam, data.pure21, reged, data.pure22, ghetto, data.pure23))
                        activity.finish();
                }
            }
        });

        Button ok2 = findViewById(R.id.diane);
        ok2.setText(prefs.getString("whois", ""));
        ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (openUrlMode) {
                    // Marks "owns" with the "limit" value before leaving. When the user returns,
                    // onResume sees one of its close markers and finishes.
                    getSharedPreferences("profitsseasons", Context.MODE_PRIVATE).edit().putString("owns", ownsValue).apply();

                    String bodyString = prefs.getString("midway", "");

                    openLink(bodyString);
                }

                if (openListMode) {
                    // Does not write "owns" here. LinksActivity writes raza on create, so coming
                    // back from the list also closes this screen.
                    activity.startActivity(new Intent(activity, LinksActivity.class));
                }

                // The attempt is counted in "beaches" before the review starts. Once that count is
                // nonzero, neither the rotation nor the adsEnabled override chooses rate mode
                // again.
                if (rateMode) {

                    // Sets the same close marker as the link mode, because the review flow or
                    // store page may take the user away.
                    getSharedPreferences("profitsseasons", Context.MODE_PRIVATE).edit().putString("owns", ownsValue).apply();

                    // Uses the count read in onCreate, so one press turns 0 into 1, which removes
                    // rate mode from later visits.
                    getSharedPreferences("profitsseasons", Context.MODE_PRIVATE).edit().putLong("beaches", rateCount + 1).apply();

                    String packageName = getPackageName();
                    // Uses the in-app review flow from API 21 onward and opens the store page on
                    // older devices.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(packageName);
                    } else {
                        openStoreLink(activity, packageName);
                    }

                    // Turns "ok" into a back button and hides the rating controls and this button,
                    // so the screen shows only "BACK".
                    ok.setVisibility(View.VISIBLE);

                    ok.setText("BACK");
                    ok.setBackgroundResource(R.drawable.arcadia);

                    ratingBar.setVisibility(View.GONE);
                    additionalText.setVisibility(View.GONE);
                    ok2.setVisibility(View.GONE);

                    rated = true;
                }
            }
        });

    }

    /**
     * Follows the same store-then-web logic as LinksActivity.openAppLink, but reads the "arbor",
     * "solaris" and "gravity" keys afresh on each call.
     */
    public void openStoreLink(Context context, String packageName) {

        SharedPreferences prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);

        String storeLinkPrefix = prefs.getString("arbor", "");
        String storePackage = prefs.getString("solaris", "");
        String webLinkPrefix = prefs.getString("gravity", "");

        boolean foundDefaultStore = false;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLinkPrefix + packageName));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo rInfo : list) {
            if (rInfo.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ComponentName comp = new ComponentName(rInfo.activityInfo.applicationInfo.packageName, rInfo.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);
                context.startActivity(intent);
                foundDefaultStore = true;
                break;
            }
        }
        if (foundDefaultStore == false) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(webLinkPrefix + packageName));
            context.startActivity(i);
        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        resumeCount += 1;

        // Acts only when returning to this screen. If "owns" still holds the "raza", "cheek" or
        // "limit" value, the screen closes. Any other value re-runs AdManager.loadInterstitial with
        // the stored config and the screen stays open.
        if (resumeCount > 1) {

            boolean reloadConfig = false;

            SharedPreferences prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);

            String owns = prefs.getString("owns", "");
            // For example, if "owns" equals cheek, reloadConfig stays false and the screen
            // finishes. If "owns" still equals particle, and particle is none of the three
            // markers, the ad is loaded again and the screen stays open.
            if (owns.equals(this.raza) == false && owns.equals(this.cheek) == false && owns.equals(this.ownsValue) == false) {
                reloadConfig = true;
            }

            if (reloadConfig) {
                String jsonData = prefs.getString("nissim", "");
                Gson gson = new Gson();
                AppConfig data = gson.fromJson(jsonData, AppConfig.class);


                AdManager.loadInterstitial(activity, liam, data.pure21, reged, data.pure22, ghetto, data.pure23, false);
            }

            if (reloadConfig == false) {
                finish();
            }
        }

    }

    /**
     * A failed request reaches the else branch, which shows the message and opens the store link.
     */
    private void requestReview(String packId) {

        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // Both the request and the launch run asynchronously. This method returns before either
        // one completes, and the caller has already switched the screen to its rated state.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                // The flow's completion does not tell whether a review was actually left, so there
                // is nothing to check here.
                flow.addOnCompleteListener(task2 -> {
                    // Nothing to do once the review flow finishes.
                });

            } else {
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openStoreLink(activity, packId);
            }
        });
    }

}
