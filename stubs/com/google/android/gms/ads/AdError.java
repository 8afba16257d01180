// Stand-in for the mobile ads SDK (not served by any registry reached here): only the members the app calls.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * The SDK's constructor also takes an error code and a domain; here only the message is kept.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
