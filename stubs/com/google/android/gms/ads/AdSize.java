// Stand-in for the Google Mobile Ads SDK (not the real SDK): only what this project calls.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp. */
public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Anchored banners stay short: 50, 60 or 90 dp by width, at most 15% of the screen height but never under 50. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int height = width >= 728 ? 90 : width >= 468 ? 60 : 50;
        return new AdSize(width, Math.max(50, Math.min(height, screenHeightDp(context) * 15 / 100)));
    }

    /** Inline banners scale a 320x50 banner to the width (at least 50 dp), at most the screen height. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        int height = Math.max(50, width * 50 / 320);
        return new AdSize(width, Math.min(height, screenHeightDp(context)));
    }

    // The screen height in dp for the current orientation; an unknown height caps nothing.
    private static int screenHeightDp(Context context) {
        int screen = context.getResources().getConfiguration().screenHeightDp;
        return screen > 0 ? screen : Short.MAX_VALUE;
    }
}
