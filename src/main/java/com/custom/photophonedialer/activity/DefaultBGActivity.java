/*
 * Shows a two-column grid of the eight built-in dialer backgrounds, bg1 to bg8. onCreate builds
 * the DefaultBG list in the same order as imageID and passes it to a DefaultBGAdapter on the
 * RecyclerView. It then turns on one native banner ad container, picked from
 * AppDetail.check_ad_native_banner. Because the list order matches imageID, a grid position can be
 * used as an index into imageID.
 */
package com.custom.photophonedialer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.photophonedialer.R;
import com.custom.photophonedialer.adapter.DefaultBGAdapter;
import com.custom.photophonedialer.model.AppDetail;
import com.custom.photophonedialer.model.DefaultBG;
import com.custom.photophonedialer.utils.AdsUtils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class DefaultBGActivity extends AppCompatActivity {
    RelativeLayout AdmobBannerAds;
    LinearLayout linerBannerAds;
    TemplateView admobtemplateView;
    private RelativeLayout startBannerAds;

    FrameLayout MainContainer;
    DefaultBGAdapter adapter;
    List<DefaultBG> defaultBGS;
    /**
     * DialActivity.bgFromDefault reads this array with the saved "value_bg" index. For example, 2
     * gives R.drawable.bg3. Valid indexes run from 0 to 7, the array's length minus one.
     */
    static Integer[] imageID = {
            R.drawable.bg1,R.drawable.bg2,R.drawable.bg3,
            R.drawable.bg4,R.drawable.bg5,R.drawable.bg6,
            R.drawable.bg7,R.drawable.bg8,
    };

    RecyclerView gridView;
    ImageView img_square;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_bg);
        defaultBGS = new ArrayList<>();
        // Fills defaultBGS before the adapter is created, so the grid binds all eight entries from
        // its first layout.
        init();

        gridView = findViewById(R.id.recycler);
        gridView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DefaultBGAdapter(this, defaultBGS);
        gridView.setAdapter(adapter);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        AdmobBannerAds = findViewById(R.id.AdmobBannerAds);
        startBannerAds = findViewById(R.id.startBannerAds);
        admobtemplateView = findViewById(R.id.admobtemplateView);

        // Same ad choice as the other screens: "fb" gives the native banner in linerBannerAds,
        // "admob" gives the template ad, "startup" only makes startBannerAds visible. Any other
        // string shows no ad.
        if (AppDetail.check_ad_native_banner.equals("fb")){
            AdsUtils.nativeBannerAds(DefaultBGActivity.this, linerBannerAds);
        } else if (AppDetail.check_ad_native_banner.equals("admob")){
            AdsUtils.AdmobNativeTemplate(DefaultBGActivity.this, admobtemplateView,AdmobBannerAds);
        }else if (AppDetail.check_ad_native_banner.equals("startup")){
            startBannerAds.setVisibility(View.VISIBLE);
        }

    }

    private void init() {
            defaultBGS.add(new DefaultBG(R.drawable.bg1));
            defaultBGS.add(new DefaultBG(R.drawable.bg2));
            defaultBGS.add(new DefaultBG(R.drawable.bg3));
            defaultBGS.add(new DefaultBG(R.drawable.bg4));
            defaultBGS.add(new DefaultBG(R.drawable.bg5));
            defaultBGS.add(new DefaultBG(R.drawable.bg6));
            defaultBGS.add(new DefaultBG(R.drawable.bg7));
            defaultBGS.add(new DefaultBG(R.drawable.bg8));
    }


    /**
     * Goes through the superclass back handling directly, so the onBackPressed override and its
     * finish() call are not run from this handler.
     */
    public void defBack(View view) {
        super.onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
