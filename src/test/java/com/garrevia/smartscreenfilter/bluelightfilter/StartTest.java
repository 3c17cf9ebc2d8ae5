package com.garrevia.smartscreenfilter.bluelightfilter;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import org.junit.Test;

/** Job 1: the start. */
public class StartTest extends AppTestBase {
    @Test
    public void launcherOpensHomeScreenWithTabsAndDefaultProgress() throws Exception {
        HomeScreen screen = (HomeScreen) AppHost.launch().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout_for_title);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Theme Filter", tabs.getTabAt(0).getText());
        assertEquals("Color Filter", tabs.getTabAt(1).getText());
        assertEquals("Timer", tabs.getTabAt(2).getText());
        assertEquals(50, HomeScreen.seekBar.getProgress());
        assertEquals("50%", HomeScreen.tvBrightnessIndicater.getText().toString());
        assertEquals("50%", HomeScreen.tvBrightnessPer.getText().toString());
    }
}
