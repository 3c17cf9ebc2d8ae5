package com.garrevia.smartscreenfilter.bluelightfilter;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Every test starts as a new process would: the stubs and Retrofit prepared, the app's shared
 * static state at its start values, and the wall clock's time of day at 12:00 (see clockAt), so
 * the timers that HomeScreen schedules from "HH:mm" times don't depend on when the tests run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected HomeScreen screen;
    private TimeZone zone;

    @Before
    public void prepareHost() throws Exception {
        zone = TimeZone.getDefault();
        clockAt(12);
        Constant.switchEnable = false;
        Constant.bgAlphapreview = 0;
        Constant.checkboxclick = false;
        DrawOverAppsService.linear_layout = null;
        app = RuntimeEnvironment.getApplication();
        AppHost.prepare();
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /** Sets the wall clock's time of day to the given hour, through the default time zone. */
    protected static void clockAt(int hour) {
        long day = 24 * 60 * 60 * 1000L, offset = Math.floorMod(hour * 60 * 60 * 1000L - System.currentTimeMillis(), day);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "Clock"));
    }

    protected HomeScreen launch() throws Exception {
        screen = (HomeScreen) AppHost.launch().get();
        return screen;
    }

    /** Grants overlay permission and turns the main switch on, as the user does. */
    protected void turnOn() {
        ShadowSettings.setCanDrawOverlays(true);
        HomeScreen.switchOnOff.setChecked(true);
        idle();
    }

    /** Creates the overlay service that the app started, as Android would. */
    protected ServiceController<DrawOverAppsService> runOverlay() {
        Intent started = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(DrawOverAppsService.class, started).create().startCommand(0, 1);
    }

    /** Lists the overlay service among the running services, as Android does while it runs. */
    protected void overlayRunning() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, DrawOverAppsService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    protected int savedInt(int key) {
        return SavePref.getFromPref_Int(app, app.getString(key));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
