/*
 * Drives the dialer through its keys. The tests cover typing, clearing and calling, the release of
 * its click sound on destroy, and the settings switch that turns that sound on and off across
 * screens.
 */
package com.custom.photophonedialer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.custom.photophonedialer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class DialActivityTest extends AppTestBase {

    /**
     * All twelve keys in click order, so typing them gives 0123456789*#.
     */
    private static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
            R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btnStar, R.id.btnHash};

    @Test
    public void keysTypeClearRemovesTheLastAndCallDialsTheNumber() {
        DialActivity dialer = start(DialActivity.class);
        for (int key : KEYS) {
            click(dialer, key);
        }
        EditText number = dialer.findViewById(R.id.textDigit);
        assertEquals("0123456789*#", number.getText().toString());
        // Each clear removes the last character. The first takes '#', the second '*', leaving
        // 0123456789 for the call.
        click(dialer, R.id.btnClear);
        click(dialer, R.id.btnClear);
        click(dialer, R.id.btnCall);
        Intent call = shadowOf(dialer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0123456789", call.getDataString());
    }

    @Test
    public void callKeepsTheStarAndHashKeysInTheNumber() {
        DialActivity dialer = start(DialActivity.class);
        for (int key : new int[]{R.id.btnStar, R.id.btn1, R.id.btnHash, R.id.btnCall}) {
            click(dialer, key);
        }
        // getSchemeSpecificPart gives the decoded number, so * and # must come through the call
        // URI intact.
        assertEquals("*1#", shadowOf(dialer).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void closingTheDialerReleasesItsClickSound() {
        ActivityController<DialActivity> dialer = Robolectric.buildActivity(DialActivity.class).setup();
        MediaPlayer sound = dialer.get().mediaPlayer;
        dialer.destroy();
        // END is the state a released MediaPlayer reaches, so destroying the dialer must release
        // its sound.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void clearOnAnEmptyNumberLeavesItEmpty() {
        DialActivity dialer = start(DialActivity.class);
        click(dialer, R.id.btnClear);
        assertEquals("", ((EditText) dialer.findViewById(R.id.textDigit)).getText().toString());
    }

    @Test
    public void settingSwitchIsKeptAndTurnsTheClickSoundOnAndOff() {
        DialActivity silent = start(DialActivity.class);
        click(silent, R.id.btn5);
        // The switch starts off, so a key press plays nothing.
        assertFalse(silent.mediaPlayer.isPlaying());

        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.switchOnOff);
        assertTrue(prefs("SharedPref").getBoolean("value_switch", false));
        assertEquals("On", ShadowToast.getTextOfLatestToast());
        DialActivity clicking = start(DialActivity.class);
        click(clicking, R.id.btn5);
        // isPlaying still holds after the click because of the 100 ms media info from
        // AppLauncher.phone, while the looper is not advanced.
        assertTrue(clicking.mediaPlayer.isPlaying());

        SettingActivity again = start(SettingActivity.class);
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchOnOff)).isChecked());
        click(again, R.id.switchOnOff);
        // Each switch assertion uses a default opposite to the expected value, so it can only pass
        // by reading a stored value.
        assertFalse(prefs("SharedPref").getBoolean("value_switch", true));
        assertEquals("Off", ShadowToast.getTextOfLatestToast());
    }
}
