/*
 * Shows one on/off switch whose state is saved as the boolean "value_switch" in the "SharedPref"
 * preferences file, a different file from the "sharedPrefs" that OptionActivity writes. It also
 * shows the same AppDetail-driven bottom banner as the options screen. The saved value is read
 * into the static state field before the switch is set, and every toggle writes the new value back
 * at once.
 */
package com.custom.photophonedialer.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.custom.photophonedialer.R;
import com.custom.photophonedialer.model.AppDetail;
import com.custom.photophonedialer.utils.AdsUtils;
import com.google.android.ads.nativetemplates.TemplateView;

public class SettingActivity extends AppCompatActivity {

    ImageView set;
    SwitchCompat aSwitch;
    /**
     * state holds the value loaded when the screen opens, and flag holds the last value the user
     * toggled to. Both are static, so they outlive this activity.
     */
    static boolean state;
    static boolean flag;
    LinearLayout linerBannerAds;
    RelativeLayout AdmobBannerAds;
    private RelativeLayout startBannerAds;
    TemplateView admobtemplateView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        set = findViewById(R.id.back_set);
        aSwitch = findViewById(R.id.switchOnOff);
        // Loading must come before setChecked, and setChecked before the listener is attached, so
        // restoring the saved value neither writes it back nor shows a toast.
        btnSwitchLoad();
        aSwitch.setChecked(state);

        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches save the new value with apply right away, so leaving the screen
                // needs no separate save step.
                if (isChecked) {
                    flag = true;
                    SharedPreferences sp = getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor Ed = sp.edit();
                    Ed.putBoolean("value_switch", flag);
                    Ed.apply();
                    Toast.makeText(SettingActivity.this, "On", Toast.LENGTH_SHORT).show();

                } else {
                    flag = false;
                    SharedPreferences sp = getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor Ed = sp.edit();
                    Ed.putBoolean("value_switch", flag);
                    Ed.apply();
                    Toast.makeText(SettingActivity.this, "Off", Toast.LENGTH_SHORT).show();
                }
            }
        });
        linerBannerAds = findViewById(R.id.linerBannerAds);
        AdmobBannerAds = findViewById(R.id.AdmobBannerAds);
        startBannerAds = findViewById(R.id.startBannerAds);
        admobtemplateView = findViewById(R.id.admobtemplateView);

        if (AppDetail.check_ad_native_banner.equals("fb")) {
            AdsUtils.nativeBannerAds(this, linerBannerAds);
        } else if (AppDetail.check_ad_native_banner.equals("admob")) {
            AdsUtils.AdmobNativeTemplate(SettingActivity.this, admobtemplateView, AdmobBannerAds);
        } else if (AppDetail.check_ad_native_banner.equals("startup")) {
            startBannerAds.setVisibility(View.VISIBLE);
        }
    }

    private void btnSwitchLoad() {
        SharedPreferences sp = getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        // Defaults to false when the key has never been written, so the switch starts off on first
        // launch.
        state = sp.getBoolean("value_switch", false);

    }

    /**
     * Calls the parent class's onBackPressed directly, which bypasses the override below.
     */
    public void setBack(View view) {

        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
