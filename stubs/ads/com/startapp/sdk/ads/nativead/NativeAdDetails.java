/* Stand-in for the StartApp SDK (not the real SDK): no network, no real ad. */
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

/** One plain ad: a title and a rating, no images. */
public class NativeAdDetails {
    private final String title;
    private final float rating;

    NativeAdDetails(String title, float rating) {
        this.title = title;
        this.rating = rating;
    }

    public String getTitle() {
        return title;
    }

    public float getRating() {
        return rating;
    }

    public Bitmap getImageBitmap() {
        return null;
    }

    public Bitmap getSecondaryImageBitmap() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }
}
