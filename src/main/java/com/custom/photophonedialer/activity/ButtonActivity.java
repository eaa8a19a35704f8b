/*
 * Shows a two-column grid of eight keypad button styles. onCreate fills btnList with one Btn for
 * each of the drawables s1 to s8, in that order, and passes the list to a BtnAdapter on the
 * RecyclerView. It then turns on one native banner ad container, chosen by
 * AppDetail.check_ad_native_banner. Both the btnBack handler and the hardware back key go through
 * the superclass back handling.
 */
package com.custom.photophonedialer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.photophonedialer.R;
import com.custom.photophonedialer.adapter.BtnAdapter;
import com.custom.photophonedialer.model.AppDetail;
import com.custom.photophonedialer.model.Btn;
import com.custom.photophonedialer.utils.AdsUtils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class ButtonActivity extends AppCompatActivity {
    RelativeLayout AdmobBannerAds;
    LinearLayout linerBannerAds;
    TemplateView admobtemplateView;
    private RelativeLayout startBannerAds;

    FrameLayout MainContainer;
    RecyclerView recyclerView;
    BtnAdapter btnAdapter;
    List<Btn> btnList;

    /**
     * Holds the same eight drawables in the same order as initViews, so index i here is the style
     * shown at grid position i.
     */
    public static  Integer[] btnStyle = {
            R.drawable.s1,R.drawable.s2,R.drawable.s3,
            R.drawable.s4,R.drawable.s5,R.drawable.s6,
            R.drawable.s7,R.drawable.s8};



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button);
        btnList = new ArrayList<>();
        // Runs before the adapter is built, so the list already holds all eight entries when the
        // grid first binds.
        initViews();
        recyclerView = findViewById(R.id.btn);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        btnAdapter = new BtnAdapter(this, btnList);
        recyclerView.setAdapter(btnAdapter);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        AdmobBannerAds = findViewById(R.id.AdmobBannerAds);
        startBannerAds = findViewById(R.id.startBannerAds);
        admobtemplateView = findViewById(R.id.admobtemplateView);

        // Exactly one container is set up, by an exact, case-sensitive match on "fb", "admob" or
        // "startup". For any other value, all three stay as the layout defines them.
        if (AppDetail.check_ad_native_banner.equals("fb")){
            AdsUtils.nativeBannerAds(ButtonActivity.this, linerBannerAds);
        } else if (AppDetail.check_ad_native_banner.equals("admob")){
            AdsUtils.AdmobNativeTemplate(ButtonActivity.this, admobtemplateView,AdmobBannerAds);
        }else if (AppDetail.check_ad_native_banner.equals("startup")){
            startBannerAds.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        btnList.add(new Btn(R.drawable.s1));
        btnList.add(new Btn(R.drawable.s2));
        btnList.add(new Btn(R.drawable.s3));
        btnList.add(new Btn(R.drawable.s4));
        btnList.add(new Btn(R.drawable.s5));
        btnList.add(new Btn(R.drawable.s6));
        btnList.add(new Btn(R.drawable.s7));
        btnList.add(new Btn(R.drawable.s8));
    }

    /**
     * Calls the superclass back handling directly, so the onBackPressed override below, with its
     * extra finish(), is skipped for this path.
     */
    public void btnBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
