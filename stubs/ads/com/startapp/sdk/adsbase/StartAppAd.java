/* Stand-in for the StartApp SDK (not the real SDK): no network, no real ad. */
package com.startapp.sdk.adsbase;

import android.content.Context;

/** Showing the interstitial shows nothing and closes at once. */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
        super(context);
    }

    public boolean showAd() {
        return true;
    }
}
