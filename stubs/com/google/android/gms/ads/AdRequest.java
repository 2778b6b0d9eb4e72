// Stand-in for the Google Mobile Ads SDK, which no registry here serves; ads are not rebuilt.
// It has only the members that the app calls, under the names it calls them.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Adds a test device id. */
        public Builder b(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
