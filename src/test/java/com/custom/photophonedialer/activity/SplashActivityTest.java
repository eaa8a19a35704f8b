/*
 * Robolectric tests for how SplashActivity hands over to StartActivity. Each test first shapes the
 * backend answer, the storage permissions or the active network, then launches the splash. It then
 * checks that StartActivity opens or that the splash finishes, and what ad settings ended up in
 * AppDetail's static fields. Several tests launch the splash more than once, and each launch reads
 * whatever backend or network state is in place at that moment.
 */
package com.custom.photophonedialer.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.custom.photophonedialer.model.AppDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import appmanage.BackendServer;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void fetchesTheAdConfigurationThenOpensStartAfterTheInterstitial() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        assertOpens(StartActivity.class, splash);
        // These come from the fetched config, so they hold only if the splash waited for the
        // backend answer before moving on.
        assertEquals("admob", AppDetail.check_start_inter);
        assertEquals("native", AppDetail.admob_native_id);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void everySplashFlagEndsInStart() throws Exception {
        // Each flag gets its own fresh splash, because one SplashActivity is never reused across
        // iterations.
        for (String flag : new String[]{"fb", "startup", "off"}) {
            backendEntry().getJSONObject("config").put("check_ad_splash_inter", flag);
            assertOpens(StartActivity.class, start(SplashActivity.class));
        }
    }

    @Test
    public void eitherStoragePermissionGoesOnAndDenyingBothClosesTheApp() throws Exception {
        // With both storage permissions denied, the splash has to ask for them, which starts the
        // permission request intent checked below.
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        String[] storage = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
        SplashActivity readOnly = start(SplashActivity.class);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(readOnly).getNextStartedActivity().getAction());
        // The result array follows the order of storage, so here WRITE is denied and READ is
        // granted; one granted permission is enough to go on.
        readOnly.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertOpens(StartActivity.class, readOnly);
        SplashActivity denied = start(SplashActivity.class);
        // Denying both permissions ends in finishing the splash, and nothing is expected to open.
        denied.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
    }

    @Test
    public void offlineOrSlowNetworkOpensStartAfterTwoSecondsWithoutFetching() throws Exception {
        // A connected EDGE mobile network is the slow case, while the null entry in the loop below
        // is the offline case.
        NetworkInfo edge = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED);
        for (NetworkInfo network : new NetworkInfo[]{null, edge}) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
            SplashActivity splash = start(SplashActivity.class);
            // Nothing has opened after 1.9 s, yet assertOpens then succeeds, so in both cases the
            // hand-over comes only after about two seconds.
            idle(1900);
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertOpens(StartActivity.class, splash);
            // No config was fetched, so the start interstitial flag is expected to stay "off".
            assertEquals("off", AppDetail.check_start_inter);
        }
    }

    @Test
    public void emptyAnswerOrUnknownSplashFlagOpensStart() throws Exception {
        backendEntry().getJSONObject("config").put("check_ad_splash_inter", "other");
        assertOpens(StartActivity.class, start(SplashActivity.class));
        // Without the package's entry, adserviceapi.php answers {"data":[]}, an array with no
        // config, and the splash must still reach StartActivity.
        BackendServer.data.remove(PACKAGE);
        assertOpens(StartActivity.class, start(SplashActivity.class));
    }

    @Test
    public void serverDownOrAnswerMissingAKeyOpensStart() throws Exception {
        // Once stopped, the server refuses every request until start() runs again on the next
        // lines.
        BackendServer.stop();
        assertOpens(StartActivity.class, start(SplashActivity.class));
        BackendServer.start();
        backendEntry().getJSONObject("config").remove("fb_inter");
        assertOpens(StartActivity.class, start(SplashActivity.class));
        // A config without fb_inter leaves that field as an empty string rather than null.
        assertEquals("", AppDetail.fb_inter);
    }
}
