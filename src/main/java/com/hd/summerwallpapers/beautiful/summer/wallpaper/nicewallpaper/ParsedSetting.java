package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

/**
 * Parses one comma-separated line of at least eight fields: daily show limit, daily click limit,
 * skipped attempts, max kills, interval, timeout, network type and ad id. Spaces are removed from
 * every field before use.
 */
public class ParsedSetting {

    long dailyShowLimit;
    long dailyClickLimit;
    long skippedAttempts;
    long maxKills;
    long interval;
    long timeout;
    String type;
    String adId;

    public ParsedSetting(String str) {
        String[] arr = str.split(",");
        if (arr.length > 7) {
            // Fields 0 to 5 must parse as long. If any check fails, or there are fewer than eight
            // fields, every value stays zero or empty.
            if (isNumeric(arr[0].replace(" ", "")) == false
                    || isNumeric(arr[1].replace(" ", "")) == false
                    || isNumeric(arr[2].replace(" ", "")) == false
                    || isNumeric(arr[3].replace(" ", "")) == false
                    || isNumeric(arr[4].replace(" ", "")) == false
                    || isNumeric(arr[5].replace(" ", "")) == false
            ) {
                dailyShowLimit = 0;
                dailyClickLimit = 0;
                skippedAttempts = 0;
                maxKills = 0;
                interval = 0;
                timeout = 0;
                type = "";
                adId = "";
            } else {
                dailyShowLimit = Long.parseLong(arr[0].replace(" ", ""));
                dailyClickLimit = Long.parseLong(arr[1].replace(" ", ""));
                skippedAttempts = Long.parseLong(arr[2].replace(" ", ""));
                maxKills = Long.parseLong(arr[3].replace(" ", ""));
                interval = Long.parseLong(arr[4].replace(" ", ""));
                // The interval is clamped to at least 1, so "0" or "-3" becomes 1.
                if (interval < 1) interval = 1;
                timeout = Long.parseLong(arr[5].replace(" ", ""));
                type = arr[6].replace(" ", "").toLowerCase();
                adId = arr[7].replace(" ", "");
            }
        } else {
            dailyShowLimit = 0;
            dailyClickLimit = 0;
            skippedAttempts = 0;
            maxKills = 0;
            interval = 0;
            timeout = 0;
            type = "";
            adId = "";
        }
    }

    /**
     * True only when the whole string parses as a signed long. Empty text and values beyond the
     * long range give false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

}
