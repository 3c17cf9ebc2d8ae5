/*
 * Covers three helpers on their own: Constant.Ads_load preparing an interstitial,
 * PreferenceManager writing its values to the private "Pref" store, and the app's label class
 * loading its font from assets.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** The interstitial, PreferenceManager and the app's font. */
public class HelpersTest extends AppTestBase {
    @Test
    public void adsLoadLeavesAnInterstitialLoading() {
        Constant.Ads_load(app);
        assertEquals("ca-app-pub-3940256099942544/1033173712", Constant.mInterstitialAd.getAdUnitId());
        // The request is still pending right after the call returns.
        assertTrue(Constant.mInterstitialAd.isLoading());
    }

    @Test
    public void preferenceManagerKeepsItsValuesInThePrefStore() {
        PreferenceManager manager = new PreferenceManager(app);
        assertFalse(manager.appIsOn());
        manager.createSession("#ffa53a", 80);
        manager.OnOfState(true);
        // The check below reads only the int 1 under PreferenceManager.first, not the string
        // argument.
        manager.setFirst("ignored", 1);
        SharedPreferences pref = app.getSharedPreferences("Pref", Context.MODE_PRIVATE);
        assertEquals("#ffa53a", pref.getString(PreferenceManager.KEY_COLOR, null));
        assertEquals(80, pref.getInt(PreferenceManager.PROGRESS, 0));
        assertEquals(1, pref.getInt(PreferenceManager.first, 0));
        // A fresh instance reads true, so the on/off state lives in the store, not in the object.
        assertTrue(new PreferenceManager(app).appIsOn());
    }

    @Test
    public void labelsUseTheAppFont() throws Exception {
        launch();
        for (Object label : new Object[]{HomeScreen.tvBrightnessIndicator, HomeScreen.tvBrightnessPer}) {
            Typeface font = ((CustomTextview) label).getTypeface();
            // Robolectric's legacy typeface shadow keeps the asset path the font was created from,
            // and the family name here reports that path.
            ShadowLegacyTypeface shadow = Shadow.extract(font);
            assertEquals("gotham_medium.ttf", shadow.getFontDescription().getFamilyName());
        }
    }
}
