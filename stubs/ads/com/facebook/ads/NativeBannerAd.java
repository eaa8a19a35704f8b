/* Stand-in for Facebook Audience Network (not the real SDK): no network, no real ad. */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends AdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
