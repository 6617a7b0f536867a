/*
 * Holds one configuration record that RatingActivity rebuilds with Gson from the JSON stored under
 * "nissim". It passes pure21, pure22 and pure23 to AdManager.
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

public class AppConfig {
    /**
     * Gson fills each field from the JSON key with the same name, so renaming a field stops its
     * key from loading. Keys missing from the JSON leave null here and 0 in the long fields.
     */
    public String pure34;
    public String pure35;
    public String pure36;
    public String caves;
    public String holster;
    public String diagnosed;
    public String silky;
    public String pure32;
    public String pure33;

    public long loud;
    public long ironing;
    public long audiobooks;
    public long rendering;
    public long priority;

    public String pure11;
    public String pure12;
    public String pure13;
    public String pure14;

    public String pure15;
    public String pure16;
    public String pure21;
    public String pure22;
    public String pure23;
    public String pure24;
    public String pure25;
    public String pure26;

    public String pure31;
}
