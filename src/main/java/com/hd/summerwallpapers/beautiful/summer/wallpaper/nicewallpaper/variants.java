/*
 * Shows a horizontal gallery of thumbnails whose resource names come from two string arrays, and
 * decodes the matching full image on a background task into the main image view whenever the
 * selection settles. Three buttons act on the selected full image: save it as a JPEG under the
 * public Downloads directory, set it as wallpaper (through a home/lock choice dialog on API 24 and
 * above), or share it through a new MediaStore entry and a chooser. Settings read from the
 * "profitsseasons" SharedPreferences in onCreate (resource type, JPEG quality, file name parts)
 * feed all three paths, and counters in the same preferences are bumped after a save or set,
 * before RatingActivity is opened. AdManager interstitial calls are made from onResume after the
 * first resume and from the adapter after a count of thumbnail views, using a JSON config stored
 * under "nissim".
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class variants extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    Activity activeActivity;
    /**
     * App name from "attained" with spaces removed, e.g. "My App" becomes "MyApp"; it is the first
     * part of every saved file name.
     */
    String fileNamePrefix;
    /**
     * JPEG quality given to Bitmap.compress for both save and share; parsed in onCreate, so the
     * stored string must be a number, and compress expects 0 to 100.
     */
    int quality;
    String particle;
    String defaultQuality;
    String appName;
    String antibodies;
    String ownsValue;
    String condition;
    private Gallery gallery;
    private ImageView imageView;
    /**
     * Filled by loadResourceIds and indexed by gallery position; the full image for position p is
     * imageResIds.get(p), so both arrays must resolve the same names in the same order for
     * thumbnail and full image to match.
     */
    private ArrayList<Integer> imageResIds, thumbnailResIds;
    /**
     * Bitmap now shown in imageView; onPostExecute recycles it when a newer decode replaces it.
     */
    private Bitmap currentBitmap;
    /**
     * Decode in flight, or null once its result has been shown; superseded by each new selection
     * and cancelled in onDestroy.
     */
    private ImageLoadTask imageLoadTask;

    /**
     * When true, selections no longer start a decode, so the main image keeps whatever was last
     * shown.
     */
    boolean suppressLoad;
    /**
     * adShowCount counts interstitials requested by the adapter and picks the 32 or 25 view
     * threshold; resumeCount counts onResume calls so that the first one, right after onCreate,
     * loads nothing.
     */
    long adShowCount, resumeCount;
    SharedPreferences prefs;

    AppCompatActivity activity;
    /**
     * Thumbnail getView calls since the last interstitial or resume; the adapter increments it and
     * compares it with the threshold.
     */
    int viewCount;
    String exeterSetting;
    String defaultValue;
    String resourceType;
    String exeterSettingCopy;
    SharedPreferences.Editor editor;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the unfinished task keeps its result from being delivered to views of a
        // destroyed activity, since AsyncTask skips onPostExecute for a cancelled task.
        if (imageLoadTask != null && imageLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            imageLoadTask.cancel(true);
            imageLoadTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume follows onCreate, so resumeCount is 1 and nothing loads; from the
        // second resume on, e.g. after returning from RatingActivity or the share chooser, an
        // interstitial load is requested.
        resumeCount++;
        viewCount = 0;

        if (resumeCount > 1) {
            SharedPreferences prefs1 = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
            prefs1.getString("owns", "");

            // The stored JSON must parse to a non-null AppConfig because its pure11, pure12 and
            // pure13 fields are read directly below.
            String json = prefs1.getString("nissim", "");

            Gson gs1 = new Gson();

            AppConfig envelope1 = gs1.fromJson(json, AppConfig.class);

            AdManager.loadInterstitial(activity, antibodies, envelope1.pure11, exeterSetting, envelope1.pure12, exeterSettingCopy, envelope1.pure13, false);
        }
    }

    /**
     * Decodes the selected full image from its raw resource and applies it with the flag matching
     * location; only the three strings sent by the dialog buttons do anything. The four-argument
     * setBitmap needs API 24, which is why onClick reaches this only through the dialog on N and
     * above. Each branch then increments "iri" and "bhagyanandana", copies "dumping" into "tags"
     * and opens RatingActivity.
     */
    private void setWallpaperTo(String location) {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        int position = gallery.getSelectedItemPosition();
        InputStream stream = getResources().openRawResource(imageResIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(stream);

        try {
            stream.close();
            switch (location) {
                case "home_and_lock":
                    // Home and lock are separate flags, so the same bitmap is set twice, once per
                    // screen.
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("iri", (prefs.getLong("iri", 0) + 1));
                    editor.putLong("bhagyanandana", (prefs.getLong("bhagyanandana", 0) + 1));
                    editor.putString("tags", prefs.getString("dumping", defaultValue));
                    editor.apply();
                    prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, RatingActivity.class));
                    break;
                case "home":
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putLong("bhagyanandana", (prefs.getLong("bhagyanandana", 0) + 1));
                    editor.putLong("iri", (prefs.getLong("iri", 0) + 1));
                    editor.putString("tags", prefs.getString("dumping", defaultValue));
                    editor.apply();
                    prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, RatingActivity.class));
                    break;
                case "lock":
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("iri", (prefs.getLong("iri", 0) + 1));
                    editor.putLong("bhagyanandana", (prefs.getLong("bhagyanandana", 0) + 1));
                    editor.putString("tags", prefs.getString("dumping", defaultValue));
                    editor.apply();
                    prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, RatingActivity.class));
                    break;
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes bitmap as JPEG at the given quality into Downloads, or a subfolder of it: folder ""
     * or "  " gives ".../Download/fileName", "x" gives ".../Download/x/fileName". No extension is
     * added, so fileName must carry any it needs. An existing file of that name is deleted so the
     * new one replaces it. Returns false on any write exception, which onClick uses to skip the
     * preference update and rating screen.
     */
    private boolean saveBitmap(Bitmap bitmap, String fileName, String folder) {
        String extStore = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String fullPath;
        if (folder == null || folder.equals("") || folder.trim().equals("")) {
            fullPath = extStore;
        } else {
            fullPath = extStore + '/' + folder;
        }

        File dir = new File(fullPath);
        try {
            // A failed mkdirs is not reported; the write below then throws and the method returns
            // false.
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            File imageFile = new File(dir, fileName);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Each call inserts a new row titled "title" into the external image collection, writes the
     * JPEG into it through the resolver, and only then offers the URI to a chooser; if writing
     * fails, no chooser appears.
     */
    private void shareBitmap(Bitmap bitmap) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            OutputStream outstream = getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        boolean purchased = false;
        activity = this;
        adShowCount = 0;
        resumeCount = 0;
        AdManager.loadSettings(this);
        AdManager.initialize(this);
        AdManager.syncConfig(this, purchased);

        prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
        editor = prefs.edit();
        defaultValue = "";


        defaultQuality = prefs.getString("spyware", defaultValue);
        antibodies = prefs.getString("antibodies", defaultValue);
        condition = prefs.getString("cheek", defaultValue);
        resourceType = prefs.getString("baridbaran", defaultValue);
        exeterSetting = prefs.getString("exeter", defaultValue);
        particle = prefs.getString("particle", defaultValue);
        ownsValue = prefs.getString("pimp", defaultValue);
        appName = prefs.getString("attained", defaultValue);
        fileNamePrefix = appName.replace(" ", "");
        // Falls back to the "spyware" string when "benin" is absent; if neither holds a number,
        // e.g. both empty, parseInt throws NumberFormatException and onCreate fails.
        quality = Integer.parseInt(prefs.getString("benin", defaultQuality));
        // Reads the same key as exeterSetting, so the two values are equal.
        exeterSettingCopy = prefs.getString("exeter", defaultValue);


        viewCount = 0;
        editor = prefs.edit();
        // Each creation copies "pimp" into "owns" and adds one to "earns".
        editor.putString("owns", ownsValue);
        editor.putLong("earns", (prefs.getLong("earns", 0) + 1));
        editor.apply();

        prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);

        // 24 is only the initial capacity; the lists grow to however many names resolve.
        imageResIds = new ArrayList<>(24);
        thumbnailResIds = new ArrayList<>(24);
        final String packageName = getApplication().getPackageName();

        setContentView(R.layout.kanye);
        Resources res = getResources();

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adview = findViewById(R.id.adView);
        adview.loadAd(adRequest);

        // R.array.williams lists the full-image names and R.array.friendly the thumbnail names.
        loadResourceIds(res, packageName, R.array.williams, R.array.friendly);

        gallery = findViewById(R.id.linksys);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With callbacks off during a fling, selection is reported only once the gallery settles,
        // so a fast swipe starts one decode instead of one per item passed.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.everything).setOnClickListener(this);
        findViewById(R.id.tragedy).setOnClickListener(this);
        findViewById(R.id.smiley).setOnClickListener(this);

        imageView = findViewById(R.id.sparks);
    }

    /**
     * Resolves each name to an identifier of type resourceType in this package; getIdentifier
     * returns 0 for an unknown name, and that entry is dropped. Thumbnails are loaded first, then
     * full images, each list independently.
     */
    private void loadResourceIds(Resources res, String packageName, int idsArray, int thumbnailIdsArray) {
        for (String id : res.getStringArray(thumbnailIdsArray)) {
            int identifier = res.getIdentifier(id, resourceType, packageName);
            if (identifier != 0) {
                thumbnailResIds.add(identifier);
            }
        }
        for (String id : res.getStringArray(idsArray)) {
            int identifier = res.getIdentifier(id, resourceType, packageName);
            if (identifier != 0) {
                imageResIds.add(identifier);
            }
        }
    }
    /**
     * The transparent window background lets the layout's own shape show, and wrap-content sizing
     * keeps the dialog to its buttons. Each button passes its location string to setWallpaperTo
     * and then dismisses; close only dismisses.
     */
    private void showSetOptionsDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.systems);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button lock = dialog.findViewById(R.id.lock_screen);
        Button lockAndHome = dialog.findViewById(R.id.home_and_lock_screen);
        Button home = dialog.findViewById(R.id.home_screen);
        ImageView close = dialog.findViewById(R.id.close);

        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        lock.setOnClickListener(v -> {
            setWallpaperTo("lock");
            dialog.dismiss();
        });
        lockAndHome.setOnClickListener(v -> {
            setWallpaperTo("home_and_lock");
            dialog.dismiss();
        });
        home.setOnClickListener(v -> {
            setWallpaperTo("home");
            dialog.dismiss();
        });
    }

    @Override
    public void onClick(View clicked) {
        // Every case decodes or reads the image for gallery.getSelectedItemPosition(), so the
        // index into imageResIds is the item the user sees centred.
        switch (clicked.getId()) {
            case R.id.everything:
                int position = gallery.getSelectedItemPosition();
                int resId = imageResIds.get(position);
                String project = prefs.getString("hundreds", defaultValue);
                String category = prefs.getString("toolbar", defaultValue);
                InputStream saveStream = activity.getResources().openRawResource(resId);
                Bitmap bmp = BitmapFactory.decodeStream(saveStream);
                try {
                    saveStream.close();
                } catch (IOException e) {
                    Log.e("puzzles", e.getMessage());
                }

                String[] names = getResources().getStringArray(R.array.williams);
                // File name is prefix + "toolbar" value + resource name + "hundreds" value, e.g.
                // prefix "A", category "B", names[2] "C", project "D" give "ABCD". names comes
                // from the same array as imageResIds, so position lines up only if every name
                // resolved.
                String imageName = fileNamePrefix + category + names[position] + project;


                // The bitmap and name are built before the permission check so the listener, which
                // may run after a system dialog, has them ready.
                Dexter.withContext(activity)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {

                            // A failed save stops here, so neither "tags" nor RatingActivity
                            // changes.
                            if (saveBitmap(bmp, imageName, "") == false) {
                                return;
                            }

                            SharedPreferences prefs = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                            String dump = prefs.getString("barrow", defaultValue);
                            // "tags" becomes the "barrow" value followed by the saved file name.
                            prefs.edit().putString("tags", dump + imageName).apply();

                            activity.startActivity(new Intent(activity, RatingActivity.class));

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing the token lets the system permission prompt appear rather
                        // than leaving the request pending.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
                break;
            case R.id.tragedy:
                // On API 24 and above the user picks home, lock or both; below that, the raw
                // stream is handed to the Context.setWallpaper call, which has no screen choice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showSetOptionsDialog();
                } else {
                    int pos = gallery.getSelectedItemPosition();
                    try {
                        InputStream wallpaperStream = getResources().openRawResource(imageResIds.get(pos));
                        setWallpaper(wallpaperStream);
                        wallpaperStream.close();
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("puzzles", e.getMessage());
                        break;
                    }

                    // A failed setWallpaper breaks out above, so these counters move only after a
                    // set.
                    editor = prefs.edit();
                    editor.putLong("iri", (prefs.getLong("iri", 0) + 1));
                    editor.putLong("bhagyanandana", (prefs.getLong("bhagyanandana", 0) + 1));
                    editor.putString("tags", prefs.getString("dumping", defaultValue));
                    editor.apply();
                    prefs = getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                    startActivity(new Intent(this, RatingActivity.class));
                }
                break;
            // Decoded before the permission check for the same reason as the save case; the share
            // runs only if both storage permissions are granted, otherwise nothing happens.
            case R.id.smiley:
                int pos2 = gallery.getSelectedItemPosition();
                int resId2 = imageResIds.get(pos2);

                InputStream shareStream = activity.getResources().openRawResource(resId2);
                Bitmap bmp2 = BitmapFactory.decodeStream(shareStream);
                try {
                    shareStream.close();
                } catch (IOException e) {
                    Log.e("puzzles", e.getMessage());
                }

                Dexter.withContext(activity)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {

                            shareBitmap(bmp2);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (imageLoadTask != null && imageLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            imageLoadTask.cancelDecode();
        }
        if (!suppressLoad) {
            imageLoadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView arg0) {
    }

    /**
     * Decodes one full image off the main thread and shows it in the activity's image view. Each
     * task owns its own decodeOptions, so cancelling one does not affect the next.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        variants activity;
        BitmapFactory.Options decodeOptions;

        ImageLoadTask(final variants activity) {
            super();
            this.activity = activity;
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inDither = false;
            // Full ARGB_8888 colour with no dithering at decode; dithering and filtering are
            // turned on at the drawable in onPostExecute.
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks an in-progress BitmapFactory decode using these options to stop
         * early, and cancel(true) marks the task cancelled so its result is not shown.
         */
        void cancelDecode() {
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... position) {
            // A task cancelled before it started skips the decode entirely.
            if (isCancelled())
                return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.imageResIds.get(position[0]), decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            if (bmp == null)
                return;
            // mCancel is set by requestCancelDecode; a bitmap that finished decoding for a
            // superseded selection is recycled instead of shown.
            if (isCancelled() || decodeOptions.mCancel) {
                bmp.recycle();
                return;
            }

            if (activity.currentBitmap != null)
                activity.currentBitmap.recycle();

            ImageView iv = activity.imageView;
            iv.setImageBitmap(bmp);
            activity.currentBitmap = bmp;

            Drawable drawable = iv.getDrawable();

            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            iv.postInvalidate();
            // Clearing the reference tells onItemSelected and onDestroy that no decode is in
            // flight.
            activity.imageLoadTask = null;
        }
    }

    /**
     * Sizes the gallery by the thumbnail list; item and id are both the position, which the
     * activity maps to resource ids itself.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        variants activity;

        ImageAdapter(variants activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailResIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This is the activity's viewCount, the same field compared below. The first
            // interstitial comes on the 33rd call (viewCount > 32), later ones every 26th:
            // viewCount reaches 33, the ad is requested, viewCount returns to 0 and adShowCount to
            // 1, then 26 more calls trigger the next.
            viewCount++;

            if ((adShowCount == 0 && activity.viewCount > 32) || (adShowCount != 0 && activity.viewCount > 25)) {
                SharedPreferences prefs = activity.getSharedPreferences("profitsseasons", Context.MODE_PRIVATE);
                String json = prefs.getString("nissim", "");

                Gson gs = new Gson();
                AppConfig env = gs.fromJson(json, AppConfig.class);

                adShowCount += 1;
                activity.viewCount = 0;

                AdManager.showInterstitial(variants.this.activity, antibodies, env.pure11, exeterSetting, env.pure12, exeterSettingCopy, env.pure13);
            }
            int resId = thumbnailResIds.get(position);

            // A recycled convertView is reused instead of inflating a new one, so scrolling
            // creates only as many views as are visible.
            ImageView imageView = (convertView == null)
                    ? (ImageView) this.inflater.inflate(R.layout.parks, parent, false)
                    : (ImageView) convertView;

            imageView.setImageResource(resId);

            Drawable drawable = imageView.getDrawable();

            // Dithering is set only when the resource produced a drawable; otherwise the failure
            // is logged and the empty view is still returned.
            if (drawable != null)
                drawable.setDither(true);
            else
                Log.e("jumping", String.format("emerged", resId, position));

            return imageView;
        }
    }
}
