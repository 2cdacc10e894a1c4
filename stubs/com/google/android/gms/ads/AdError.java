// Stand-in for the ads SDK, which no registry serves here: no ad service is rebuilt. Every load
// answers later, on the main thread, that no ad was filled, so nothing is ever shown.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
