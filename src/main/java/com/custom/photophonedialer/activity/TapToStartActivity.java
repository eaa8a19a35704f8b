/*
 * Second splash screen, opened from StartActivity. It shows a native or native-banner ad chosen by
 * AppDetail.check_ad_native_banner and lists the promoted apps from StartActivity.ads_list in a
 * three-column grid. Tap to start routes to OptionActivity through the interstitial network named
 * by AppDetail.check_tap_start_inter. The other three buttons open the developer's store page,
 * this app's store listing, or a share chooser, and back needs two presses within two seconds to
 * leave.
 */
package com.custom.photophonedialer.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.photophonedialer.R;
import com.custom.photophonedialer.adapter.Local_Ads_Adapter;
import com.custom.photophonedialer.model.AppDetail;
import com.custom.photophonedialer.utils.AdsUtils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;

public class TapToStartActivity extends AppCompatActivity {

    ImageView ShareAPP, Rate, MoreAPP, btnTapToStart;
    private InterstitialAd mInterstitialAd;
    private ProgressDialog dialog;
    private RelativeLayout startBannerAds, AdmobBannerAds;
    private TemplateView admobtemplateView;
    private RecyclerView local_recycle_view;
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private ProgressDialog progressDialog;
    private StartAppAd startAppAd = new StartAppAd(this);
    LinearLayout linerBannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.secondsplash);

        btnTapToStart = findViewById(R.id.iv_start);
        ShareAPP = findViewById(R.id.iv_share);
        MoreAPP = findViewById(R.id.iv_more);
        Rate = findViewById(R.id.iv_rate);

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Ads Wait...");
        dialog.setCancelable(false);
        local_recycle_view = findViewById(R.id.local_recycle_view);
        local_recycle_view.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        linerBannerAds = findViewById(R.id.linerBannerAds);
        AdmobBannerAds = findViewById(R.id.AdmobBannerAds);
        startBannerAds = findViewById(R.id.startBannerAds);
        admobtemplateView = findViewById(R.id.admobtemplateView);
        // fb and admob load through AdsUtils, while startup only reveals startBannerAds and starts
        // no load here.
        if (AppDetail.check_ad_native_banner.equals("fb")) {
            AdsUtils.nativeBannerAds(this, linerBannerAds);
        } else if (AppDetail.check_ad_native_banner.equals("admob")) {
            AdsUtils.AdmobNativeTemplate(TapToStartActivity.this, admobtemplateView, AdmobBannerAds);
        } else if (AppDetail.check_ad_native_banner.equals("startup")) {
            startBannerAds.setVisibility(View.VISIBLE);
        }

        // Uses the same list object that StartActivity fills, so the grid shows whatever entries
        // it holds when this screen is created, and is empty if the request has not answered yet.
        Local_Ads_Adapter adapter = new Local_Ads_Adapter(this.getApplicationContext(), StartActivity.ads_list);
        local_recycle_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        btnTapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap and passed on only on the admob and fb
                // branches.
                progressDialog = new ProgressDialog(TapToStartActivity.this, R.style.AppCompatAlertDialogStyle);
                progressDialog.setMessage("Loading Advertisement....");

                Intent intent = new Intent(TapToStartActivity.this, OptionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                if (AppDetail.check_tap_start_inter.equals("admob")) {
                    AdsUtils.AdmobinterAds(TapToStartActivity.this, intent, progressDialog);
                } else if (AppDetail.check_tap_start_inter.equals("fb")) {
                    AdsUtils.FbinterAds(TapToStartActivity.this, intent, progressDialog);
                } else if (AppDetail.check_tap_start_inter.equals("startup")) {
                    // Starts OptionActivity before showing the StartApp interstitial; a value
                    // outside these four makes the tap do nothing.
                    TapToStartActivity.this.startActivity(intent);
                    startAppAd.showAd();
                } else if (AppDetail.check_tap_start_inter.equals("off")) {
                    TapToStartActivity.this.startActivity(intent);
                }
            }
        });

        MoreAPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                    // Started from the application context rather than an activity, so NEW_TASK is
                    // needed. Any failure, such as no app to handle the link, ends in the toast.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=com.custom.photophonedialer");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Devices with no handler for the market scheme get the store web page
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.custom.photophonedialer")));
                }
            }
        });

        ShareAPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share subject is the app label, looked up by its resource id.
                int stringId = getApplicationInfo().labelRes;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getString(stringId));
                i.putExtra(Intent.EXTRA_TEXT, "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=com.custom.photophonedialer");
                startActivity(Intent.createChooser(i, "Share link:"));
            }
        });


    }

    /**
     * Set by the first back press and cleared by the delayed runnable; only a press while it is
     * true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // For example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show the
        // toast twice, because the flag was reset at 2 s.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
