/*
 * Runs the start screen: it fills a native ad slot from the network named by
 * AppDetail.check_ad_native, posts a download count on first launch, and requests a list of
 * promoted apps. It parses that list into the static ads_list and shows it in a three-column grid.
 * The Get Started button routes to TapToStartActivity through the interstitial network named by
 * AppDetail.check_start_inter. Both requests use Volley queues built in onCreate and stopped in
 * onDestroy, and the StartApp native listener writes into nativeAdLayout once an ad or a failure
 * arrives.
 */
package com.custom.photophonedialer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.custom.photophonedialer.R;
import com.custom.photophonedialer.adapter.Local_Ads_Adapter;
import com.custom.photophonedialer.model.Ads_Model;
import com.custom.photophonedialer.model.AppDetail;
import com.custom.photophonedialer.utils.AdsUtils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {

    ImageView btn_getStarted;
    private RecyclerView local_recycle_view;
    /**
     * Static so TapToStartActivity can read the same entries. Each response replaces the entries
     * held before it.
     */
    public static ArrayList<Ads_Model> ads_list = new ArrayList<>();

    private StringRequest mStringRequest;
    /**
     * Endpoint for the promoted-app list; the parser below expects a data array whose entries each
     * carry package_name, app_name and app_icon.
     */
    private String url = "https://backend.example/appmanage/getallads.php";
    private RequestQueue mRequestQueue;
    private LinearLayout linerBannerfbAds;
    private TemplateView admobtemplateView;
    private RelativeLayout AdmobBannerAds, startBannerAds;
    /**
     * Built at field initialization with this activity as context; it loads only when
     * check_ad_native is startup, and the interstitial below it is shown only on the startup
     * branch of the button.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private StartAppAd startAppAd = new StartAppAd(this);
    private StringRequest mStringRequestDownload;
    private RequestQueue mRequestQueueDownload;

    /**
     * Posts this package name to the download-count endpoint on its own queue. Both the response
     * and any error are only logged, so nothing on screen depends on it. onCreate calls it only on
     * first launch, which is why onDestroy null-checks this queue.
     */
    private void downloadCount() {
        // Initialize a new RequestQueue instance
        mRequestQueueDownload = Volley.newRequestQueue(this);

        mStringRequestDownload = new StringRequest(Request.Method.POST, "https://backend.example/appmanage/downloadcount.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("DownloadCount", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("ceck120", "Error :" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("packagename", "com.custom.photophonedialer");

                return params;
            }
        };
        mRequestQueueDownload.add(mStringRequestDownload);
    }

    private static String INSTALL_PREF = "new_install";

    /**
     * Returns the flag's previous value and sets it as a side effect, so it returns false on the
     * first call after a fresh install and true on every later call. For example, on the first
     * launch getBoolean gives false, true is committed synchronously and false is returned, so
     * onCreate posts the count; the next launch returns true and skips it.
     */
    public static boolean checkNewInstall(Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean isInstalled = pref.getBoolean(INSTALL_PREF, false);
        if (!isInstalled)
            pref.edit().putBoolean(INSTALL_PREF, true).commit();
        return isInstalled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        btn_getStarted = findViewById(R.id.btn_getStarted);
        local_recycle_view = findViewById(R.id.local_recycle_view);
        startBannerAds = findViewById(R.id.startBannerAds);
        AdmobBannerAds = findViewById(R.id.AdmobBannerAds);
        admobtemplateView = findViewById(R.id.admobtemplateView);

        local_recycle_view.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        linerBannerfbAds = findViewById(R.id.linerBannerAds);
        // Only these three values load a native ad; any other value loads none, and every ad
        // container stays as the layout declares it.
        if (AppDetail.check_ad_native.equals("admob")) {
            AdsUtils.AdmobNativeTemplate(StartActivity.this, admobtemplateView, AdmobBannerAds);
        } else if (AppDetail.check_ad_native.equals("fb")) {
            AdsUtils.nativeAds(StartActivity.this, linerBannerfbAds);
        } else if (AppDetail.check_ad_native.equals("startup")) {
            // Asks StartApp for up to five native ads with bitmaps downloaded automatically; the
            // results arrive in nativeAdListener, which uses only the first.
            startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(5).setAutoBitmapDownload(true).setPrimaryImageSize(3), nativeAdListener);
        }

        if (!checkNewInstall(this)) {
            downloadCount();
        }


        btn_getStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is built here but is used only by the AdsUtils calls that receive it;
                // the startup and off branches ignore it.
                ProgressDialog dialog = new ProgressDialog(StartActivity.this, R.style.AppCompatAlertDialogStyle);
                dialog.setMessage("Loading Advertisement....");

                Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                // If TapToStartActivity is already in the back stack, the activities above it are
                // finished and that instance is brought forward instead of a second copy being
                // stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                if (AppDetail.check_start_inter.equals("admob")) {
                    AdsUtils.AdmobinterAds(StartActivity.this, intent, dialog);
                } else if (AppDetail.check_start_inter.equals("fb")) {
                    AdsUtils.FbinterAds(StartActivity.this, intent, dialog);
                } else if (AppDetail.check_start_inter.equals("startup")) {
                    // Starts the next screen first and then shows the StartApp interstitial. A
                    // value outside these four makes the tap do nothing.
                    StartActivity.this.startActivity(intent);
                    startAppAd.showAd();
                } else if (AppDetail.check_start_inter.equals("off")) {
                    StartActivity.this.startActivity(intent);
                }
            }
        });

        // Initialize a new RequestQueue instance
        mRequestQueue = Volley.newRequestQueue(this);

        mStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("check116", "onResponse: " + response);

                try {
                    // A missing data array throws before the clear, so the catch leaves the
                    // previous entries in ads_list. A malformed entry throws mid-loop and keeps
                    // the entries added before it.
                    JSONObject jsonObject = new JSONObject(response);


                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Clearing after data is found replaces the shared list instead of appending
                    // to it each time this screen is created.
                    ads_list.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject Jo = jsonArray.getJSONObject(i);
                        String packagename = Jo.getString("package_name");
                        String appname = Jo.getString("app_name");
                        String appicon = Jo.getString("app_icon");

                        Ads_Model ads_model = new Ads_Model();
                        ads_model.setApp_name(appname);
                        ads_model.setApp_icon(appicon);
                        ads_model.setPackage_name(packagename);
                        ads_list.add(ads_model);

                        // A fresh adapter over the same shared list is installed on every
                        // iteration, so after the loop the grid shows every parsed entry; with
                        // three entries it is rebuilt three times.
                        Local_Ads_Adapter adsAdapter = new Local_Ads_Adapter(getApplicationContext(), ads_list);
                        local_recycle_view.setAdapter(adsAdapter);
                        adsAdapter.notifyDataSetChanged();
                        local_recycle_view.scheduleLayoutAnimation();
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("check174", "Error :" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("packagename", "com.custom.photophonedialer");

                return params;
            }
        };
        // Add the request to the RequestQueue.
        mRequestQueue.add(mStringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of this screen's request queues.
        mRequestQueue.stop();
        if (mRequestQueueDownload != null) {
            mRequestQueueDownload.stop();
        }
    }

    /**
     * Receives the result of the StartApp native load started in onCreate and builds the ad view
     * by hand inside nativeAdLayout.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            startBannerAds.setVisibility(View.VISIBLE);
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list
            // The list holds up to five ads and only the first is shown. When the list is empty
            // the method returns after startBannerAds has already been made visible.
            NativeAdDetails nativeAdDetails = (ads.size() > 0) ? ads.get(0) : null;

            if (nativeAdDetails == null) {
                return;
            }
            LinearLayout layout = findViewById(R.id.nativeAdLayout);
            // Inflated with attachToRoot false so the view takes its layout params from
            // nativeAdLayout, and it is attached by the explicit addView that follows.
            LinearLayout adView = (LinearLayout) LayoutInflater.from(StartActivity.this).inflate(R.layout.adnative, layout, false);
            layout.addView(adView);

            // set the ad title
            TextView adTitle = adView.findViewById(R.id.texttitle);
            adTitle.setText("Title: " + nativeAdDetails.getTitle());

            RatingBar ratingBar = adView.findViewById(R.id.ratingBar);

            TextView textView = adView.findViewById(R.id.textrating);
            // For a rating of 4.5 the text reads 4.5, and the following step sets the bar to 4.
            textView.setText(nativeAdDetails.getRating() + "");

            // the rating bar takes the first digit of the shown rating
            String s = textView.getText().toString();
            ratingBar.setRating(Integer.parseInt(String.valueOf(s.charAt(0))));

            ImageView img_logo = adView.findViewById(R.id.imageView);
            ImageView iconImage = adView.findViewById(R.id.big_image);

            //Set the Image mapped to the ImageView.
            img_logo.setImageBitmap(nativeAdDetails.getImageBitmap());
            //Set the Secondary Image mapped to the ImageView.
            iconImage.setImageBitmap(nativeAdDetails.getSecondaryImageBitmap());
            // Registers the whole nativeAdLayout container, not just the inflated view, so clicks
            // anywhere in it count as interaction with this ad.
            nativeAdDetails.registerViewForInteraction(layout);

        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure a plain text line is added to nativeAdLayout in place of the ad view;
            // startBannerAds visibility is left unchanged.
            Log.e("check277", "onFailedToReceiveAd: " + ad.getErrorMessage());
            LinearLayout layout = findViewById(R.id.nativeAdLayout);
            TextView textView = new TextView(StartActivity.this);
            textView.setText("Error while loading Native Ad");
            layout.addView(textView);
        }
    };
}
