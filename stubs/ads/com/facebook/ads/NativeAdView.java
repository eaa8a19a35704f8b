/* Stand-in for Facebook Audience Network (not the real SDK): no network, no real ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Renders a plain line naming the ad's placement. */
public class NativeAdView {
    public static View render(Context context, AdBase ad) {
        TextView view = new TextView(context);
        view.setText("Ad: " + ad.placementId);
        return view;
    }
}
