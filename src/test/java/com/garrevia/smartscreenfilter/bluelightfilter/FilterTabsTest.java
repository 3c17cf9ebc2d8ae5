/*
 * Checks that the theme presets and colour swatches on HomeScreen set the bar, the overlay's
 * colour and strength, and the saved prefs together. With the main switch off, they only show a
 * toast and change nothing.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The theme presets and the colour swatches, which act only with the switch on. */
public class FilterTabsTest extends AppTestBase {
    @Test
    public void gamePresetSetsProgress30InBlackAndIsSaved() throws Exception {
        launch();
        turnOn();
        // turnOn comes first, since a preset only toasts while the switch is off.
        screen.findViewById(R.id.img_game_logo).performClick();
        assertEquals(30, HomeScreen.seekBar.getProgress());
        assertEquals("30%", HomeScreen.tvBrightnessPer.getText().toString());
        assertEquals(Color.BLACK, DrawOverAppsService.color1);
        // The overlay strength is one minus the progress share: 30 gives 1 - 0.30 = 0.7.
        assertEquals(0.7f, DrawOverAppsService.alpha, 1e-6);
        assertEquals(30, savedInt(R.string.progress_pref));
        assertEquals(Color.BLACK, savedInt(R.string.color_pref));
    }

    @Test
    public void yellowSwatchSetsItsColourAt80AndIsSaved() throws Exception {
        launch();
        turnOn();
        screen.findViewById(R.id.img_yellow).performClick();
        assertEquals(80, HomeScreen.seekBar.getProgress());
        assertEquals(Color.parseColor("#ffa53a"), DrawOverAppsService.color1);
        // Progress 80 gives 1 - 0.80 = 0.2.
        assertEquals(0.2f, DrawOverAppsService.alpha, 1e-6);
        assertEquals(80, savedInt(R.string.progress_pref));
        assertEquals(Color.parseColor("#ffa53a"), savedInt(R.string.color_pref));
    }

    @Test
    public void presetsAndSwatchesOnlyAskToTurnOnWhileTheSwitchIsOff() throws Exception {
        launch();
        for (int id : new int[]{R.id.img_fiction_logo, R.id.img_outside_logo, R.id.img_green, R.id.img_blue}) {
            ShadowToast.reset();
            screen.findViewById(id).performClick();
            assertEquals("\"Turn On\" Brightness Mode.", ShadowToast.getTextOfLatestToast());
            // The bar keeps its start value of 50 after every tap.
            assertEquals(50, HomeScreen.seekBar.getProgress());
        }
        // Both keys read 0, as they do when nothing was saved.
        assertEquals(0, savedInt(R.string.progress_pref));
        assertEquals(0, savedInt(R.string.color_pref));
    }
}
