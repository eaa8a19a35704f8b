/*
 * Checks that each value of check_ad_native_banner fills its own ad slot on a screen, and that
 * every screen closes from its back control.
 */
package com.custom.photophonedialer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.custom.photophonedialer.R;
import com.custom.photophonedialer.model.AppDetail;

import org.junit.Test;

import java.util.ArrayList;

public class AdSlotsAndBackTest extends AppTestBase {

    @Test
    public void nativeBannerShowsTheChosenNetwork() throws Exception {
        // fb renders one view into linerBannerAds. admob makes AdmobBannerAds visible once its ad
        // loads. startup makes startBannerAds visible as soon as the screen is set up, with no
        // wait.
        AppDetail.check_ad_native_banner = "fb";
        Activity fb = start(SettingActivity.class);
        runUntil(() -> ((ViewGroup) fb.findViewById(R.id.linerBannerAds)).getChildCount() == 1);
        AppDetail.check_ad_native_banner = "admob";
        Activity admob = start(DialActivity.class);
        runUntil(() -> admob.findViewById(R.id.AdmobBannerAds).getVisibility() == View.VISIBLE);
        AppDetail.check_ad_native_banner = "startup";
        assertEquals(View.VISIBLE, start(ButtonActivity.class).findViewById(R.id.startBannerAds).getVisibility());
    }

    @Test
    public void backImageClosesEachScreen() {
        for (Class<? extends Activity> screen : new Class[]{DialActivity.class, ButtonActivity.class,
                DefaultBGActivity.class, SettingActivity.class}) {
            Activity activity = start(screen);
            ArrayList<View> labels = new ArrayList<>();
            // The back control is found through its "Back" label: the first child of the label's
            // parent is clicked. The screen's name labels any failure.
            activity.getWindow().getDecorView().findViewsWithText(labels, "Back", View.FIND_VIEWS_WITH_TEXT);
            ((ViewGroup) labels.get(0).getParent()).getChildAt(0).performClick();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
