/*
 * Runs first. After a storage permission check and a connectivity check, it POSTs this app's
 * package name to an ad config service, copies the reply into AppDetail's static fields, and shows
 * a splash interstitial from the provider those fields name. Other screens later read the same
 * AppDetail fields to choose their banners and interstitials, so a failed or skipped fetch leaves
 * them with whatever AppDetail held before. Every path that moves on starts StartActivity and
 * finishes this activity, while a permission denial finishes it without opening anything. The
 * progressDialog created in onCreate is shared by both ad listeners.
 */
package com.custom.photophonedialer.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.custom.photophonedialer.R;
import com.custom.photophonedialer.model.AppDetail;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.adsbase.SDKAdPreferences;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SplashActivity extends AppCompatActivity {

    private StringRequest mStringRequest;
    private RequestQueue mRequestQueue;
    /**
     * Endpoint that receives the POST built in getdata.
     */
    private String url = "https://adservice.example/appmanage/adserviceapi.php";

    private Activity activity;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    Runnable myRunnable;
    ProgressDialog progressDialog;

    private Context mContext;
    /**
     * Set only by starttimer; onDestroy cancels it if it exists.
     */
    private Timer timer;
    Handler handler = new Handler();
    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        this.savedState = savedInstanceState;
        mContext = this;
        activity = this;
        // Created here, before any fetch, because the ad load callbacks show and dismiss it later.
        progressDialog = new ProgressDialog(SplashActivity.this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Loading Advertisement....");

        try {
            // SDK_INT above LOLLIPOP sends API 22 and up down the permission path. On API 21, for
            // example, the else branch runs with no permission request and uses
            // Connectivity.isConnected instead of isConnectedFast.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (!checkPermission()) {
                    requestPermission();
                } else {
                    if (Connectivity.isConnectedFast(this)) {
                        getdata();

                    } else {
                        // When offline, no config is fetched and StartActivity opens after 2000
                        // ms, so the splash layout stays on screen for that time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nextActivity();
                            }
                        }, 2000);

                    }
                }

            } else {
                if (Connectivity.isConnected(getApplicationContext())) {
                    getdata();

                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nextActivity();
                        }
                    }, 2000);

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shared exit for the offline, empty-config and unknown-provider paths. The no-animation flag
     * skips the transition, and finish removes the splash from the back stack.
     */
    public void nextActivity() {
        final Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    private boolean checkPermission() {

        // Either storage permission counts as enough, so only a user who has denied both is asked.
        return ((ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));

    }

    private void requestPermission() {

        // Request code 1 is the case handled in onRequestPermissionsResult, and the results arrive
        // in this array's order, WRITE then READ.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1, the one sent by requestPermission, is handled; other codes do
        // nothing.
        switch (requestCode) {
            case 1:
                // As in checkPermission, either requested permission being granted continues.
                // Denying both closes this screen.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

                    // For example, granting only READ gives grantResults {DENIED, GRANTED}, so the
                    // check above passes and this repeats onCreate's connectivity choice.
                    if (Connectivity.isConnectedFast(getApplicationContext())) {

                        getdata();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nextActivity();
                            }
                        }, 2000);

                    }
                } else {
                    finish();
                }
        }
    }

    private void getdata() {
        // A new queue is made on each call and kept in mRequestQueue so that onDestroy can stop
        // it.
        mRequestQueue = Volley.newRequestQueue(SplashActivity.this);
        mStringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("check116", "onResponse: " + response);

                        try {
                            // A reply that is not JSON, has no "data" array, or lacks any key read
                            // below throws JSONException, which goes straight to StartActivity.
                            JSONObject jsonResponse = new JSONObject(response);
                            JSONArray jsonArray = jsonResponse.getJSONArray("data");
                            // An empty array configures nothing and moves on at once.
                            if (jsonArray.length() == 0) {
                                nextActivity();
                            }

                            // Each element overwrites the same static AppDetail fields and runs
                            // its own ad branch, so with several elements the values of the last
                            // one remain.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Fields are assigned one at a time, so if a later key is missing,
                                // the fields set before it keep their new values when the catch
                                // moves on.
                                AppDetail.check_ad_splash_inter = jsonObject.getString("check_ad_splash_inter");
                                AppDetail.admob_splash_inter = jsonObject.getString("admob_splash_inter");
                                AppDetail.fb_splash_inter = jsonObject.getString("fb_splash_inter");
                                AppDetail.startup_id = jsonObject.getString("startup_id");
                                // check_ad_native_banner is read by OptionActivity and
                                // SettingActivity to pick a banner, and check_default_inter and
                                // check_btnstyle_inter are read by OptionActivity to pick its
                                // interstitials.
                                AppDetail.check_ad_native_banner = jsonObject.getString("check_ad_native_banner");
                                AppDetail.fb_native_banner = jsonObject.getString("fb_native_banner");
                                AppDetail.ad_appid = jsonObject.getString("ad_appid");
                                AppDetail.admob_native_id = jsonObject.getString("admob_native_id");
                                AppDetail.fb_inter = jsonObject.getString("fb_inter");
                                AppDetail.admob_inter = jsonObject.getString("admob_inter");
                                AppDetail.check_start_inter = jsonObject.getString("check_start_inter");
                                AppDetail.check_tap_start_inter = jsonObject.getString("check_tap_start_inter");
                                AppDetail.fb_native = jsonObject.getString("fb_native");
                                AppDetail.check_ad_native = jsonObject.getString("check_ad_native");
                                AppDetail.check_default_inter = jsonObject.getString("check_default_inter");
                                AppDetail.check_btnstyle_inter = jsonObject.getString("check_btnstyle_inter");

                                // A value other than the four handled here moves on at once.
                                if (AppDetail.check_ad_splash_inter.equals("fb")) {
                                    // For "fb" and "admob", the screen changes only from the ad
                                    // listeners, once the ad is dismissed or fails.
                                    Fb_splashinter();

                                } else if (AppDetail.check_ad_splash_inter.equals("admob")) {
                                    admob_inter();

                                } else if (AppDetail.check_ad_splash_inter.equals("startup")) {
                                    try {
                                        // StartApp is initialized with the id from the reply just
                                        // before use, then the screen changes after the fixed
                                        // delay in starttimer. An exception here is only logged.
                                        StartAppSDK.init(getApplicationContext(), AppDetail.startup_id, new SDKAdPreferences().setAge(35).setGender(SDKAdPreferences.Gender.MALE), true);
                                        Log.e("Start", "2222");
                                        starttimer();
                                    } catch (Exception e) {
                                        Log.e("dada", e.getMessage());
                                    }
                                } else if (AppDetail.check_ad_splash_inter.equals("off")) {
                                    final Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    nextActivity();
                                }
                            }
                        } catch (JSONException e) {
                            // Unlike nextActivity, this path adds no no-animation flag.
                            e.printStackTrace();
                            Intent intent = new Intent(SplashActivity.this.getApplicationContext(), StartActivity.class);
                            SplashActivity.this.startActivity(intent);
                            SplashActivity.this.finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error skips the ads and opens StartActivity with AppDetail
                // unchanged.
                Log.i("check174", "Error :" + error.toString());
                Intent intent = new Intent(SplashActivity.this.getApplicationContext(), StartActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as the form-encoded POST body, here
                // packagename=com.custom.photophonedialer.
                Map<String, String> params = new HashMap<String, String>();
                params.put("packagename", "com.custom.photophonedialer");
                return params;
            }
        };
        mRequestQueue.add(mStringRequest);
    }

    public void starttimer() {
        // The task runs on the Timer's own background thread after 3000 ms, unless onDestroy
        // cancels it first.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        };
        timer = new Timer();
        timer.schedule(task, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the fetch's request queue, and the startup timer so that it opens no screen after
        // the user has left.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    public void Fb_splashinter() {
        // The ad unit id comes from the fetched config, so getdata must have filled AppDetail
        // first.
        interstitialAd = new InterstitialAd(getApplicationContext(), AppDetail.fb_splash_inter);
        try {
            InterstitialAdExtendedListener interstitialAdListener = new InterstitialAdExtendedListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Closing the ad and a load error both lead to StartActivity; the other
                    // listener callbacks are left empty.
                    Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }


                @Override
                public void onError(Ad ad, AdError adError) {
                    Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Once the ad has loaded, the loading dialog covers a 2000 ms pause and is
                    // dismissed just before the ad is shown, so only the ad stays on screen.
                    progressDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            interstitialAd.show();
                        }
                    }, 2000);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialActivityDestroyed() {

                }

                @Override
                public void onRewardedAdCompleted() {

                }

                @Override
                public void onRewardedAdServerFailed() {

                }

                @Override
                public void onRewardedAdServerSucceeded() {

                }

            };
            // The load starts only after the listener is built, so every callback reaches it.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .withCacheFlags(CacheFlag.ALL)
                            .build());
        } catch (Exception e) {
            // A failure while building the listener or starting the load is only logged.
            Log.d("Chack290", "Error Aave Che");
        }
    }

    public void admob_inter() {
        // As in Fb_splashinter, the screen changes only from this listener, on close or on a
        // failed load. onAdLoaded shows the shared dialog for 2000 ms before the ad appears.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppDetail.admob_splash_inter);
        Log.e("check440", "admob_inter: " + AppDetail.admob_splash_inter);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // The int is the AdMob error code, which is logged before moving on.
                Log.e("check354", "onAdFailedToLoad: " + i);
                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();

            }

            @Override
            public void onAdLoaded() {
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        mInterstitialAd.show();
                    }
                }, 2000);
            }


        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

}
