/*
 * Starts the app in Robolectric as its launcher would, then prints one summary of the first
 * screen. The summary gives the activity and toolbar title, the main switch, both brightness
 * labels, and then the tab titles and the drawer's item titles, each list joined with " | ". It
 * asserts nothing, so it passes whenever the launch and the view lookups succeed.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): starts the app from its launcher activity in Robolectric and prints what the
 * screen then shows. Run alone with -Dtest=AppStart; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Must run before the launch, so the app's first requests go to the stub server and it
        // finds a device id.
        AppHost.prepare();
        // The cast fails if the manifest's launcher activity is not HomeScreen.
        HomeScreen screen = (HomeScreen) AppHost.launch().get();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        StringBuilder out = new StringBuilder("\n" + screen.getClass().getSimpleName() + ": " + toolbar.getTitle() + "\n");
        out.append("Switch: ").append(HomeScreen.switchOnOff.isChecked() ? "on" : "off").append('\n');
        out.append("Brightness: ").append(HomeScreen.tvBrightnessIndicator.getText())
                .append(" (bar ").append(HomeScreen.tvBrightnessPer.getText()).append(")\n");
        TabLayout tabs = screen.findViewById(R.id.tab_layout_for_title);
        out.append("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(i == 0 ? " " : " | ").append(tabs.getTabAt(i).getText());
        }
        Menu drawer = ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();
        out.append("\nDrawer:");
        for (int i = 0; i < drawer.size(); i++) {
            out.append(i == 0 ? " " : " | ").append(drawer.getItem(i).getTitle());
        }
        System.out.println(out.append('\n'));
    }
}
