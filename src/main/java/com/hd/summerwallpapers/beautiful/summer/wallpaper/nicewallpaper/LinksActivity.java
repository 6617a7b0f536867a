/*
 * Shows eight entries whose titles, shared genre label and target package names all come from the
 * "profitsseasons" preferences. Tapping an entry's image opens that package through the store app
 * named by "solaris", using the "arbor" prefix. If that app does not handle the link, a web
 * address built from the "gravity" prefix is opened instead. On create and on destroy the screen
 * writes its "raza" value to "owns", which RatingActivity.onResume reads when the user comes back
 * to decide whether to close.
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class LinksActivity extends AppCompatActivity {

    /**
     * Set once in onCreate. The image listeners read package names from it at tap time, so a key
     * that changes after the screen opens is used on the next tap.
     */
    SharedPreferences prefs;
    String webLinkPrefix;

    /**
     * Like raza, storePackage and webLinkPrefix, this is read once in onCreate. A missing key
     * gives the empty string, and the link is then built from the package name alone.
     */
    String storeLinkPrefix;
    String emptyValue;
    String raza;
    String storePackage;

    @Override
    protected void onPause() {

        super.onPause();

    }

    /**
     * Builds storeLinkPrefix + packageName as a VIEW intent and asks PackageManager for every
     * activity that can handle it. It launches the first one whose owning app has the package
     * storePackage. For example, prefix P and package "a.b" give the URI "Pa.b". When no handler
     * belongs to storePackage, including when the list is empty, it opens webLinkPrefix +
     * packageName with a plain VIEW intent.
     */
    public void openAppLink(Context context, String packageName) {

        boolean foundDefaultStore = false;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLinkPrefix + packageName));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo rInfo : list) {
            // Compares the package of the app that owns the handler, not the activity class name.
            // The class name is used only to pin the component below.
            if (rInfo.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ComponentName comp = new ComponentName(rInfo.activityInfo.applicationInfo.packageName, rInfo.activityInfo.name);
                // Starts the store in its own task, resets that task if needed and clears any
                // activities above the target, so the store page opens fresh.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);
                context.startActivity(intent);
                foundDefaultStore = true;
                // Stops at the first match, so at most one store activity is launched and the web
                // fallback is skipped.
                break;
            }
        }
        if (foundDefaultStore == false) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(webLinkPrefix + packageName));
            context.startActivity(i);
        }

    }

    /**
     * Has the public (View) signature that an XML android:onClick attribute needs. It only closes
     * the screen, as the back button does.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaves "owns" equal to "raza", one of the values for which RatingActivity.onResume
        // closes itself when the user returns from this screen.
        getSharedPreferences("profitsseasons", Context.MODE_PRIVATE).edit().putString("owns", this.raza).apply();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ashu);

        Button back = findViewById(R.id.gloucester);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);

        // Default for every lookup below. A missing key gives empty text on screen and an empty
        // package name in the tap handlers.
        emptyValue = "";

        storeLinkPrefix = prefs.getString("arbor", emptyValue);
        raza = prefs.getString("raza", emptyValue);
        storePackage = prefs.getString("solaris", emptyValue);
        webLinkPrefix = prefs.getString("gravity", emptyValue);
        // Writes the marker at creation as well, so it is set while this screen is still open and
        // not only after destroy.
        getSharedPreferences("profitsseasons", Context.MODE_PRIVATE).edit().putString("owns", this.raza).apply();

        // Each of the eight entries below reuses the title, genre and image variables. An entry
        // takes its title from its own key and the same "eats" text as the others. Its image opens
        // the package stored under its own key. Only this first entry also fills a subtitle.
        TextView title = findViewById(R.id.infrared);
        title.setText(prefs.getString("talleen", emptyValue));

        TextView subtitle = findViewById(R.id.celtic);
        subtitle.setText(prefs.getString("renovation", emptyValue));

        TextView genre = findViewById(R.id.warehouses);
        genre.setText(prefs.getString("eats", emptyValue));

        ImageView image = findViewById(R.id.herman);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reads the package name when the image is tapped, not when the listener is built.
                openAppLink(LinksActivity.this, prefs.getString("linked", emptyValue));
            }
        });


        // From here on, the three variables are pointed at the next entry's views. The previous
        // entry keeps the text and listener it was already given.
        title = findViewById(R.id.editorials);
        title.setText(prefs.getString("canberra", emptyValue));

        genre = findViewById(R.id.kudoz);
        genre.setText(prefs.getString("eats", emptyValue));

        image = findViewById(R.id.tumble);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openAppLink(LinksActivity.this, prefs.getString("katy", emptyValue));
            }
        });

        title = findViewById(R.id.somewhere);
        title.setText(prefs.getString("sabarinathan", emptyValue));

        genre = findViewById(R.id.promotions);
        genre.setText(prefs.getString("eats", emptyValue));

        image = findViewById(R.id.colleague);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openAppLink(LinksActivity.this, prefs.getString("qutub", emptyValue));
            }
        });

        title = findViewById(R.id.bnet);
        title.setText(prefs.getString("phenil", emptyValue));

        genre = findViewById(R.id.pakistani);
        genre.setText(prefs.getString("eats", emptyValue));

        image = findViewById(R.id.inpatient);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openAppLink(LinksActivity.this, prefs.getString("versa", emptyValue));
            }
        });


        title = findViewById(R.id.pradyot);
        title.setText(prefs.getString("midlands", emptyValue));

        genre = findViewById(R.id.nature);
        genre.setText(prefs.getString("eats", emptyValue));

        image = findViewById(R.id.ramada);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openAppLink(LinksActivity.this, prefs.getString("travelers", emptyValue));
            }
        });

        title = findViewById(R.id.vighneshvignesh);
        title.setText(prefs.getString("coins", emptyValue));

        genre = findViewById(R.id.serbia);
        genre.setText(prefs.getString("eats", emptyValue));

        image = findViewById(R.id.wajid);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openAppLink(LinksActivity.this, prefs.getString("cattle", emptyValue));
            }
        });

        title = findViewById(R.id.libya);
        title.setText(prefs.getString("attractive", emptyValue));

        genre = findViewById(R.id.remains);
        genre.setText(prefs.getString("eats", emptyValue));

        image = findViewById(R.id.damage);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openAppLink(LinksActivity.this, prefs.getString("pencil", emptyValue));
            }
        });

        title = findViewById(R.id.appl);
        title.setText(prefs.getString("violent", emptyValue));

        genre = findViewById(R.id.unusually);
        genre.setText(prefs.getString("eats", emptyValue));

        image = findViewById(R.id.rewards);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openAppLink(LinksActivity.this, prefs.getString("syllabus", emptyValue));
            }
        });

        // Runs after all entries are set up and only changes the root layout's background.
        RelativeLayout ll = findViewById(R.id.mainLL);
        ll.setBackgroundColor(Color.BLACK);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
