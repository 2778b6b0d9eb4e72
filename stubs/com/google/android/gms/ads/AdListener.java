// Stand-in for the Google Mobile Ads SDK, which no registry here serves; ads are not rebuilt.
// It has only the members that the app calls, under the names it calls them.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad was closed. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
