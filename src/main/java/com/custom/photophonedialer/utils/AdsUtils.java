/*
 * Loads ads with the unit ids in AppDetail and wires the results into views or navigation. Native
 * slots render the loaded ad into the given layout or template and show nothing if loading fails.
 * Interstitials show a progress dialog while loading, then either show the ad and start the
 * caller's intent when it is closed, or start the intent at once when loading fails. Callers pass
 * the intent to start instead of starting it themselves, because the ad callbacks decide when
 * navigation happens.
 */
package com.custom.photophonedialer.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.custom.photophonedialer.model.AppDetail;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The ad slots every screen shares: native ads rendered into a screen's ad views, and the
 * interstitials that start a screen's intent once the ad is closed or fails to load.
 */
public class AdsUtils {

    /** A Facebook native banner (AppDetail.fb_native_banner) rendered into the layout. */
    public static void nativeBannerAds(final Activity activity, final LinearLayout layout) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, AppDetail.fb_native_banner);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // HEIGHT_100 renders the fixed-height native banner template. The view is only
                // added once the ad has loaded.
                layout.addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        }).build());
    }

    /** A Facebook native ad (AppDetail.fb_native) rendered into the layout. */
    public static void nativeAds(final Activity activity, final LinearLayout layout) {
        final NativeAd nativeAd = new NativeAd(activity, AppDetail.fb_native);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                layout.addView(NativeAdView.render(activity, nativeAd));
            }
        }).build());
    }

    /** An AdMob native ad (AppDetail.admob_native_id) in the template, its container shown. */
    public static void AdmobNativeTemplate(Activity activity, final TemplateView templateView, final RelativeLayout container) {
        // The container only becomes visible once an ad arrives, so a failed load leaves it as the
        // layout set it.
        AdLoader adLoader = new AdLoader.Builder(activity, AppDetail.admob_native_id)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        templateView.setNativeAd(unifiedNativeAd);
                        container.setVisibility(View.VISIBLE);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** An AdMob interstitial (AppDetail.admob_inter); the intent starts once it closes or fails. */
    public static void AdmobinterAds(final Activity activity, final Intent intent, final ProgressDialog dialog) {
        // The dialog covers the wait for the ad and is dismissed on both load and failure, before
        // the ad shows or the next screen starts.
        dialog.show();
        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.setAdUnitId(AppDetail.admob_inter);
        // Either the failure callback starts the intent at once, or the load callback shows the ad
        // and the close callback starts the intent once the user dismisses it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                dialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                dialog.dismiss();
                activity.startActivity(intent);
            }

            @Override
            public void onAdClosed() {
                activity.startActivity(intent);
            }
        });
        // The listener is set before loadAd, so it receives the load result.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** A Facebook interstitial (AppDetail.fb_inter); the intent starts once it closes or fails. */
    public static void FbinterAds(final Activity activity, final Intent intent, final ProgressDialog dialog) {
        dialog.show();
        final InterstitialAd interstitialAd = new InterstitialAd(activity, AppDetail.fb_inter);
        // The Facebook SDK takes its listener through the load config. The flow is the same as for
        // AdMob: load shows the ad, error starts the intent, and dismissal starts it after the ad.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                activity.startActivity(intent);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.startActivity(intent);
            }

            // Display, click and impression events change nothing here.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /** The callbacks of a Facebook native ad that the slots leave alone. */
    private abstract static class NativeListener implements NativeAdListener {
        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        /**
         * A failed native load is ignored, leaving the slot's layout without an ad. onAdLoaded
         * stays abstract, so each slot supplies its own rendering.
         */
        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
