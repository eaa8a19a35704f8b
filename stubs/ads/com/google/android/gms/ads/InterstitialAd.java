/* Stand-in for Google Mobile Ads (not the real SDK): no network, no real ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A load reports success on the main thread to the listener set by then; a load asked while one
 * is pending or loaded starts none. show() reports the ad closed.
 */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private boolean requested;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (requested) {
            return;
        }
        requested = true;
        handler.post(() -> listener.onAdLoaded());
    }

    public void show() {
        requested = false;
        handler.post(() -> listener.onAdClosed());
    }
}
