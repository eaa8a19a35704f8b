/* Stand-in for Facebook Audience Network (not the real SDK): no network, no real ad. */
package com.facebook.ads;

import android.content.Context;

/** show() reports the ad displayed, then dismissed. */
public class InterstitialAd extends AdBase {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        final InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        requested = false;
        handler.post(() -> {
            interstitialListener.onInterstitialDisplayed(this);
            interstitialListener.onInterstitialDismissed(this);
        });
        return true;
    }
}
