// Stand-in for Audience Network's Ad (the SDK is not served here).
package com.facebook.ads;

public interface Ad {
}
