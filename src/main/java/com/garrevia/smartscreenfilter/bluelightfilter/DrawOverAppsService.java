/*
 * Keeps a colored, translucent window across the full width above other apps for as long as the
 * service runs. The color fragment writes the static color and opacity and then calls
 * startService. The first start adds the window in onCreate, each start repaints it in
 * onStartCommand, and onDestroy removes it. Two static timers turn HomeScreen's master switch on
 * after one delay and off after a further delay.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Full-width overlay window tinted with the static color1 at the static alpha. Both fields must be
 * set before the service starts.
 */
public class DrawOverAppsService extends Service {

    public static final String TAG = "DrawOverAppsService";
    public View mOverlayView;
    public WindowManager wm;
    public static int color1;
    /**
     * Opacity of the overlay layout, from 0 to 1; the fragment sets it to 1 - progress / 100, so
     * strength 80 gives 0.2.
     */
    public static float alpha;
    /**
     * Set in each onCreate and also read by the fragment; it is null until the service has been
     * created once.
     */
    public static LinearLayout linear_layout;
    public WindowManager.LayoutParams params;

    public DrawOverAppsService() {
    }

    @SuppressLint("Range")
    @Override
    public void onCreate() {
        super.onCreate();
        mOverlayView = LayoutInflater.from(this).inflate(R.layout.overlay_view, null);
        Log.d(TAG, "onCreate");


        // window flags are given as combined bit masks
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before Android O the system overlay type is used; from O on, apps may only use
            // TYPE_APPLICATION_OVERLAY. The height comes from HomeScreen.totalHeight, which must
            // be set before the service starts.
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    HomeScreen.totalHeight,
                    WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    264186,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    HomeScreen.totalHeight,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    302354426,
                    PixelFormat.TRANSLUCENT);
        }

        // The window itself stays fully opaque, and all fading comes from the layout's view alpha.
        params.alpha = 1.0f;
        params.dimAmount = 0.0f;
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        try {
            mOverlayView = LayoutInflater.from(this).inflate(R.layout.overlay_view, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        linear_layout = mOverlayView.findViewById(R.id.linear_layout);
        try {

            linear_layout.setBackgroundColor(color1);
            linear_layout.setAlpha(alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("Alpha", "value :" + alpha);
        try {
            // If adding the window fails, for example without overlay permission, the error is
            // printed and the service keeps running with no window.
            wm.addView(mOverlayView, params);
            addviewInScreen(color1, alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Posts to a Handler on the calling thread's Looper, so call it from the main thread. The end
     * timer is scheduled only when the start fires, so enddiff counts from switch-on:
     * StartTimer(30, 60) turns the switch on after 1,800,000 ms and off 60 minutes after that.
     */
    public static void StartTimer(final int minutes, final int enddiff) {
        new Handler().postDelayed(new Runnable() {
            public void run() {

                HomeScreen.switchOnOff.setChecked(true);
                Log.e("timer successfully ", "timer successfully");
                EndTimer(enddiff);

            }
        }, minutes * 60000);
    }


    public static void EndTimer(final int minutes) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                HomeScreen.switchOnOff.setChecked(false);

                Log.e("timer end successfully ", "timer end successfully");
            }
        }, minutes * 60000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public static void addviewInScreen(int color, float alphv) {
        Log.e("Enter in ::", "addviewINScreen Method");
        linear_layout.setBackgroundColor(color1);
        linear_layout.setAlpha(alphv);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        try {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.removeView(mOverlayView);
        } catch (Exception e) {
            Log.d(TAG, "onDestroy: exception  :" + e.toString());
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e(TAG, "onTaskRemoved:cleeear ");
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Runs on every startService, so later starts only repaint the existing layout. START_STICKY
     * asks the system to restart the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            addviewInScreen(color1, alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;

    }
}
