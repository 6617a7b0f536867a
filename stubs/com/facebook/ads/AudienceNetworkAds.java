// Stand-in for Audience Network's AudienceNetworkAds (the SDK is not served here).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
