// Stand-in for the mobile ads SDK (not served by any registry reached here): only the members the app calls.
// Every load here ends with NO_FILL: there is no ad server to serve one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * The SDK has no such constant; its load errors carry a numeric code.
     */
    public static final LoadAdError NO_FILL = new LoadAdError("No fill.");

    public LoadAdError(String message) {
        super(message);
    }
}
