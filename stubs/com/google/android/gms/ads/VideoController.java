// Stand-in for the Google Mobile Ads SDK, which no registry here serves; ads are not rebuilt.
// It has only the members that the app calls, under the names it calls them.
package com.google.android.gms.ads;

/**
 * The controller of an ad without video.
 */
public class VideoController {

    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {

        /** The video ended. */
        public void a() {
        }
    }
}
