/*
 * Before each test it sets up the phone through AppLauncher.phone, resets the ad configuration and
 * empties StartActivity's list; after each test it stops the backend. The static helpers start
 * screens, click views and advance the main looper. runUntil and assertOpens each bound their wait
 * at about ten seconds of looper time, so a missing result fails instead of hanging.
 */
package com.custom.photophonedialer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.custom.photophonedialer.AppLauncher;
import com.custom.photophonedialer.model.AppDetail;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import appmanage.BackendServer;

/** The phone as AppLauncher sets it up, AppDetail as before the splash fills it, and waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String PACKAGE = "com.custom.photophonedialer";
    Application app;

    @Before
    public void setUpPhone() throws Exception {
        app = AppLauncher.phone();
        // Fields named check_ go back to "off" and all others to "", the values AppDetail
        // declares. For example, check_ad_native becomes "off" and admob_inter becomes "".
        for (Field field : AppDetail.class.getFields()) {
            field.set(null, field.getName().startsWith("check_") ? "off" : "");
        }
        // StartActivity's static list is emptied so each test starts with no entries in it.
        StartActivity.ads_list.clear();
    }

    /** The next test starts the backend from its data file again. */
    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    static JSONObject backendEntry() throws Exception {
        return BackendServer.data.getJSONObject(PACKAGE);
    }

    static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Runs up to 200 rounds of 50 ms looper time plus 50 ms of real sleep, which gives work on
        // other threads time to post back. The final assertion fails if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        assertEquals(true, done.getAsBoolean());
    }

    static void assertOpens(Class<? extends Activity> screen, Activity from) throws InterruptedException {
        // Waits up to 10000 ms of looper time for a start from the activity or the application. A
        // null result fails with "nothing opened".
        Intent next = AppLauncher.nextScreen(from, 10000);
        assertNotNull("nothing opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Reads one of the app's named preference files, such as "sharedPrefs" for the choosers or
     * "SharedPref" for the settings switch.
     */
    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
