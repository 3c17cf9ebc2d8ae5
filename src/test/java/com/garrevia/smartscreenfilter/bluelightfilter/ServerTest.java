/*
 * Runs the app's two network paths against the shared stub server: the device registration sent at
 * launch, and the more-apps grid filled from the server's list. Retrofit and OkHttp work on their
 * own threads while Robolectric's main looper stays paused. await therefore sleeps in real time
 * and then runs the main looper's queued callbacks until its condition holds.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garrevia.smartscreenfilter.bluelightfilter.Interface.RequestInterface;
import com.garrevia.smartscreenfilter.bluelightfilter.Module_CreateUser.CreateUserSuccess;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Device registration and the more-apps screen, against the stub server. */
public class ServerTest extends AppTestBase {
    /** Runs the main looper until the condition holds, while the network works on its own threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds of both real and looper time; the
        // assertion after the loop fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startRegistersTheDeviceAndTheAnswerParses() throws Exception {
        // The stub is shared by every test in the run and keeps every registration, so only
        // entries added after this count belong to this launch.
        int before = AppHost.stub.registrations.size();
        launch();
        await(() -> AppHost.stub.registrations.size() > before);
        Map<String, String> sent = AppHost.stub.registrations.get(before);
        String country = app.getResources().getConfiguration().locale.getDisplayCountry();
        assertEquals("11", sent.get("app_id"));
        assertEquals(country, sent.get("country"));
        assertEquals(Build.MANUFACTURER + " - " + Build.MODEL, sent.get("device_type"));
        // os_version is the release name followed by the API level in brackets; device_type joins
        // maker and model with " - ".
        assertEquals(Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")", sent.get("os_version"));
        assertEquals("1", sent.get("app_version"));
        // The id that AppHost.prepare put into Settings.Secure.
        assertEquals("4f2c9a1b7d3e8a60", sent.get("device_id"));

        // A direct synchronous call on the test thread checks that the stub's answer parses into
        // CreateUserSuccess, apart from how the app handles it.
        RequestInterface api = new Retrofit.Builder().baseUrl(Constant.baseurl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class);
        CreateUserSuccess answer = api.createuser(11, country, sent.get("device_type"), sent.get("os_version"), 1, "4f2c9a1b7d3e8a60").execute().body();
        assertTrue(answer.getSuccess());
        assertEquals("4f2c9a1b7d3e8a60", answer.getUsers().getDevice_id());
        assertEquals(country, answer.getUsers().getCountry());
    }

    @Test
    public void moreAppsScreenShowsTheServersAppsAndOpensTheirLinks() throws Exception {
        MoreApp_Activity screen = Robolectric.buildActivity(MoreApp_Activity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridfactmoreapps);
        // The stub's list has two entries, so the grid holds two child views once the answer is
        // in.
        await(() -> grid.getChildCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.prgressbar).getVisibility());
        assertEquals("Night Reader", ((TextView) grid.getChildAt(0).findViewById(R.id.tvfact1)).getText().toString());
        assertEquals("Sleep Timer", ((TextView) grid.getChildAt(1).findViewById(R.id.tvfact1)).getText().toString());

        // Each entry's clickable layout opens its link in a VIEW intent.
        grid.getChildAt(1).findViewById(R.id.linearlayout).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sleeptimer", opened.getDataString());

        // From here on, Robolectric throws for intents that no activity resolves, so the click
        // below reaches the app's error toast.
        shadowOf(app).checkActivities(true);
        grid.getChildAt(0).findViewById(R.id.linearlayout).performClick();
        assertEquals("Error while open play store", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.imbackbutton).performClick();
        assertTrue(screen.isFinishing());
    }
}
