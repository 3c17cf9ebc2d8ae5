/*
 * Drives HomeScreen's navigation drawer and the start-up auto-start prompt through Robolectric's
 * shadows. select opens the drawer without animation, fires one menu item, lets settle play out
 * the closing slide, and returns the activity intent the item started. chosen unwraps a chooser to
 * the intent it carries. The prompt tests set the device brand before each launch and read dialogs
 * through ShadowDialog, resetting it between launches so getLatestDialog sees only that launch's
 * dialog.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The drawer and the auto-start prompt. */
public class DrawerTest extends AppTestBase {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.garrevia.smartscreenfilter.bluelightfilter";

    /** Opens the drawer, taps the item and returns the intent it started; the drawer is closed again. */
    private Intent select(int item) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // Passing false skips the opening animation, so the drawer is open at once and only the
        // close needs settling.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Null when the item started no activity.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Lets the drawer's slide run to its end; Robolectric draws no frames, so no frame steps it. */
    private void settle() {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // 60 steps of 16 ms advance the looper clock by about one second; each computeScroll lets
        // the drawer continue its settle for that step.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The intent wrapped in the chooser; a plain intent here fails the action check first.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachDrawerItemStartsItsIntentAndClosesTheDrawer() throws Exception {
        launch();
        Intent share = chosen(select(R.id.nav_share));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is a fixed lead-in, a line break, then the app's own store address.
        assertEquals("Try this awesome app \n" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(STORE, select(R.id.nav_rateapp).getDataString());
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", select(R.id.nav_moreapps).getDataString());
        Intent mail = chosen(select(R.id.nav_contactus));
        assertEquals("contact@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://www.instagram.com/example.studio/", select(R.id.nav_instagram).getDataString());
        assertEquals("https://www.facebook.com/example.studio", select(R.id.nav_fb).getDataString());
        assertEquals("https://twitter.com/ExampleStudio", select(R.id.nav_twitter).getDataString());
        // Only the action is checked for this item, not its address.
        assertEquals(Intent.ACTION_VIEW, select(R.id.nav_linkedin).getAction());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeItLeaves() throws Exception {
        launch();
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first back only closes it, so the activity is not finishing;
        // the second back, with nothing open, leaves the screen.
        screen.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void xiaomiPromptOpensAutoStartScreenOnceOkIsPressed() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        launch();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Allow Auto Start Permission To use in background", message(prompt));
        // Cancel dismisses the prompt without remembering it, so the next launch shows it again.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowDialog.reset();
        launch();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK starts the vendor's auto-start settings screen, and after that a third launch shows
        // no prompt at all.
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ShadowDialog.reset();
        launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutTheVendorScreenOkShowsTheFallbackText() throws Exception {
        // A lowercase brand is expected to raise the same prompt.
        ShadowBuild.setBrand("xiaomi");
        // With checkActivities on, Robolectric throws for any intent that no installed activity
        // resolves, as on a device without the vendor screen. OK therefore falls back to a second
        // dialog whose message extends the prompt's text.
        shadowOf(app).checkActivities(true);
        launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("Allow Auto Start Permission To use in background.Check"));
    }
}
