/*
 * Robolectric tests for TapToStartActivity's buttons. Start opens OptionActivity, More and Rate
 * open store pages, Share sends the store link, and back has to be pressed twice in quick
 * succession to exit. When no store app can handle the rate link, it falls back to a web link.
 */
package com.custom.photophonedialer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.custom.photophonedialer.R;
import com.custom.photophonedialer.model.AppDetail;

import org.junit.Test;

public class TapToStartActivityTest extends AppTestBase {

    @Test
    public void startMoreRateShareAndBackTwiceToExit() throws Exception {
        AppDetail.check_tap_start_inter = "fb";
        TapToStartActivity tap = start(TapToStartActivity.class);
        click(tap, R.id.iv_start);
        assertOpens(OptionActivity.class, tap);

        click(tap, R.id.iv_more);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer",
                shadowOf(app).getNextStartedActivity().getDataString());
        click(tap, R.id.iv_rate);
        assertEquals("market://details?id=" + PACKAGE, shadowOf(app).getNextStartedActivity().getDataString());
        click(tap, R.id.iv_share);
        // The share goes through a chooser, and the real share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Photo Phone Dialer", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PACKAGE));

        tap.onBackPressed();
        // Waiting 2.1 s lets the first back press expire, so the second press below counts as a
        // new first one.
        idle(2100);
        tap.onBackPressed();
        // The second press only re-arms the exit, and the third, made within the window, finishes
        // the activity.
        assertFalse(tap.isFinishing());
        tap.onBackPressed();
        assertTrue(tap.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebWithoutAStore() {
        String web = "http://play.google.com/store/apps/details?id=" + PACKAGE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL gets a resolving activity, so the market link finds nothing to handle
        // it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, and this is what forces the web fallback.
        shadowOf(app).checkActivities(true);
        TapToStartActivity tap = start(TapToStartActivity.class);
        click(tap, R.id.iv_rate);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
    }
}
