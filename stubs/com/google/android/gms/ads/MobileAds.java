// Stand-in for the mobile ads SDK (not served by any registry reached here): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, where the SDK starts its own initialization.
     */
    public static void initialize(Context context) {
    }
}
