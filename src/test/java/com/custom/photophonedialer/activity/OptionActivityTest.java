/*
 * Covers the option screen: each option opens its screen, and choosing a gallery picture stores a
 * path the dialer draws. A cancelled pick or a pick that yields no path keeps the stored
 * background. Gallery answers the app's media query, and pick runs the chooser's start-for-result
 * round trip.
 */
package com.custom.photophonedialer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.custom.photophonedialer.R;
import com.custom.photophonedialer.model.AppDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class OptionActivityTest extends AppTestBase {

    @Test
    public void optionsOpenTheDialerSettingsAndChoosersThroughTheirInterstitials() throws Exception {
        // With these flags set, each click must still end in its screen's intent. assertOpens only
        // checks which screen starts, within its 10 s wait.
        AppDetail.check_default_inter = "admob";
        AppDetail.check_btnstyle_inter = "fb";
        OptionActivity options = start(OptionActivity.class);
        click(options, R.id.dialpad);
        assertOpens(DialActivity.class, options);
        click(options, R.id.setting);
        assertOpens(SettingActivity.class, options);
        click(options, R.id.defaultbg);
        assertOpens(DefaultBGActivity.class, options);
        click(options, R.id.choosebstyle);
        assertOpens(ButtonActivity.class, options);
    }

    @Test
    public void galleryPictureIsStoredAndDrawnByTheDialer() throws Exception {
        File picture = new File(app.getCacheDir(), "picture.png");
        // The relative path resolves from the working directory, so the test must run from the
        // module folder.
        Files.copy(Paths.get("src/main/res/drawable/bg1.png"), picture.toPath());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        Gallery.picture = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");

        pick(Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(picture.getPath(), prefs("sharedPrefs").getString("path", null));
        assertEquals("gallery", prefs("sharedPrefs").getString("type", null));
        DialActivity dialer = start(DialActivity.class);
        // A bitmap background of this width shows the dialer decoded the stored file instead of
        // using a drawable resource.
        assertEquals(36, ((BitmapDrawable) dialer.findViewById(R.id.lin2).getBackground()).getBitmap().getWidth());
    }

    @Test
    public void cancelledPickKeepsTheStoredBackground() {
        prefs("sharedPrefs").edit().putString("type", "background").commit();
        pick(Activity.RESULT_CANCELED, null);
        assertEquals("background", prefs("sharedPrefs").getString("type", null));
    }

    @Test
    public void pickThatGivesNoPathKeepsTheStoredBackground() {
        prefs("sharedPrefs").edit().putString("type", "background").commit();
        Gallery.picture = null;
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Neither pick yields a path. The first gets a cursor with no row; the second names an
        // authority with no registered provider.
        pick(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        pick(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/8")));
        assertEquals("background", prefs("sharedPrefs").getString("type", null));
    }

    private static void pick(int result, Intent data) {
        OptionActivity options = start(OptionActivity.class);
        click(options, R.id.choosebg);
        // The chooser must start a pick for a result. receiveResult then hands the result back to
        // OptionActivity as the gallery's reply.
        ShadowActivity.IntentForResult pick = shadowOf(options).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(options).receiveResult(pick.intent, result, data);
    }

    /** The phone's gallery: answers the media query with one picture's path, or no row without one. */
    public static class Gallery extends ContentProvider {
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection as its columns. The one-value row fits a
            // query for a single column, and with no picture the cursor stays empty.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (picture != null) {
                cursor.addRow(new Object[]{picture});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * The write operations change nothing and answer with fixed values.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
