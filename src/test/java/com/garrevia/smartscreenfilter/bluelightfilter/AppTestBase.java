package com.garrevia.smartscreenfilter.bluelightfilter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Every test starts as a new process would: the stubs and Retrofit prepared, and the wall clock's
 * time of day at 12:00:00, so the timers HomeScreen schedules from "HH:mm" times don't depend on
 * when the tests run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private TimeZone zone;

    @Before
    public void prepareHost() throws Exception {
        zone = TimeZone.getDefault();
        long now = System.currentTimeMillis() % (24 * 60 * 60 * 1000L);
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 60 * 60 * 1000L - now), "Noon"));
        AppHost.prepare();
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }
}
