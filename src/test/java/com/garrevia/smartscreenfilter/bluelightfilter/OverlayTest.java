/*
 * Runs DrawOverAppsService through a ServiceController after the switch is on, and checks the
 * overlay view it adds to the window manager. The service takes its colour and strength from the
 * static fields color1 and alpha, which HomeScreen's controls write, and applies them to the
 * static linear_layout on each start command. overlayColor reads that layout's background back.
 * The preview checkbox stops the service and shows an in-app preview in its place.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The overlay service, the brightness bar and the preview checkbox. */
public class OverlayTest extends AppTestBase {
    private static int overlayColor() {
        // Assumes the background is a plain ColorDrawable; any other drawable throws
        // ClassCastException here.
        return ((ColorDrawable) DrawOverAppsService.linear_layout.getBackground()).getColor();
    }

    @Test
    public void overlayShowsColorAndAlphaReappliesThemAndGoesAwayOnDestroy() throws Exception {
        launch();
        turnOn();
        ServiceController<DrawOverAppsService> overlay = runOverlay();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        View view = overlay.get().mOverlayView;
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(view));
        assertEquals(Color.BLACK, overlayColor());
        // These are the values after turnOn: black at progress 50, so 1 - 0.50 = 0.5.
        assertEquals(0.5f, DrawOverAppsService.linear_layout.getAlpha(), 1e-6);

        DrawOverAppsService.color1 = Color.RED;
        DrawOverAppsService.alpha = 0.3f;
        // A second start command reapplies the statics set just above to the view already shown.
        overlay.startCommand(0, 2);
        assertEquals(Color.RED, overlayColor());
        assertEquals(0.3f, DrawOverAppsService.linear_layout.getAlpha(), 1e-6);

        overlay.destroy();
        // Destroy removes the same view the service added.
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(view));
    }

    @Test
    public void barSetsStrengthLabelsAndSavedProgressWithAFloorOf15() throws Exception {
        launch();
        turnOn();
        ServiceController<DrawOverAppsService> overlay = runOverlay();
        HomeScreen.seekBar.setProgress(40);
        overlay.startCommand(0, 2);
        // Progress 40 gives 1 - 0.40 = 0.6 once the start command applies it.
        assertEquals(0.6f, DrawOverAppsService.linear_layout.getAlpha(), 1e-6);
        assertEquals("40%", HomeScreen.tvBrightnessIndicator.getText().toString());
        assertEquals("40%", HomeScreen.tvBrightnessPer.getText().toString());
        assertEquals(40, savedInt(R.string.progress_pref));
        // The colour is saved along with the progress even though only the bar moved.
        assertEquals(Color.BLACK, savedInt(R.string.color_pref));

        // Values under 15 snap back up to 15, and the strength follows: 1 - 0.15 = 0.85.
        HomeScreen.seekBar.setProgress(5);
        assertEquals(15, HomeScreen.seekBar.getProgress());
        assertEquals("15%", HomeScreen.tvBrightnessPer.getText().toString());
        assertEquals(15, savedInt(R.string.progress_pref));
        assertEquals(0.85f, DrawOverAppsService.alpha, 1e-6);
    }

    @Test
    public void previewStopsTheOverlayAndUncheckingStartsItAgain() throws Exception {
        launch();
        turnOn();
        runOverlay();
        // Empties the started-service queue, so the check after unchecking sees only the start
        // that step causes.
        shadowOf(app).clearStartedServices();
        HomeScreen.ch_preview.setChecked(true);
        assertEquals(DrawOverAppsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, HomeScreen.AlphaPreview.getVisibility());
        // The preview takes the current strength, 0.5 at progress 50, while the real overlay is
        // hidden.
        assertEquals(0.5f, HomeScreen.AlphaPreview.getAlpha(), 1e-6);
        assertEquals(View.GONE, DrawOverAppsService.linear_layout.getVisibility());

        HomeScreen.ch_preview.setChecked(false);
        assertEquals(DrawOverAppsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.GONE, HomeScreen.AlphaPreview.getVisibility());
        assertEquals(View.VISIBLE, DrawOverAppsService.linear_layout.getVisibility());
    }
}
