// Stand-in for the mobile ads SDK (not served by any registry reached here): only the members the app calls.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Carries no dimensions, unlike the SDK's BANNER, which is 320x50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
