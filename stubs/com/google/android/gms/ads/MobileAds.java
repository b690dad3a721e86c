// Stand-in for the Google Mobile Ads SDK (not the real SDK): only what this project calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start: this stand-in serves its placeholder ads offline. */
    public static void initialize(Context context) {
    }
}
