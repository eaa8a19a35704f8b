/* Stand-in for the StartApp SDK (not the real SDK): no network, no real ad. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class Ad {
    public Ad(Context context) {
    }

    public String getErrorMessage() {
        return null;
    }
}
