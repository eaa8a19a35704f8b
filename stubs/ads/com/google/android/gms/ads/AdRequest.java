/* Stand-in for Google Mobile Ads (not the real SDK): no network, no real ad. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
