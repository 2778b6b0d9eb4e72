// Stand-in for the Google Mobile Ads SDK, which no registry here serves; ads are not rebuilt.
// It has only the members that the app calls, under the names it calls them.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame of a native ad, which remembers the view that shows each of its assets.
 */
public class UnifiedNativeAdView extends FrameLayout {

    private View headlineView, priceView, starRatingView, callToActionView, iconView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }

    public View getPriceView() { return priceView; }
    public void setPriceView(View view) { priceView = view; }

    public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(View view) { starRatingView = view; }

    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }

    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
