/*
 * Robolectric tests for StartActivity. They cover the grid of promoted apps loaded from
 * getallads.php, the single download-count post, tile clicks that open the store, and the
 * get-started button passing through the chosen interstitial to TapToStartActivity. They also
 * check that the native ad slot follows AppDetail.check_ad_native. The tests share static state:
 * StartActivity.ads_list, the AppDetail flags, and BackendServer's per-package counts, which are
 * never reset.
 */
package com.custom.photophonedialer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.custom.photophonedialer.AppLauncher;
import com.custom.photophonedialer.R;
import com.custom.photophonedialer.model.AppDetail;

import org.junit.Test;

import appmanage.BackendServer;

public class StartActivityTest extends AppTestBase {

    @Test
    public void showsThePromotedAppsAndCountsTheFirstLaunchOnly() throws Exception {
        // The count is kept in a static map that nothing clears, so the test compares against this
        // starting value instead of zero.
        int count = BackendServer.downloadCount(PACKAGE);
        RecyclerView grid = start(StartActivity.class).findViewById(R.id.local_recycle_view);
        runUntil(() -> grid.getChildCount() == 3);
        // The third tile comes from the third app in the backend data, which shows that the grid
        // keeps the server's order.
        assertEquals("Stopwatch", ((TextView) grid.getChildAt(2).findViewById(R.id.app_name)).getText().toString());
        runUntil(() -> BackendServer.downloadCount(PACKAGE) == count + 1);

        StartActivity again = start(StartActivity.class);
        runUntil(() -> listed(again));
        assertEquals(3, StartActivity.ads_list.size());
        // The 300 ms pause gives a late second post time to arrive, so the unchanged count really
        // shows the second launch sent none.
        Thread.sleep(300);
        assertEquals(count + 1, BackendServer.downloadCount(PACKAGE));
    }

    @Test
    public void appMissingAKeyKeepsTheAppsBeforeIt() throws Exception {
        // Only the second app loses its name, so the first app parses and the third is never
        // reached.
        backendEntry().getJSONArray("apps").getJSONObject(1).remove("app_name");
        start(StartActivity.class);
        runUntil(() -> StartActivity.ads_list.size() == 1);
        assertEquals("Quick Notes", StartActivity.ads_list.get(0).getApp_name());
    }

    @Test
    public void promotedAppTileShowsItsIconAndOpensItsStorePage() throws Exception {
        RecyclerView grid = start(StartActivity.class).findViewById(R.id.local_recycle_view);
        // The icon is fetched on its own after the tile appears, so the wait also covers the
        // drawable being set.
        runUntil(() -> grid.getChildCount() == 3
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.app_icon)).getDrawable() != null);
        grid.getChildAt(1).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.torch", store.getDataString());
        // Masking with NEW_TASK checks only that flag, whatever other flags the store intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void getStartedOpensTapToStartThroughTheChosenInterstitial() throws Exception {
        StartActivity start = start(StartActivity.class);
        for (String flag : new String[]{"admob", "fb", "startup", "off"}) {
            AppDetail.check_start_inter = flag;
            click(start, R.id.btn_getStarted);
            assertOpens(TapToStartActivity.class, start);
        }
        // An unknown flag matches none of the four cases, so nothing opens within 3 s.
        AppDetail.check_start_inter = "other";
        click(start, R.id.btn_getStarted);
        assertNull(AppLauncher.nextScreen(start, 3000));
    }

    @Test
    public void nativeAdSlotShowsTheChosenNetwork() throws Exception {
        // The native flag must be set before each start, because the ad slot reads it when the
        // activity launches.
        AppDetail.check_ad_native = "startup";
        StartActivity start = start(StartActivity.class);
        runUntil(() -> start.findViewById(R.id.texttitle) != null);
        assertEquals("Title: Sample app", ((TextView) start.findViewById(R.id.texttitle)).getText().toString());
        assertEquals(4f, ((RatingBar) start.findViewById(R.id.ratingBar)).getRating(), 0f);

        AppDetail.check_ad_native = "fb";
        StartActivity fb = start(StartActivity.class);
        runUntil(() -> ((ViewGroup) fb.findViewById(R.id.linerBannerAds)).getChildCount() == 1);

        AppDetail.check_ad_native = "admob";
        StartActivity admob = start(StartActivity.class);
        runUntil(() -> admob.findViewById(R.id.AdmobBannerAds).getVisibility() == View.VISIBLE);
        assertNotNull(((ViewGroup) admob.findViewById(R.id.admobtemplateView)).getChildAt(0));
        // The three activities keep loading their grids in the background, so the test waits for
        // all three adapters before it ends.
        runUntil(() -> listed(start) && listed(fb) && listed(admob));
    }

    private static boolean listed(StartActivity start) {
        return ((RecyclerView) start.findViewById(R.id.local_recycle_view)).getAdapter() != null;
    }
}
