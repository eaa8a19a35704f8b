/* Stand-in for Facebook Audience Network (not the real SDK): no network, no real ad. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A load reports success on the main thread; a load asked while one is pending or loaded starts none. */
public abstract class AdBase implements Ad {
    final Handler handler = new Handler(Looper.getMainLooper());
    final String placementId;
    AdListener listener;
    boolean requested;

    AdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        if (requested) {
            return;
        }
        requested = true;
        handler.post(() -> listener.onAdLoaded(this));
    }

    public static class LoadConfig {
        AdListener listener;

        public LoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig withCacheFlags(CacheFlag flags) {
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
