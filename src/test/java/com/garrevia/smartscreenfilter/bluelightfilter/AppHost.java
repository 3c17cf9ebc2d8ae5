package com.garrevia.smartscreenfilter.bluelightfilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * The host's part, for the tests and the start: what Android and the two servers would give the
 * app under Robolectric.
 */
class AppHost {
    static StubServer stub;

    /** Starts the stub servers once and points the app at them, before the app starts. */
    static void prepare() throws IOException {
        if (stub == null) {
            stub = new StubServer(0);
        }
        Constant.baseurl = stub.baseUrl();
        Constant.baseurlmoreapp = stub.baseUrl();
        // Retrofit delivers callbacks on the main thread only on the Dalvik VM, as on a device;
        // OkHttp keeps its JVM platform.
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        // The device's id, which a device has and Robolectric leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f2c9a1b7d3e8a60");
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }
}
