/*
 * Exercises HomeScreen's main switch on both sides of the overlay permission. Without the
 * permission, checking the switch opens the system's overlay-permission screen for a result and
 * turns the switch back off. With it, the switch starts or stops DrawOverAppsService and saves its
 * state. Permission results are fed back through receiveResult, and the last test follows the
 * "Quick Start" notification back into a new HomeScreen.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** The on/off switch, the permission result and the notification. */
public class SwitchTest extends AppTestBase {
    @Test
    public void withoutPermissionTheSwitchAsksForItAndStaysOff() throws Exception {
        launch();
        HomeScreen.switchOnOff.setChecked(true);
        // getNextStartedActivityForResult pops the request, so each request is read once.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals("package:" + app.getPackageName(), asked.intent.getDataString());
        // The request code under which the test expects the result to come back.
        assertEquals(2084, asked.requestCode);
        assertFalse(HomeScreen.switchOnOff.isChecked());
        // No overlay starts while the permission is missing.
        assertTrue(shadowOf(app).getNextStartedService() == null);
    }

    @Test
    public void withPermissionTheSwitchStartsAndStopsTheOverlayAndSavesIt() throws Exception {
        launch();
        turnOn();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DrawOverAppsService.class.getName(), started.getComponent().getClassName());
        assertTrue(SavePref.getFromPref_Boolean(app, app.getString(R.string.switch_state_pref)));

        HomeScreen.switchOnOff.setChecked(false);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(DrawOverAppsService.class.getName(), stopped.getComponent().getClassName());
        assertFalse(SavePref.getFromPref_Boolean(app, app.getString(R.string.switch_state_pref)));
    }

    @Test
    public void permissionResultTurnsTheFilterOnOnlyWhenGranted() throws Exception {
        launch();
        HomeScreen.switchOnOff.setChecked(true);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled result with the permission still missing leaves the switch off.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(HomeScreen.switchOnOff.isChecked());

        HomeScreen.switchOnOff.setChecked(true);
        asked = shadowOf(screen).getNextStartedActivityForResult();
        // The grant comes before RESULT_OK, so the permission check and the result agree when the
        // screen handles them.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(HomeScreen.switchOnOff.isChecked());
        assertTrue(SavePref.getFromPref_Boolean(app, app.getString(R.string.switch_state_pref)));
    }

    @Test
    public void quickStartNotificationReopensHomeScreenWithTheSavedState() throws Exception {
        launch();
        overlayRunning();
        turnOn();
        HomeScreen.seekBar.setProgress(40);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted so far.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Quick Start", shown.extras.getString(Notification.EXTRA_TITLE));
        // The pending intent's saved intent is what a tap would start: HomeScreen with an extra
        // marking the notification as its origin.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeScreen.class.getName(), tapped.getComponent().getClassName());
        assertEquals("yes", tapped.getStringExtra("notificationclicked"));

        // Built from that intent, the new screen rebuilds the shared statics. The checks below
        // therefore see its restored state: switch on, bar at 40, and its own color1 equal to the
        // saved colour.
        HomeScreen reopened = Robolectric.buildActivity(HomeScreen.class, tapped).setup().get();
        assertTrue(HomeScreen.switchOnOff.isChecked());
        assertEquals(40, HomeScreen.seekBar.getProgress());
        assertEquals("40%", HomeScreen.tvBrightnessPer.getText().toString());
        assertEquals(savedInt(R.string.color_pref), reopened.color1);
    }
}
