// Stand-in for the Google Mobile Ads SDK, which no registry here serves; ads are not rebuilt.
// It has only the members that the app calls, under the names it calls them.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/**
 * A native ad with a headline and no other assets.
 */
public class UnifiedNativeAd {

    private final String headline;

    public UnifiedNativeAd(String headline) {
        this.headline = headline;
    }

    /** The headline. */
    public String e() {
        return headline;
    }

    /** The call to action. */
    public String d() {
        return null;
    }

    /** The icon. */
    public Image f() {
        return null;
    }

    /** The price. */
    public String h() {
        return null;
    }

    /** The star rating. */
    public Double i() {
        return null;
    }

    /** The video controller. */
    public VideoController k() {
        return new VideoController();
    }

    /** Destroys the ad. */
    public void a() {
    }

    public abstract static class Image {

        /** The image's drawable. */
        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
