/*
 * Picks a tile in each chooser grid, checks the stored preference values, then opens the dialer
 * and checks which drawable resource its background or keys were loaded from.
 */
package com.custom.photophonedialer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.custom.photophonedialer.R;

import org.junit.Test;

public class ChooserActivityTest extends AppTestBase {

    @Test
    public void chosenBackgroundIsStoredAndDrawnByTheDialer() {
        RecyclerView grid = start(DefaultBGActivity.class).findViewById(R.id.recycler);
        grid.getChildAt(2).performClick();
        assertEquals(2, prefs("sharedPrefs").getInt("value_bg", -1));
        assertEquals("background", prefs("sharedPrefs").getString("type", null));
        // Index 2 is the third drawable, bg3, because positions count from 0.
        assertEquals(R.drawable.bg3, drawnFrom(start(DialActivity.class).findViewById(R.id.lin2)));
    }

    @Test
    public void chosenKeyStyleIsStoredAndDrawnByTheDialer() {
        RecyclerView grid = start(ButtonActivity.class).findViewById(R.id.btn);
        grid.getChildAt(3).performClick();
        assertEquals(3, prefs("sharedPrefs").getInt("value_btn", -1));
        DialActivity dialer = start(DialActivity.class);
        // The style applies to every key: digit and hash keys use b4, and the call key uses its
        // b4_call form.
        assertEquals(R.drawable.b4, drawnFrom(dialer.findViewById(R.id.btn1)));
        assertEquals(R.drawable.b4, drawnFrom(dialer.findViewById(R.id.btnHash)));
        assertEquals(R.drawable.b4_call, drawnFrom(dialer.findViewById(R.id.btnCall)));
    }

    private static int drawnFrom(View view) {
        // Robolectric's drawable shadow records the resource id the background was loaded from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
