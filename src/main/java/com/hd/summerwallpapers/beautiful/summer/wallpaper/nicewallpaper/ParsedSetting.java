package com.hd.summerwallpapers.beautiful.summer.wallpaper.nicewallpaper;

/**
 * Parses one comma-separated line of at least eight fields: id, start, end, step, count, timeout,
 * type and code. Spaces are removed from every field before use.
 */
public class ParsedSetting {

    long idValue;
    long startValue;
    long endValue;
    long stepValue;
    long count;
    long timeout;
    String type;
    String code;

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
                idValue = 0;
                startValue = 0;
                endValue = 0;
                stepValue = 0;
                count = 0;
                timeout = 0;
                type = "";
                code = "";
            } else {
                idValue = Long.parseLong(arr[0].replace(" ", ""));
                startValue = Long.parseLong(arr[1].replace(" ", ""));
                endValue = Long.parseLong(arr[2].replace(" ", ""));
                stepValue = Long.parseLong(arr[3].replace(" ", ""));
                count = Long.parseLong(arr[4].replace(" ", ""));
                // Count is clamped to at least 1, so "0" or "-3" becomes 1.
                if (count < 1) count = 1;
                timeout = Long.parseLong(arr[5].replace(" ", ""));
                type = arr[6].replace(" ", "").toLowerCase();
                code = arr[7].replace(" ", "");
            }
        } else {
            idValue = 0;
            startValue = 0;
            endValue = 0;
            stepValue = 0;
            count = 0;
            timeout = 0;
            type = "";
            code = "";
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
