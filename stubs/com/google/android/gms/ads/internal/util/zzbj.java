// Stand-in for the Google Mobile Ads SDK (not the real SDK): only what this project calls.
package com.google.android.gms.ads.internal.util;

public interface zzbj {
    void zza();
}
