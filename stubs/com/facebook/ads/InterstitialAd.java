// Stand-in for the ad network SDK: a full-screen ad that fills only after a test calls fillNextLoad().
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private static boolean fillNext;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The context and the placement id are ignored.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** Makes the next loadAd() of any interstitial fill. Only tests call this. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Fills when fillNextLoad() was called; an ad not loaded then reports "No fill". */
    public void loadAd() {
        if (fillNext) {
            fillNext = false;
            loaded = true;
        }
        if (listener == null) return;
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A loaded ad is displayed and then dismissed, and is used up. */
    public void show() {
        // Displayed and dismissed are both reported at once, with nothing drawn; the SDK's show
        // returns a boolean.
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
