/*
 * Shows a menu of five image views that open the dialer, a gallery picker, the default backgrounds
 * screen, the button style screen and settings. String flags in AppDetail, which SplashActivity
 * fills from its server reply, choose the ad at the bottom and the interstitial, if any, shown
 * before the background and button style screens. A picked gallery image's file path is saved to
 * the "sharedPrefs" preferences as "path", with "type" set to "gallery", and is also kept in
 * imgpath.
 */
package com.custom.photophonedialer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.custom.photophonedialer.R;
import com.custom.photophonedialer.model.AppDetail;
import com.custom.photophonedialer.utils.AdsUtils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.adsbase.StartAppAd;

public class OptionActivity extends AppCompatActivity implements View.OnClickListener{

    ImageView imgDialpad;
    ImageView imgChoosebg;
    ImageView imgDefaultbg;
    ImageView imgChoosebstyle;
    ImageView imgSetting;
    /**
     * Static, so the last picked path outlives this activity instance; it is written only in
     * onActivityResult.
     */
    static String imgpath;
    LinearLayout linerBannerAds;
    RelativeLayout AdmobBannerAds;
    private RelativeLayout startBannerAds;
    TemplateView admobtemplateView;

    /**
     * Created at field initialization with this activity, and used only by the "startup"
     * interstitial branches.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_option);
        // findViews must run before initViews, because initViews calls setOnClickListener on the
        // fields that findViews fills.
        findViews();
        initViews();
        linerBannerAds = findViewById(R.id.linerBannerAds);
        AdmobBannerAds = findViewById(R.id.AdmobBannerAds);
        startBannerAds = findViewById(R.id.startBannerAds);
        admobtemplateView = findViewById(R.id.admobtemplateView);

        // Only the matching container is used: "fb" fills linerBannerAds, "admob" fills the
        // template inside AdmobBannerAds, and "startup" only makes startBannerAds visible; any
        // other value shows no banner.
        if (AppDetail.check_ad_native_banner.equals("fb")) {
            AdsUtils.nativeBannerAds(this, linerBannerAds);
        } else if (AppDetail.check_ad_native_banner.equals("admob")) {
            AdsUtils.AdmobNativeTemplate(OptionActivity.this, admobtemplateView, AdmobBannerAds);
        } else if (AppDetail.check_ad_native_banner.equals("startup")) {
            startBannerAds.setVisibility(View.VISIBLE);
        }
    }

    private void findViews() {
        imgDialpad = findViewById(R.id.dialpad);
        imgChoosebg = findViewById(R.id.choosebg);
        imgDefaultbg = findViewById(R.id.defaultbg);
        imgChoosebstyle = findViewById(R.id.choosebstyle);
        imgSetting = findViewById(R.id.setting);
    }

    private void initViews() {

                imgDialpad.setOnClickListener(this);
                imgChoosebg.setOnClickListener(this);
                imgDefaultbg.setOnClickListener(this);
                imgChoosebstyle.setOnClickListener(this);
                imgSetting.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields set in findViews, so a new button
        // needs both a field there and a branch here.
        if (v == imgDialpad) {
            startActivity(new Intent(OptionActivity.this, DialActivity.class));
        } else if (v == imgChoosebg) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 is what onActivityResult checks to know that a result came from this
            // picker.
            startActivityForResult(galleryIntent, 1);
        } else if (v == imgDefaultbg) {
            final ProgressDialog progressDialog = new ProgressDialog(OptionActivity.this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage("Loading Advertisement....");
            final Intent intent = new Intent(getApplicationContext(), DefaultBGActivity.class);
            // For "admob" and "fb" the intent and dialog are handed to AdsUtils, and this method
            // does not start DefaultBGActivity itself. For "startup" it opens the screen and then
            // shows the StartApp ad; for "off" it opens the screen plainly. Any other value makes
            // this tap do nothing.
            if (AppDetail.check_default_inter.equals("admob")) {
                AdsUtils.AdmobinterAds(OptionActivity.this, intent, progressDialog);
            } else if (AppDetail.check_default_inter.equals("fb")) {
                AdsUtils.FbinterAds(OptionActivity.this, intent, progressDialog);
            } else if (AppDetail.check_default_inter.equals("startup")) {
                startActivity(intent);
                startAppAd.showAd();
            } else if (AppDetail.check_default_inter.equals("off")) {
                startActivity(intent);
            }
        } else if (v == imgChoosebstyle) {
            final ProgressDialog progressDialog = new ProgressDialog(OptionActivity.this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage("Loading Advertisement....");
            final Intent intent = new Intent(getApplicationContext(), ButtonActivity.class);
            // Same four-way choice as the default background branch, but read from
            // check_btnstyle_inter and opening ButtonActivity.
            if (AppDetail.check_btnstyle_inter.equals("admob")) {
                AdsUtils.AdmobinterAds(OptionActivity.this, intent, progressDialog);
            } else if (AppDetail.check_btnstyle_inter.equals("fb")) {
                AdsUtils.FbinterAds(OptionActivity.this, intent, progressDialog);
            } else if (AppDetail.check_btnstyle_inter.equals("startup")) {
                startActivity(intent);
                startAppAd.showAd();
            } else if (AppDetail.check_btnstyle_inter.equals("off")) {
                startActivity(intent);
            }

        } else if (v == imgSetting) {
            Intent setting = new Intent(OptionActivity.this, SettingActivity.class);
            startActivity(setting);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's request code, RESULT_OK and non-null data, so a cancelled pick
        // leaves the saved background as it was.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // Queries the MediaStore DATA column to turn the content Uri into a file path string.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // No cursor, no row or no path column leaves the stored background unchanged.
            if (cursor == null) {
                return;
            }
            String picturePath;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (!cursor.moveToFirst() || columnIndex < 0) {
                    return;
                }
                picturePath = cursor.getString(columnIndex);
            } finally {
                // Closing in finally also covers the early return above, so the cursor is released
                // on every exit from the try.
                cursor.close();
            }
            imgpath = picturePath;
            SharedPreferences preferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Both keys go into one editor and are committed together by a single apply, so "path"
            // and "type" are written as a pair.
            editor.putString("path", imgpath);
            editor.putString("type", "gallery");
            editor.apply();
            Toast.makeText(OptionActivity.this, "Background Selected", Toast.LENGTH_SHORT).show();

        }
    }
}
