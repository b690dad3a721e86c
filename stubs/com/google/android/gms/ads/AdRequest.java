// Stand-in for the Google Mobile Ads SDK (not the real SDK): only what this project calls.
package com.google.android.gms.ads;

import java.util.regex.Pattern;

public final class AdRequest {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private AdRequest() {
    }

    /** Why no ad can be served for this ad unit id, or null when the id is well-formed. */
    public String problemWith(String adUnitId) {
        // This check is stub-only; the real AdRequest has no problemWith.
        if (adUnitId == null || adUnitId.isEmpty()) {
            return "The ad unit id is not set";
        }
        return AD_UNIT_ID.matcher(adUnitId).matches() ? null
                : "Malformed ad unit id \"" + adUnitId + "\", expected ca-app-pub-<digits>/<digits>";
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
