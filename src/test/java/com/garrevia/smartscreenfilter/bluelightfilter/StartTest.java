/*
 * Checks HomeScreen as the launcher opens it: three titled tabs, and the bar and both labels at
 * 50. When saved prefs and a running overlay already exist, the launch is expected to take up the
 * saved progress and colour without stopping the service.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

/** The start, which also starts the push service. */
public class StartTest extends AppTestBase {
    @Test
    public void launcherOpensHomeScreenWithTabsAndDefaultProgress() throws Exception {
        launch();
        TabLayout tabs = screen.findViewById(R.id.tab_layout_for_title);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Theme Filter", tabs.getTabAt(0).getText());
        assertEquals("Color Filter", tabs.getTabAt(1).getText());
        assertEquals("Timer", tabs.getTabAt(2).getText());
        assertEquals(50, HomeScreen.seekBar.getProgress());
        // 50 is the bar's value when no progress has been saved.
        assertEquals("50%", HomeScreen.tvBrightnessIndicator.getText().toString());
        assertEquals("50%", HomeScreen.tvBrightnessPer.getText().toString());
    }

    @Test
    public void resumeRestoresTheSavedStateWhileTheOverlayRuns() throws Exception {
        SavePref.addToPref_Integer(app, app.getString(R.string.progress_pref), 70);
        SavePref.addToPref_Integer(app, app.getString(R.string.color_pref), Color.parseColor("#46d146"));
        SavePref.addToPref_Boolean(app, app.getString(R.string.switch_state_pref), true);
        // The overlay is listed as running and permitted before launch; the test then expects no
        // stop request.
        overlayRunning();
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        assertEquals(null, shadowOf(app).getNextStoppedService());
        assertTrue(HomeScreen.switchOnOff.isChecked());
        assertEquals(70, HomeScreen.seekBar.getProgress());
        assertEquals(Color.parseColor("#46d146"), DrawOverAppsService.color1);
        // The strength follows the saved progress: 1 - 0.70 = 0.3.
        assertEquals(0.3f, DrawOverAppsService.alpha, 1e-6);
    }
}
