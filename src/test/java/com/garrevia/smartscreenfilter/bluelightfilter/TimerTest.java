package com.garrevia.smartscreenfilter.bluelightfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 9: the timer tab, and the timers that switch the filter on and off. The clock reads 12:00. */
public class TimerTest extends AppTestBase {
    private void openTimerTab() {
        ((TabLayout) screen.findViewById(R.id.tab_layout_for_title)).getTabAt(2).select();
        idle();
    }

    private void pick(int viewId, int hour, int minute) {
        screen.findViewById(viewId).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void waitMinutes(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void pickedTimesAreSavedAndSwitchTheFilterOnAndOff() throws Exception {
        launch();
        ShadowSettings.setCanDrawOverlays(true);
        openTimerTab();
        ((Switch) screen.findViewById(R.id.switch_timer)).setChecked(true);
        assertTrue(SavePref.getFromPref_Boolean(app, app.getString(R.string.timer_switch_state_pref)));
        pick(R.id.tv_start, 12, 2);
        pick(R.id.layout_end, 12, 4);
        assertEquals("12:02", SavePref.getFromPref_String(app, app.getString(R.string.timerstart_pref)));
        assertEquals("12:04", SavePref.getFromPref_String(app, app.getString(R.string.timerend_pref)));

        waitMinutes(1);
        assertFalse(HomeScreen.switchOnOff.isChecked());
        waitMinutes(2);
        assertTrue(HomeScreen.switchOnOff.isChecked());
        waitMinutes(2);
        assertFalse(HomeScreen.switchOnOff.isChecked());
    }

    @Test
    public void timesCanOnlyBePickedWithTheTimerSwitchOn() throws Exception {
        launch();
        openTimerTab();
        for (int id : new int[]{R.id.tv_start, R.id.tv_end, R.id.layout_start, R.id.layout_end}) {
            ShadowToast.reset();
            screen.findViewById(id).performClick();
            assertEquals("\"Turn On\" Timer.", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeScreenSchedulesTheSavedTimesWhenItStarts() throws Exception {
        SavePref.addToPref_String(app, app.getString(R.string.timerstart_pref), "12:10");
        SavePref.addToPref_String(app, app.getString(R.string.timerend_pref), "12:40");
        launch();
        ShadowSettings.setCanDrawOverlays(true);
        waitMinutes(9);
        assertFalse(HomeScreen.switchOnOff.isChecked());
        waitMinutes(2);
        assertTrue(HomeScreen.switchOnOff.isChecked());
        waitMinutes(28);
        assertTrue(HomeScreen.switchOnOff.isChecked());
        waitMinutes(2);
        assertFalse(HomeScreen.switchOnOff.isChecked());
    }
}
