/*
 * Pairs an AppConfig with a single long value, amount.
 */
package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

public class ConfigWrapper {
    public AppConfig config;
    public long amount;
}
