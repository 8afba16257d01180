// Stand-in for the mobile ads SDK (not served by any registry reached here): only the members the app calls.
// A banner view that never fills: loadAd reports LoadAdError.NO_FILL to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Skips the SDK's check that size and unit id were set before loading; the SDK throws if they
     * were not.
     */
    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(LoadAdError.NO_FILL);
            }
        });
    }
}
