/*
 * Drives the timer tab and the timers HomeScreen schedules from "HH:mm" strings. AppTestBase fixes
 * the wall clock's time of day, and Robolectric's main looper stands in for elapsed time. launchAt
 * saves a window, or none to leave the defaults, before launch; pick sets a time through the
 * TimePickerDialog its view opens. waitMinutes moves the looper clock forward so due timers fire,
 * and each check then reads the main switch.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The timer tab, and the timers that switch the filter on and off. The clock reads 12:00
 * unless a test sets it; a time of day that has passed runs on the next day.
 */
public class TimerTest extends AppTestBase {
    private void openTimerTab() {
        ((TabLayout) screen.findViewById(R.id.tab_layout_for_title)).getTabAt(2).select();
        idle();
    }

    private void pick(int viewId, int hour, int minute) {
        screen.findViewById(viewId).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog's time is set directly, then its positive button confirms it as a user would.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void waitMinutes(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    /** Sets the clock, saves the timer's times (none when null) and starts with overlay permission. */
    private void launchAt(int hour, String start, String end) throws Exception {
        clockAt(hour);
        if (start != null) {
            SavePref.addToPref_String(app, app.getString(R.string.timerstart_pref), start);
            SavePref.addToPref_String(app, app.getString(R.string.timerend_pref), end);
        }
        // Permission is granted up front, so a timer that turns the switch on starts the overlay
        // instead of asking for permission.
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        idle();
    }

    @Test
    public void pickedTimesAreSavedAndSwitchTheFilterOnAndOff() throws Exception {
        launchAt(12, null, null);
        openTimerTab();
        ((Switch) screen.findViewById(R.id.switch_timer)).setChecked(true);
        assertTrue(SavePref.getFromPref_Boolean(app, app.getString(R.string.timer_switch_state_pref)));
        pick(R.id.tv_start, 12, 2);
        // layout_end opens the end picker, just as tv_end does.
        pick(R.id.layout_end, 12, 4);
        assertEquals("12:02", SavePref.getFromPref_String(app, app.getString(R.string.timerstart_pref)));
        assertEquals("12:04", SavePref.getFromPref_String(app, app.getString(R.string.timerend_pref)));

        // From 12:00: at 12:01 it is before the start, at 12:03 inside the 12:02–12:04 window, and
        // at 12:05 after it.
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
        // None of the four views opened a picker.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeScreenSchedulesTheSavedTimesWhenItStarts() throws Exception {
        launchAt(12, "12:10", "12:40");
        // Off at 12:09; on at 12:11 after the 12:10 start; still on at 12:39; off at 12:41 after
        // the 12:40 end.
        waitMinutes(9);
        assertFalse(HomeScreen.switchOnOff.isChecked());
        waitMinutes(2);
        assertTrue(HomeScreen.switchOnOff.isChecked());
        waitMinutes(28);
        assertTrue(HomeScreen.switchOnOff.isChecked());
        waitMinutes(2);
        assertFalse(HomeScreen.switchOnOff.isChecked());
    }

    @Test
    public void aPickedStartThatHasPassedRunsTomorrowAndItsWindowCrossesMidnight() throws Exception {
        launchAt(12, null, null);
        openTimerTab();
        ((Switch) screen.findViewById(R.id.switch_timer)).setChecked(true);
        // 11:00 has passed at 12:00, so it is set for the next day; picking 22:00 afterwards sets
        // today's start, and the first timer still fires.
        pick(R.id.tv_start, 11, 0);
        pick(R.id.tv_start, 22, 0);
        // Off at 13:01; on at 22:01; off at 03:16 the next day, so the window ends after midnight;
        // on again at 11:01 from the first pick.
        waitMinutes(61);
        assertFalse(HomeScreen.switchOnOff.isChecked());
        waitMinutes(9 * 60);
        assertTrue(HomeScreen.switchOnOff.isChecked());
        waitMinutes(5 * 60 + 15);
        assertFalse(HomeScreen.switchOnOff.isChecked());
        waitMinutes(7 * 60 + 45);
        assertTrue(HomeScreen.switchOnOff.isChecked());
    }

    @Test
    public void aPickedEndThatHasPassedTurnsTheFilterOffTomorrow() throws Exception {
        launchAt(12, null, null);
        turnOn();
        openTimerTab();
        ((Switch) screen.findViewById(R.id.switch_timer)).setChecked(true);
        // 11:30 has passed, so the filter stays on now and goes off at 11:30 the next day, checked
        // 23 h 31 min later at 11:31.
        pick(R.id.tv_end, 11, 30);
        idle();
        assertTrue(HomeScreen.switchOnOff.isChecked());
        waitMinutes(23 * 60 + 31);
        assertFalse(HomeScreen.switchOnOff.isChecked());
    }

    @Test
    public void homeScreenTurnsTheFilterOffAtTomorrowsEndWhenTodaysHasPassed() throws Exception {
        // Both 09:00 and 10:30 have passed at 12:00: the filter is still on at 12:31 and off at
        // 10:31 the next day.
        launchAt(12, "09:00", "10:30");
        turnOn();
        waitMinutes(31);
        assertTrue(HomeScreen.switchOnOff.isChecked());
        waitMinutes(22 * 60);
        assertFalse(HomeScreen.switchOnOff.isChecked());
    }

    @Test
    public void homeScreenStartsASavedWindowThatHasAlreadyBegunTomorrow() throws Exception {
        // The launch at 12:00 falls inside 11:00–13:00 but does not turn the filter on; it is off
        // at 13:01 and on at 11:01 the next day.
        launchAt(12, "11:00", "13:00");
        waitMinutes(61);
        assertFalse(HomeScreen.switchOnOff.isChecked());
        waitMinutes(22 * 60);
        assertTrue(HomeScreen.switchOnOff.isChecked());
    }

    @Test
    public void homeScreenStartsTheDefaultWindowThatHasAlreadyBegunTomorrow() throws Exception {
        // With no saved window at 10:00, the switch stays off; 23 h 31 min later, at 09:31 the
        // next day, the default start has fired.
        launchAt(10, null, null);
        assertFalse(HomeScreen.switchOnOff.isChecked());
        waitMinutes(23 * 60 + 31);
        assertTrue(HomeScreen.switchOnOff.isChecked());
    }

    @Test
    public void homeScreenRunsASavedWindowAcrossMidnight() throws Exception {
        // At 01:00, 22:00 still comes later today: on at 22:01, then off at 06:01 the next
        // morning.
        launchAt(1, "22:00", "06:00");
        waitMinutes(21 * 60 + 1);
        assertTrue(HomeScreen.switchOnOff.isChecked());
        waitMinutes(8 * 60);
        assertFalse(HomeScreen.switchOnOff.isChecked());
    }

    @Test
    public void closingTheAppWithTheFilterOffStartsNoOverlay() throws Exception {
        clockAt(9);
        // Launched and destroyed with the switch left off; the test expects no service start on
        // the way out.
        ActivityController<?> home = AppHost.launch();
        home.destroy();
        assertEquals(null, shadowOf(app).getNextStartedService());
    }
}
