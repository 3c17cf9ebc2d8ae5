/*
 * Runs the main screen of a screen-dimming overlay. The on/off switch, the brightness seek bar and
 * the preview checkbox all lead to changeValue. changeValue writes a color and an alpha into
 * static fields of DrawOverAppsService and restarts that service so it picks them up. Color,
 * progress, switch state and the "HH:mm" timer start and end are saved through SavePref and read
 * back in onCreate, onResume, onActivityResult and onDestroy. onCreate and onDestroy compare the
 * saved end time with the clock and then call DrawOverAppsService.StartTimer or EndTimer. Many
 * widgets and values are public static so other classes can reach them, which means they only hold
 * live views after getWidget has run in onCreate.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garrevia.smartscreenfilter.bluelightfilter.Interface.RequestInterface;
import com.garrevia.smartscreenfilter.bluelightfilter.Module_CreateUser.CreateUserSuccess;
import com.garrevia.smartscreenfilter.bluelightfilter.Module_MoreApp.DataStoreApps;
import com.onesignal.OneSignal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the drawer's navigation listener, the click listener for the brightness-mode row, and
 * the checked-change listener for the on/off switch. Each of these callbacks reads or writes the
 * shared static state declared below.
 */
public class HomeScreen extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "tag";
    /**
     * Request code for the overlay-permission settings screen opened by askPermission.
     * onActivityResult ignores any result that does not carry this code.
     */
    private static final int REQUEST_CODE = 2084;
    /**
     * Adapter for the three tabs added in setWidget. The tab at index n moves the pager to page n,
     * so the tab order has to match the adapter's page order.
     */
    private SetPagerAdapter pagerAdapter;
    /**
     * Static so that other screens can read the switch. It is assigned in getWidget and stays null
     * until onCreate reaches that call.
     */
    public static Switch switchOnOff;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Preview view inside the activity. changeValue always gives it the same alpha as the overlay.
     * The preview checkbox listener tints it with the matching preset color and shows it while the
     * real service is stopped.
     */
    public static View AlphaPreview;
    public static TextView tvBrightnessIndicator, tvBrightnessPer;
    public static SeekBar seekBar;
    /**
     * progress is the brightness percentage, from 0 to 100, and is shared statically. The seek bar
     * raises user values to at least 15, while values read from SavePref are used as stored.
     * totalHeight is filled by checkScreenSize.
     */
    public static int progress,totalHeight;
    private RelativeLayout relBrightnessMode, relCustomMode;
    private RelativeLayout custom_check;
    private TextView tvTextPer;
    public static CheckBox ch_preview;
    private AdView mAdView;
    private ImageView round;
    private ProgressDialog dialog;
    /**
     * Timer bounds as "H:mm" or "HH:mm" strings. They fall back to "9:30" and "10:30" whenever
     * either saved preference is an empty string.
     */
    private String starttime, endtime;
    /**
     * Last switch state read from or written to SavePref. onCreate passes it to
     * switchOnOff.setChecked to restore the switch.
     */
    boolean switchstate = false;
    /**
     * Overlay color passed to changeValue. A value of 0 means no color has been saved, and
     * onCreate and onResume then replace it with opaque black from Color.parseColor("#000000").
     */
    int color1 = 0;
    /**
     * Set to true when onCreate sees the notification extra equal to "yes". While it is true, the
     * else branch there does not reload color, progress and switch state from SavePref.
     */
    private boolean clickOnNotification = false;
    int appid = 31;
    int platformid = 2;
    private boolean isAdDisplayed = false;

    /**
     * Sent to the server by createUser. It stays 1 if the package-info lookup throws
     * NameNotFoundException.
     */
    private int appversioncode = 1;
    public static ArrayList<DataStoreApps> applist;
    /**
     * First argument of the createuser request built in createUser.
     */
    private int staticid = 11;
    /**
     * Shared flag set to true after the service is started by the switch or by a granted
     * permission, and set to false when the switch is turned off.
     */
    public static boolean stateswitch;
    /**
     * Holds "yes" or "no" depending on isServiceRunning. addNotification places the same string in
     * the notification's "notificationclicked" extra, and onResume only restores state when it is
     * "yes".
     */
    public static String servicerunning;

    /**
     * checkForXiaomi opens the auto-start settings screen only while this value is 0.
     */
    public static int first = 0;

    /**
     * Requires API level M because it uses setProgressTintList and the overlay checks. The order
     * of the steps matters: widgets are bound before listeners are attached, the switch is
     * restored before the preview checkbox is wired, and setSeekBarListener attaches its listener
     * last, so the earlier setProgress calls here do not save anything.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Requests a stable layout with the navigation bar hidden. The activity then also sets the
        // fullscreen window flag further down.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's hamburger icon. syncState draws the icon in the right
        // open or closed state from the start.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Draws the drawer item labels in white for every state by passing a single-color
        // ColorStateList.
        navigationView.setItemTextColor(ColorStateList.valueOf(Color.WHITE));

        //getting the app name
        Constant.Appname = "" + getResources().getString(R.string.app_name);
        // Used as the recipient of the contact-us mail intent in onNavigationItemSelected,
        // alongside Constant.Appname as the subject.
        Constant.Email = "contact@studio.example";

        //App is Full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //initialization of widget
        getWidget();

        //Enable the Widget
        EventWidget();

        //Set Widget Listender
        setWidget();

        //Register this device with the server
        createUser();

        // Starts the OneSignal push SDK. The device is unsubscribed whenever the user turns
        // notifications off.
        OneSignal.startInit(this)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Starts the shared more-apps list empty on each creation. Anything another class added to
        // it earlier is dropped.
        applist = new ArrayList<>();

        //SwitchOnOff Change Color According To Its State
        if (switchOnOff.isChecked()==true) {
            // Tints the switch track with the same resource color whichever state the switch is
            // in.
            switchOnOff.getTrackDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.tab_deselect_text), PorterDuff.Mode.SRC_IN);
        } else {
            switchOnOff.getTrackDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.tab_deselect_text), PorterDuff.Mode.SRC_IN);
        }

        //Seekbar Color Change
        seekBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#9256FA")));

        //Loading ads in headbar

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // The banner ad view loads a default request right after MobileAds is initialized with the
        // app id string.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Check Time String is Available or Not if Available Then Calculate Time Difference
        if (SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerstart_pref)).equals("") || SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref)).equals("")) {
            // Defaults used when either saved timer time is empty. SimpleDateFormat parses "HH:mm"
            // into a time of day on the epoch day, so comparing it with the current time parsed
            // the same way compares only the time of day.
            starttime = "9:30";
            endtime = "10:30";
            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
            // The current time is formatted and then parsed back, which drops the date and
            // seconds. It can then be compared directly with end_time.
            String currentTime = displayFormat.format(new java.util.Date());
            Date current_time1 = null, end_time = null;

            try {
                current_time1 = displayFormat.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                end_time = displayFormat.parse(endtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.e("on destroy", "OnCrete_currenttime" + current_time1);
            Log.e("on destroy", "OnCreate_endtime" + end_time);
            Log.e("on destroy", "OnCreate_comparetime" + end_time.compareTo(current_time1));

            // A positive compareTo means the end time is still ahead today. For example, at 08:00
            // with end 10:30 this branch calls CalculateTimeDifferenceStart; at 11:00 the else
            // branch calls CalculateTimeDifferenceEnd.
            if (end_time.compareTo(current_time1) > 0) {
                //Called CalculateTimeDifferenceStart Function fot Start Time
                CalculateTimeDifferenceStart();
                // Shown every time the start branch is taken, whatever the start time is.
                Toast.makeText(this, "Out time should be greater than In time", Toast.LENGTH_SHORT).show();
            } else {
                starttime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerstart_pref));
                endtime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref));
                //Called CalculateTimeDifferenceEnd
                CalculateTimeDifferenceEnd();
            }
        } else {
            // Saved timer times exist, so they replace the defaults before the same comparison of
            // the end time with the current time is made.
            starttime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerstart_pref));
            endtime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref));
            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
            String currentTime = displayFormat.format(new java.util.Date());
            Date current_time1 = null, end_time = null;

            try {
                current_time1 = displayFormat.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                end_time = displayFormat.parse(endtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.e("on destroy", "OnCrete_currenttime" + current_time1);
            Log.e("on destroy", "OnCreate_endtime" + end_time);
            Log.e("on destroy", "OnCreate_comparetime" + end_time.compareTo(current_time1));
            // Same decision as the default branch, but using the saved end time. For example, with
            // end "22:00" at 21:00, CalculateTimeDifferenceStart runs.
            if (end_time.compareTo(current_time1) > 0) {
                //Called CalculateTimeDifferenceStart Function fot Start Time
                CalculateTimeDifferenceStart();
                Toast.makeText(this, "Out time should be greater than In time", Toast.LENGTH_SHORT).show();
            } else {
                starttime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerstart_pref));
                endtime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref));
                //Called CalculateTimeDifferenceEnd Function for End TIme
                CalculateTimeDifferenceEnd();
            }
        }
        //Getting Service state when user click on notification
        Intent intent = getIntent();
        // addNotification puts "yes" or "no" in this extra. A launch without it, as from the
        // launcher, takes the else branch below and restores the saved state.
        try {
            // "yes" means the overlay service was running when the notification was built. The
            // saved switch state decides whether to restore color and progress.
            if ("yes".equals(intent.getStringExtra("notificationclicked"))) {
                switchstate = SavePref.getFromPref_Boolean(getApplicationContext(), getResources().getString(R.string.switch_state_pref));
                if (switchstate) {
                    round.setImageResource(R.drawable.group);
                    Log.d("tag", "onCreate: in switch on is service runnng :" + isServiceRunning(DrawOverAppsService.class));
                    // Saved color and progress are reused only if the service is still running
                    // now. Otherwise both drop to 0 so the defaults below apply.
                    if (isServiceRunning(DrawOverAppsService.class)) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));

                    } else {
                        color1 = 0;
                        progress = 0;
                    }
                } else {
                    color1 = 0;
                    progress = 0;
                }
                Log.d("tag", "onCreate: notication color " + color1 + " progrss :" + progress + "switch state :" + switchstate);
                clickOnNotification = true;
            } else {
                // The extra is "no" or missing. State is read from SavePref unless an
                // earlier "yes" in this same instance has already set clickOnNotification.
                if (!clickOnNotification) {
                    color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                    progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                    switchstate = SavePref.getFromPref_Boolean(getApplicationContext(), getResources().getString(R.string.switch_state_pref));
                }
            }
        }catch (Exception e){
            // Any failure while reading the extras or preferences leaves a known-off state: switch
            // false, color 0, progress 0.
            Log.d("tag", "onCreate: exception :"+e.toString());
            switchstate=false;
            color1=0;
            progress=0;
        }

        //xiomi Check Permission for Starting Service in xiomi device

        Constant.isFirstTimeOpen = SavePref.getFromPref_Boolean(getApplicationContext(), getResources().getString(R.string.isFirstTimeOpen));
        // The auto-start prompt keeps appearing on every creation until the user presses OK in
        // showAlert, which stores true under this key. It appears only on the brand checked below.
        if (!Constant.isFirstTimeOpen) {
            if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                showAlert();
            }
        }
        //Building Notification
        addNotification("on create");

        //Setting Switch State on Start
        switchOnOff.setChecked(switchstate);
        //Setting Default Value of Color adn Brightness
        Log.d("tag", "onCreate: def progress value :" + progress);
        // switchOnOff.setChecked just above fires onCheckedChanged if the state changes, because
        // EventWidget has already registered it. Turning on can therefore ask for overlay
        // permission or start the service before this point.
        Log.d("tag", "onCreate: def switch state:" + switchstate);
        Log.d("tag", "onCreate: def color :" + color1);
        // Replaces "no color" with opaque black. This is a non-zero int, so later zero checks on
        // color1 no longer trigger.
        if (color1 == 0) {
            color1 = Color.parseColor("#000000");
        }
        // Checks the stored value, not the progress field. A stored 0, which is also what an unset
        // key gives if SavePref returns 0, starts the bar at 50%; any other stored value is
        // restored as it is.
        if (SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref)) == 0) {

            progress = 50;
            seekBar.setProgress(progress);
        } else {

            progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
            seekBar.setProgress(progress);
        }

        // PreviewView
        AlphaPreview.setVisibility(View.GONE);
        //Disable the checkBox Preview
        ch_preview.setEnabled(false);
        //SetOnclick For Preview
        ch_preview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Toggles between previewing inside the activity and the real overlay. Checking stops
            // DrawOverAppsService and shows AlphaPreview tinted with the preset color that equals
            // Constant.bgAlphapreview. Unchecking makes the service's layout visible again,
            // restarts the service and hides the preview.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ch_preview.isChecked()) {
                    //Set the color according to Preview
                    changeValue(color1, progress);
                    // Stops the overlay before the preview is shown, so only the preview dims the
                    // activity while the box is checked.
                    Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);
                    stopService(forIntent);
                    // Each preset-color branch reloads color and progress from SavePref and tints
                    // the preview's background with that preset color. It then writes the color
                    // back together with the seek bar's current progress, so a moved but unsaved
                    // bar position is saved here.
                    if (Constant.bgAlphapreview == Color.parseColor("#21059c")) {
                        stopService(forIntent);
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        Log.e("seekbarcolor", "seekcolor2" + SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref)));
                        Log.e("seekbarcolor", "seekcolor2" + SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref)));
                        AlphaPreview.getBackground().setColorFilter(Color.parseColor("#21059c"), PorterDuff.Mode.SRC_ATOP);
                        Constant.checkboxclick = true;
                        AlphaPreview.setVisibility(View.VISIBLE);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());

                    } else if (Constant.bgAlphapreview == Color.parseColor("#ed6751")) {
                        stopService(forIntent);
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        AlphaPreview.getBackground().setColorFilter(Color.parseColor("#ed6751"), PorterDuff.Mode.SRC_ATOP);
                        Constant.checkboxclick = true;
                        AlphaPreview.setVisibility(View.VISIBLE);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                    } else if (Constant.bgAlphapreview == Color.parseColor("#000000")) {
                        stopService(forIntent);
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        AlphaPreview.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                        Constant.checkboxclick = true;
                        AlphaPreview.setVisibility(View.VISIBLE);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                    } else if (Constant.bgAlphapreview == Color.parseColor("#ffa53a")) {
                        stopService(forIntent);
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));

                        AlphaPreview.getBackground().setColorFilter(Color.parseColor("#ffa53a"), PorterDuff.Mode.SRC_ATOP);
                        Constant.checkboxclick = true;
                        AlphaPreview.setVisibility(View.VISIBLE);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                    } else if (Constant.bgAlphapreview == Color.parseColor("#46d146")) {
                        stopService(forIntent);
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        AlphaPreview.getBackground().setColorFilter(Color.parseColor("#46d146"), PorterDuff.Mode.SRC_ATOP);
                        Constant.checkboxclick = true;
                        AlphaPreview.setVisibility(View.VISIBLE);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                    } else if (Constant.bgAlphapreview == Color.parseColor("#21059c")) {
                        stopService(forIntent);
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        AlphaPreview.getBackground().setColorFilter(Color.parseColor("#21059c"), PorterDuff.Mode.SRC_ATOP);
                        Constant.checkboxclick = false;
                        AlphaPreview.setVisibility(View.VISIBLE);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                    } else if (Constant.bgAlphapreview == Color.parseColor("#ed6751")) {
                        stopService(forIntent);
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        AlphaPreview.getBackground().setColorFilter(Color.parseColor("#ed6751"), PorterDuff.Mode.SRC_ATOP);
                        Constant.checkboxclick = false;
                        AlphaPreview.setVisibility(View.VISIBLE);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                    } else if (Constant.bgAlphapreview == Color.parseColor("#000000")) {
                        stopService(forIntent);
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        AlphaPreview.getBackground().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                        Constant.checkboxclick = true;
                        AlphaPreview.setVisibility(View.VISIBLE);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                    } else if (Constant.bgAlphapreview == Color.parseColor("#ffa53a")) {
                        stopService(forIntent);
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        AlphaPreview.getBackground().setColorFilter(Color.parseColor("#ffa53a"), PorterDuff.Mode.SRC_ATOP);
                        Constant.checkboxclick = true;
                        AlphaPreview.setVisibility(View.VISIBLE);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                    } else if (Constant.bgAlphapreview == Color.parseColor("#46d146")) {
                        stopService(forIntent);
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));

                        AlphaPreview.getBackground().setColorFilter(Color.parseColor("#46d146"), PorterDuff.Mode.SRC_ATOP);
                        Constant.checkboxclick = true;
                        AlphaPreview.setVisibility(View.VISIBLE);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                    } else {
                        stopService(forIntent);
                        AlphaPreview.setVisibility(View.VISIBLE);
                        DrawOverAppsService.linear_layout.setVisibility(View.GONE);
                        Constant.checkboxclick = false;
                    }

                } else {
                    // Unchecking reverses the preview: the service's layout is shown again, the
                    // service is started, and changeValue sends the current color and alpha while
                    // the checkbox reads unchecked.
                    DrawOverAppsService.linear_layout.setVisibility(View.VISIBLE);
                    Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);
                    startService(forIntent);
                    changeValue(color1, progress);
                    AlphaPreview.setVisibility(View.GONE);
                    Constant.checkboxclick = false;
                    // For a preset color, the saved color and progress are reloaded and applied
                    // once more. The extra startService call only delivers another start command
                    // to the service that is already running.
                    if (Constant.bgAlphapreview == Color.parseColor("#21059c")) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        changeValue(color1, progress);
                        startService(forIntent);
                    } else if (Constant.bgAlphapreview == Color.parseColor("#ed6751")) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        changeValue(color1, progress);
                        startService(forIntent);
                    } else if (Constant.bgAlphapreview == Color.parseColor("#46d146")) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        changeValue(color1, progress);
                        startService(forIntent);
                    } else if (Constant.bgAlphapreview == Color.parseColor("#ffa53a")) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        changeValue(color1, progress);
                        startService(forIntent);
                    } else if (Constant.bgAlphapreview == Color.parseColor("#000000")) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        changeValue(color1, progress);
                        startService(forIntent);
                    }
                }

            }
        });
        // Reads the switch after it was restored from switchstate. When on, the overlay gets the
        // restored color and progress. When off, the service is stopped; stopService on a service
        // that is not running simply returns false.
        if (switchOnOff.isChecked()) {
            round.setImageResource(R.drawable.group);
            changeValue(color1, progress);
            Log.d("tag", "onCreate: changevalue called with color:" + color1 + "progress :" + progress);
        } else {
            try {
                Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);
                stopService(forIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Has to run before anything reads the shared totalHeight.
        checkScreenSize();

        // Writes the final progress to both labels and the bar. The listener is attached only
        // afterwards by setSeekBarListener, so this setProgress does not save or restart anything.
        tvBrightnessIndicator.setText(progress + "%");
        tvBrightnessPer.setText(progress + "%");
        seekBar.setProgress(progress);
        setSeekBarListener();
    }

    /**
     * Registers the device with the backend. It gathers locale country, manufacturer and model, OS
     * release, app version code and ANDROID_ID, then sends them with staticid through an
     * asynchronous Retrofit call. Both callbacks only log, so nothing in the activity depends on
     * the result.
     */
    private void createUser() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Resources resources = getResources();
        android.content.res.Configuration configuration = resources.getConfiguration();
        // Country display name comes from the configuration's locale, in the device's own
        // language.
        String country = configuration.locale.getDisplayCountry();
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        try {
            // Version code of this installed package. It falls back to the field's initial 1 when
            // the lookup fails.
            appversioncode = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String devicename = manufacturer + " - " + model;
        String release = Build.VERSION.RELEASE;
        int version = Build.VERSION.SDK_INT;
        // Release name followed by the SDK level, for example release "9" with SDK 28 gives
        // "9(28)".
        String versionRelease = release + "(" + version + ")";
        Utility.addLog("home", "country :" + country);
        Utility.addLog("home", "device name  :" + devicename);
        Utility.addLog("home", "version code:" + appversioncode);
        Utility.addLog("home", "android id :" + android_id);
        Utility.addLog("home", "os version id :" + versionRelease);

        // A lenient Gson accepts loosely formed JSON from the server. Both OkHttp timeouts are set
        // to 100 seconds.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS).readTimeout(100, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(Constant.baseurl).addConverterFactory(GsonConverterFactory.create(gson)).build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // enqueue runs the request off the main thread and delivers the callbacks back on it. The
        // argument order has to follow the createuser method in RequestInterface.
        requestInterface.createuser(staticid, country, devicename, versionRelease, appversioncode, android_id).enqueue(new retrofit2.Callback<CreateUserSuccess>() {
            // response.body() is null for an unsuccessful HTTP status. The resulting exception is
            // caught and logged, as is a false success flag.
            @Override
            public void onResponse(Call<CreateUserSuccess> call, Response<CreateUserSuccess> response) {
                Utility.addLog("home", "user create " + new Gson().toJson(response.body()));
                try {
                    if (response.body().getSuccess()) {
                        Utility.addLog("home", "success:");
                    } else {
                        Utility.addLog("home", "error while");
                    }
                } catch (Exception e) {
                    Utility.addLog("home", "exception e:" + e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<CreateUserSuccess> call, Throwable t) {
                Utility.addLog("home", "api failed:" + t.getLocalizedMessage());
                Utility.addLog("home", "api failed:" + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Opens the system overlay-permission screen for this package. The result comes back through
     * onActivityResult with REQUEST_CODE.
     */
    private void askPermission() {
        Log.e("Function for permision", "Function for permision");

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getApplicationContext().getPackageName()));
        startActivityForResult(intent, REQUEST_CODE);
    }

    public static PendingIntent getActivity(Context context, int requestCode,
                                            Intent intent, int flags, Bundle options) {

        Log.d(TAG, "getActivity: request code :" + requestCode);
        return null;
    }

    /**
     * After the permission screen, re-checks canDrawOverlays on API M and above. If granted, it
     * turns the switch on, starts the service, applies the current color and progress, updates the
     * labels, sets stateswitch and rebuilds the notification. If not granted, it forces the switch
     * off.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("resu", "OnActivity Result." + resultCode);

        Log.d("tag", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Check if we got access
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Check if the permission is granted or not.
                if (Settings.canDrawOverlays(this)) {
                    // setChecked(true) also fires onCheckedChanged, which starts the service and
                    // applies values as well. The start below then only sends another start
                    // command.
                    switchOnOff.setChecked(true);
                    round.setImageResource(R.drawable.group);
                    seekBar.setEnabled(true);
                    try {
                        startService(new Intent(HomeScreen.this, DrawOverAppsService.class));
                        changeValue(color1, progress);
                        tvBrightnessPer.setText(progress + "%");
                        tvBrightnessIndicator.setText(progress + "%");
                        stateswitch = true;
                        Log.d(TAG, "add notification on activity result");
                        addNotification("activity result");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(HomeScreen.this, "internal system error occurred..! We are working on it.! ", Toast.LENGTH_SHORT).show();
                    }
                } else { // Permission is not available
                    switchOnOff.setChecked(false);
                }
            }
        }
    }

    /**
     * Scans the services the system reports as running and compares each class name with the
     * requested class's name. Returns true on the first match and false if none match or the list
     * is empty.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the limit on how many entries are returned.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * First-launch prompt for auto-start. OK opens the settings screen and stores isFirstTimeOpen
     * as true so onCreate stops asking. Cancel stores nothing, so the prompt returns on the next
     * creation.
     */
    private void showAlert() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Allow Auto Start Permission To use in background");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                checkForXiaomi();
                SavePref.addToPref_Boolean(getApplicationContext(), getResources().getString(R.string.isFirstTimeOpen), true);

            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Only while first is 0 and on the checked brand: launches the vendor's auto-start management
     * screen through an explicit component. If launching throws, for example because that activity
     * does not exist, it falls back to a dialog asking the user to find the setting.
     */
    public void checkForXiaomi() {
        if (first == 0) {
            if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                try {
                    Intent intent1 = new Intent();
                    intent1.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    startActivity(intent1);
                } catch (Exception e) {
                    showAutoStartAlert();
                }
            }
        }

    }


    /**
     * Fallback text shown when the auto-start screen cannot be opened. OK only closes the dialog.
     */
    private void showAutoStartAlert() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeScreen.this);
        alertDialog.setMessage("Allow Auto Start Permission To use in background." +
                "Check in Your Device's Setting to allow auto start permission");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Builds the "Quick Start" notification. Tapping it reopens HomeScreen with
     * "notificationclicked" set to "yes" or "no", based on whether DrawOverAppsService was running
     * when the notification was built; onCreate reads that value to decide what state to restore.
     * The name argument only appears in the log.
     */
    private void addNotification(String name) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle("Quick Start");
        builder.setContentText(" Tap to adjust the brightness of your screen.");
        Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
        if (isServiceRunning(DrawOverAppsService.class)) {
            servicerunning = "yes";

        } else {
            servicerunning = "no";
        }
        Log.d(TAG, "addNotification:from:" + name + " : value : " + servicerunning);
        intent.putExtra("notificationclicked", "" + servicerunning);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras. Every rebuild therefore overwrites the "yes" or "no" carried by any earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        // Auto-cancel removes the notification once it is tapped. FLAG_NO_CLEAR, set below, keeps
        // it from being swept away by clear-all.
        builder.setAutoCancel(true);

        Notification notification;
        // builder.build() from API 16 on; older levels use the earlier getNotification method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        notification.flags |= Notification.FLAG_NO_CLEAR;

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification);
    }

    /**
     * Applies a color and a brightness percentage. The color goes to DrawOverAppsService.color1,
     * and the percentage becomes an alpha equal to 1 minus the percentage as a fraction. When the
     * preview box is checked, only AlphaPreview changes. Otherwise the alpha also goes to
     * DrawOverAppsService.alpha and the service is started, or sent another start command, so it
     * reapplies both values. Callers pass int progress, which widens to long.
     */
    private void changeValue(int color, long progress) {
        Log.e("color : ", "" + color + "");
        Log.e("Progress : ", "" + progress + "");


        DrawOverAppsService.color1 = color;

        // Turn the brightness percentage into a 0..1 value
        float num = 0;
        // Builds the fraction as text. For example, 100 gives 1.0; 7 becomes "0.07", which is
        // 0.07; 45 becomes "0.45", which is 0.45; and 0 becomes "0.00", which is 0.0. The overlay
        // alpha is then 0, 0.93, 0.55 and 1.0 respectively, so a higher percentage means a lighter
        // overlay.
        if (progress == 100) {
            num = Float.parseFloat("1.0");
            Log.e("value ::", "" + num);
        } else if (progress < 10) {
            num = Float.parseFloat("0.0" + progress);
            Log.e("value", "s change :" + num);
        } else {
            num = Float.parseFloat("0." + progress);
            Log.e("value", "s change :" + num);
        }

        // With the preview checked the service is left alone, since the checkbox listener stopped
        // it. Only the in-activity preview reflects the new value.
        if (ch_preview.isChecked()) {
            AlphaPreview.setAlpha(1 - num);
        } else {
            try {
                float currentAlpha = 1 - num;
                Log.e("Current alpha :", "" + currentAlpha);
                AlphaPreview.setAlpha(currentAlpha);
                // The service reads this static alpha when it handles the start command sent just
                // below.
                DrawOverAppsService.alpha = currentAlpha;
                Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);
                startService(forIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Non-cancelable warning about brightness that is too low. It closes only through its OK
     * button.
     */
    private void showAlert_Brightness_low_Dialog() {
        new AlertDialog.Builder(this)
                .setTitle("Brightness Alert")
                .setMessage("Lowering brightness than this level may be inconvenient to operate the screen")
                .setCancelable(false)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Stores in the shared totalHeight the display height plus twice the navigation bar height.
     * The bar height is read from the platform's navigation_bar_height dimension and counts as 0
     * when that resource is missing. For example, 1920 px with a 126 px bar gives 1920 + 252 =
     * 2172.
     */
    private void checkScreenSize(){

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        Log.d(TAG, "onCreate: height :"+screenHeight);

        // getIdentifier returns 0 when the platform defines no such dimension, so the bar height
        // then stays 0.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navi_height=0;
        if (resourceId>0)
        {
            navi_height = getResources().getDimensionPixelSize(resourceId);
        }
        totalHeight=screenHeight+(navi_height*2);
        Log.d(TAG, "onCreate: height navi :"+navi_height);
        Log.d(TAG, "onCreate: height navi total "+(screenHeight+navi_height));
    }

    /**
     * Sets the bar's range to 0 to 100 and attaches the listener. Moving the bar updates both
     * labels. While Constant.switchEnable is true, it also drives changeValue and, when not
     * previewing, saves color and progress.
     */
    private void setSeekBarListener() {
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Values of 15 or less are raised to 15. setProgress(15) calls this listener again
            // with 15, where the value no longer changes. For example, dragging to 10 ends with
            // progress and both labels at 15.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progress = seekBar.getProgress();
                if (progress <= 15) {
                    seekBar.setProgress(15);
                }
                tvBrightnessIndicator.setText(seekBar.getProgress() + "%");
                tvBrightnessPer.setText(seekBar.getProgress() + "%");

                // Only reacts while the switch is on. Constant.switchEnable is set by
                // onCheckedChanged, so moving the bar with the switch off changes only the labels.
                if (Constant.switchEnable) {
                    // In preview mode the service is stopped and only the preview alpha follows
                    // the bar. Nothing is saved, so leaving the preview reloads the older stored
                    // progress.
                    if (ch_preview.isChecked()) {
                        Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);
                        stopService(forIntent);
                        changeValue(color1, seekBar.getProgress());

                    } else {
                        // Outside preview the overlay is updated and restarted first; then color
                        // and progress are saved, so onCreate and onResume restore this position.
                        changeValue(color1, seekBar.getProgress());

                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        Log.e("seekbarcolor", "seekcolor2" + SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref)));
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                        Log.e("seekbarcolor", "seekcolor1" + SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref)));
                    }
                }

            }

            // Applies and saves the current position as soon as a drag starts, before any change.
            // This path has no minimum of 15.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progress = seekBar.getProgress();
                tvBrightnessIndicator.setText(seekBar.getProgress() + "%");
                tvBrightnessPer.setText(seekBar.getProgress() + "%");
                if (Constant.switchEnable) {
                    if (ch_preview.isChecked()) {
                        Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);
                        stopService(forIntent);
                        changeValue(color1, seekBar.getProgress());
                    } else {
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.color_pref),
                                color1);
                        SavePref.addToPref_Integer(getApplicationContext(), getResources().getString(R.string.progress_pref),
                                seekBar.getProgress());
                        changeValue(color1, seekBar.getProgress());
                    }
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Wires the rest of the screen. The brightness-mode row goes to this activity's onClick, and
     * the custom row shows a hint toast while the switch is off. It adds three tabs and links them
     * to the pager both ways: swiping updates the selected tab, and selecting a tab moves the
     * pager.
     */
    private void setWidget() {
        relBrightnessMode.setOnClickListener(this);
        custom_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only gives the hint while the switch is off. With the switch on, tapping this
                // row does nothing here.
                if (!switchOnOff.isChecked())
                    Toast.makeText(getApplicationContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText("Theme Filter"));
        tabLayout.addTab(tabLayout.newTab().setText("Color Filter"));
        tabLayout.addTab(tabLayout.newTab().setText("Timer"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Uses the support fragment manager, so the pager's pages are fragments that this
        // activity's lifecycle keeps alive.
        pagerAdapter = new SetPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Swiping updates the highlighted tab. The tab listener below does the reverse, so a tab's
        // position has to equal its page index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Binds every widget used elsewhere, including the public static ones that other classes read.
     * It has to run before EventWidget, setWidget and any code that touches these fields; until
     * then they are null.
     */
    private void getWidget() {
        //Preview View
        AlphaPreview = findViewById(R.id.view);
        //RelativeLayout
        relBrightnessMode = findViewById(R.id.rel_brightnessmode);

        //TextView
        tvTextPer = findViewById(R.id.tv_text_brightness_per);
        //SwitchOnOFf
        switchOnOff = findViewById(R.id.switch_on_off);

        //RelativeLayout
        relCustomMode = findViewById(R.id.rel_custome_mode);
        // Target of the click listener in setWidget that shows the "Turn On" hint.
        custom_check = findViewById(R.id.custom_checkbox);

        //ImageView
        round = findViewById(R.id.img_round);

        //SeekBar
        seekBar = findViewById(R.id.seekbar);


        //TextView
        tvBrightnessIndicator = findViewById(R.id.tv_brightness_indicate);

        //TabLayout
        tabLayout = findViewById(R.id.tab_layout_for_title);


        //ViewPager
        viewPager = findViewById(R.id.view_pager);

        // Second percentage label. Every place that sets tvBrightnessIndicator also sets this one
        // to the same text.
        tvBrightnessPer = findViewById(R.id.tvbritnesscount);

        //CheckBox
        ch_preview = findViewById(R.id.ch_preview);
    }

    /**
     * Registers this activity as the switch listener. It runs before onCreate calls setChecked, so
     * restoring the saved state goes through onCheckedChanged.
     */
    private void EventWidget() {
//SetOnchangelistender
        switchOnOff.setOnCheckedChangeListener(this);

    }


    /**
     * Handles the on/off switch. Without overlay permission on API 23 and above, it asks for
     * permission and forces the switch off. Turning on enables the controls, saves true, starts
     * the overlay and reapplies saved values for a preset color. Turning off ends preview mode,
     * stops the service and saves false. Any exception is caught and logged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {


            final int id = buttonView.getId();
            if (id == R.id.switch_on_off) {
                // This check runs whichever way the switch moved. Without permission the switch is
                // pushed back off and the preview checkbox stays disabled until onActivityResult
                // sees the permission granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                    askPermission();
                    switchOnOff.setChecked(false);
                    ch_preview.setEnabled(false);
                    round.setImageResource(R.drawable.group);

                } else if (isChecked) {
                    seekBar.setEnabled(true);
                    // Allows the seek bar listener to drive the overlay. It stays true until the
                    // switch is turned off.
                    Constant.switchEnable = isChecked;
                    ch_preview.setEnabled(true);
                    round.setImageResource(R.drawable.group);
                    // The state is saved and then read back into switchstate, so the field always
                    // matches what is stored.
                    SavePref.addToPref_Boolean(getApplicationContext(), getResources().getString(R.string.switch_state_pref), true);
                    switchstate = SavePref.getFromPref_Boolean(getApplicationContext(), getResources().getString(R.string.switch_state_pref));
                    Log.d(TAG, "onCheckedChanged: switch status :" + switchstate);
                    try {
                        startService(new Intent(HomeScreen.this, DrawOverAppsService.class));
                        // Applies the current color and progress as soon as the switch turns on.
                        // The labels and bar are set to the same value; the bar's listener then
                        // saves that value again.
                        changeValue(color1, progress);
                        tvBrightnessPer.setText(progress + "%");
                        tvBrightnessIndicator.setText(progress + "%");
                        seekBar.setProgress(progress);
                        stateswitch = true;

                        addNotification("switch button");

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(HomeScreen.this, "internal system error occurred..! We are working on it.! ", Toast.LENGTH_SHORT).show();
                    }
                    Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);

                    // When Constant.bgAlphapreview equals one of the preset colors, the stored
                    // color and progress replace the in-memory values and are applied again.
                    if (Constant.bgAlphapreview == Color.parseColor("#21059c")) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        changeValue(color1, progress);
                        startService(forIntent);
                    } else if (Constant.bgAlphapreview == Color.parseColor("#ed6751")) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        changeValue(color1, progress);
                        startService(forIntent);
                    } else if (Constant.bgAlphapreview == Color.parseColor("#46d146")) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        changeValue(color1, progress);
                        startService(forIntent);
                    } else if (Constant.bgAlphapreview == Color.parseColor("#ffa53a")) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
                        changeValue(color1, progress);
                        startService(forIntent);
                    } else if (Constant.bgAlphapreview == Color.parseColor("#000000")) {
                        color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
                        progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));

                        changeValue(color1, progress);
                        startService(forIntent);
                    }

                } else {
                    Constant.switchEnable = isChecked;
                    round.setImageResource(R.drawable.group_white);
                    // setChecked(false) on the preview fires its listener's unchecked branch,
                    // which restarts the service. The stopService call after it then stops it, so
                    // the order of these two steps matters.
                    ch_preview.setEnabled(false);
                    AlphaPreview.setVisibility(View.GONE);
                    ch_preview.setChecked(false);
                    try {
                        Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);
                        stopService(forIntent);
                        stateswitch = false;
                        // Saves false and reads it back, the mirror of the switch-on branch.
                        SavePref.addToPref_Boolean(getApplicationContext(), getResources().getString(R.string.switch_state_pref), false);
                        switchstate = SavePref.getFromPref_Boolean(getApplicationContext(), getResources().getString(R.string.switch_state_pref));
                        Log.d(TAG, "onCheckedChanged: switch status :" + switchstate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }catch (Exception e){
            Log.d(TAG, "onCheckedChanged: exception: "+e.toString());
        }
    }

    /**
     * Receives clicks from the brightness-mode row. It reads the view id but takes no action.
     */
    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Repeats onCreate's timer decision as the activity goes away. If the end time is still ahead
     * today, it schedules through CalculateTimeDifferenceStart. Otherwise it calls
     * CalculateTimeDifferenceEnd, marks the service as not running, stops it and rebuilds the
     * notification.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Check Time String is Available or Not if Available Then Calculate Time Difference
        if (SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerstart_pref)).equals("") || SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref)).equals("")) {
            starttime = "9:30";
            endtime = "10:30";
            // Only in the default-times branch, and only with the switch on: pushes the current
            // color and progress once more. This restarts the service when the preview box is
            // unchecked.
            if (switchOnOff.isChecked()) {
                changeValue(color1, progress);
            }
            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
            String currentTime = displayFormat.format(new java.util.Date());
            Date current_time1 = null, end_time = null;

            try {
                current_time1 = displayFormat.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                end_time = displayFormat.parse(endtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.e("on destroy", "OnDestroy_currenttime" + current_time1);
            Log.e("on destroy", "OnDestroy_endtime" + end_time);
            Log.e("on destroy", "OnDestroy_comparetime" + end_time.compareTo(current_time1));
            //If End Time is still ahead of the current time
            if (end_time.compareTo(current_time1) > 0) {
                // End still ahead of now, for example now 09:00 with default end 10:30: the timers
                // are handed to the service and the overlay keeps running.
                CalculateTimeDifferenceStart();

            } else {
                CalculateTimeDifferenceEnd();
                // The rebuilt notification reads isServiceRunning, not this field. The field is
                // set for other readers of the shared value.
                servicerunning = "no";
                Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);
                stopService(forIntent);
                //Rebuilding Bottom Notification
                addNotification("on destory");
            }
        } else {
            starttime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerstart_pref));
            endtime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref));
            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
            String currentTime = displayFormat.format(new java.util.Date());
            Date current_time1 = null, end_time = null;

            try {
                current_time1 = displayFormat.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                end_time = displayFormat.parse(endtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.e("on destroy", "OnDestroy_currenttime" + current_time1);
            Log.e("on destroy", "OnDestroy_endtime" + end_time);
            Log.e("on destroy", "OnDestroy_comparetime" + end_time.compareTo(current_time1));
            //If End Time is still ahead of the current time
            if (end_time.compareTo(current_time1) > 0) {
                CalculateTimeDifferenceStart();
            } else {
                CalculateTimeDifferenceEnd();
                servicerunning = "no";
                Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);
                stopService(forIntent);
                //Rebuilding Bottom Notification
                addNotification("on destory");
            }
        }

    }

    /**
     * Computes two minute counts and passes them to DrawOverAppsService.StartTimer: minutes from
     * now until the start time, and minutes from start to end. For example, with saved start
     * "21:00", end "23:30" and now 19:45, the first count is 75 and the second 150, so the call is
     * StartTimer(75, 150). With no saved times it uses "9:30" and "10:30", so the second count is
     * 60.
     */
    public void CalculateTimeDifferenceStart() {


        if (SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerstart_pref)).equals("") || SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref)).equals("")) {

            starttime = "9:30";
            endtime = "10:30";
            endtime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
//get current date time with Date()

            String date = simpleDateFormat.format(new Date());

            Date current_time1 = null, start_time1 = null, end_time = null;
            try {
                current_time1 = simpleDateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                start_time1 = simpleDateFormat.parse(starttime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Both times were parsed onto the same epoch day, so the difference is under one day
            // and days is 0. For example, 09:30 minus 08:15 is 4,500,000 ms, which gives hours 1
            // and min 15, so 75 minutes.
            long difference = start_time1.getTime() - current_time1.getTime();
            // A start that has passed today is the same time tomorrow.
            if (difference < 0) {
                difference += 1000 * 60 * 60 * 24;
            }
            // The product 1000*60*60*24 is 86,400,000, which still fits in an int. Later products
            // such as 1000*60*60*hours also stay in int range for any hours value under 24.
            int days = (int) (difference / (1000 * 60 * 60 * 24));
            int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
            if (hours < 0) {
                hours = hours * -1;
            }

            Log.e("======= system time", " :: " + date);
            Log.e("======= textview time", " :: " + starttime);
            Log.e("======= Hours", " :: " + hours);
            Log.e("======= Min", " :: " + min);

            // The length of the active window in this branch always comes from the default pair,
            // giving 60 minutes.
            starttime = "9:30";
            endtime = "10:30";

            try {
                end_time = simpleDateFormat.parse(endtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                start_time1 = simpleDateFormat.parse(starttime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Window length: 10:30 minus 9:30 is 3,600,000 ms, which gives hours1 1 and min1 0, so
            // 60 minutes.
            difference = end_time.getTime() - start_time1.getTime();
            days = (int) (difference / (1000 * 60 * 60 * 24));
            int hours1 = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            int min1 = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours1)) / (1000 * 60);
            if (hours1 < 0) {
                hours1 = hours1 * -1;
            }
            Log.e("======= end time", " :: " + endtime);
            Log.e("======= start time", " :: " + starttime);
            Log.e("======= Hours", " :: " + hours1);
            Log.e("======= Min", " :: " + min1);

            DrawOverAppsService.StartTimer(hours * 60 + min, hours1 * 60 + min1);
        } else {
            // Saved times exist: the start is read into a local variable, and the starttime field
            // is left as it was.
            String starttime_TextView = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerstart_pref));
            endtime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref));

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
//get current date time with Date()

            String date = simpleDateFormat.format(new Date());

            Date current_time1 = null, start_time1 = null, end_time = null;
            try {
                current_time1 = simpleDateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                start_time1 = simpleDateFormat.parse(starttime_TextView);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Minutes until the saved start. For example, start "22:00" at 20:30 gives 5,400,000
            // ms, which is hours 1 and min 30, so 90.
            long difference = start_time1.getTime() - current_time1.getTime();
            // A start that has passed today is the same time tomorrow.
            if (difference < 0) {
                difference += 1000 * 60 * 60 * 24;
            }
            int days = (int) (difference / (1000 * 60 * 60 * 24));
            int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
            if (hours < 0) {
                hours = hours * -1;
            }

            Log.e("======= system time", " :: " + date);
            Log.e("======= textview time", " :: " + starttime_TextView);
            Log.e("======= Hours", " :: " + hours);
            Log.e("======= Min", " :: " + min);

            endtime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref));

            try {
                end_time = simpleDateFormat.parse(endtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                start_time1 = simpleDateFormat.parse(starttime_TextView);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Saved window length. For example, 22:00 to 23:45 gives hours1 1 and min1 45, so 105
            // minutes; an end before the start is on the next day, so 22:00 to 06:00 gives 480.
            difference = end_time.getTime() - start_time1.getTime();
            if (difference < 0) {
                difference += 1000 * 60 * 60 * 24;
            }
            days = (int) (difference / (1000 * 60 * 60 * 24));
            int hours1 = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            int min1 = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours1)) / (1000 * 60);
            if (hours1 < 0) {
                hours1 = hours1 * -1;
            }
            Log.e("======= end time", " :: " + end_time);
            Log.e("======= start time", " :: " + starttime_TextView);
            Log.e("======= Hours", " :: " + hours1);
            Log.e("======= Min", " :: " + min1);

            // The first argument is minutes until the start; the second is the window length in
            // minutes.
            DrawOverAppsService.StartTimer(hours * 60 + min, hours1 * 60 + min1);
        }
    }


    /**
     * Computes minutes from now until the end time, the saved one or "10:30" by default, and
     * passes them to DrawOverAppsService.EndTimer. For example, end "22:00" at 21:20 gives
     * 2,400,000 ms, which is hours 0 and min 40, so EndTimer(40).
     */
    public void CalculateTimeDifferenceEnd() {
        if (SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerstart_pref)).equals("") || SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref)).equals("")) {
            starttime = "9:30";
            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
            String currentTime = displayFormat.format(new java.util.Date());
            Date current_time1 = null, end_time = null;

            try {
                current_time1 = displayFormat.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                end_time = displayFormat.parse("10:30");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Both values are times of day on the same parsed day, so days is 0 and only hours and
            // minutes add to the result.
            long difference = end_time.getTime() - current_time1.getTime();
            // An end that has passed today is the same time tomorrow.
            if (difference < 0) {
                difference += 1000 * 60 * 60 * 24;
            }
            int days = (int) (difference / (1000 * 60 * 60 * 24));
            int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
            if (hours < 0) {
                hours = hours * -1;
            }

            Log.e("======= system time End", " :: " + currentTime);
            Log.e("==== textview timeEnd", " :: " + end_time);
            Log.e("======= Hours End", " :: " + hours);
            Log.e("======= Min End", " :: " + min);

            DrawOverAppsService.EndTimer(hours * 60 + min);
        } else {
            // Sets the starttime field from SavePref. Only the end time takes part in the
            // calculation.
            starttime = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerstart_pref));
            String endtime_TextView = SavePref.getFromPref_String(getApplicationContext(), getResources().getString(R.string.timerend_pref));
            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
            String currentTime = displayFormat.format(new java.util.Date());
            Date current_time1 = null, end_time = null;

            try {
                current_time1 = displayFormat.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                end_time = displayFormat.parse(endtime_TextView);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long difference = end_time.getTime() - current_time1.getTime();
            // An end that has passed today is the same time tomorrow.
            if (difference < 0) {
                difference += 1000 * 60 * 60 * 24;
            }
            int days = (int) (difference / (1000 * 60 * 60 * 24));
            int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
            if (hours < 0) {
                hours = hours * -1;
            }

            Log.e("======= system time End", " :: " + currentTime);
            Log.e("==== textview timeEnd", " :: " + end_time);
            Log.e("======= Hours End", " :: " + hours);
            Log.e("======= Min End", " :: " + min);

            DrawOverAppsService.EndTimer(hours * 60 + min);
        }
    }

    /**
     * Restores the UI only when DrawOverAppsService is running: it reads color, progress and
     * switch state from SavePref, restores the switch and bar, and reapplies or stops the overlay.
     * When the service is not running, nothing on screen is touched.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: called");

        if (isServiceRunning(DrawOverAppsService.class)) {
            servicerunning = "yes";

        } else {
            servicerunning = "no";
        }
        if (servicerunning.equals("yes")) {
            color1 = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.color_pref));
            progress = SavePref.getFromPref_Int(getApplicationContext(), getResources().getString(R.string.progress_pref));
            switchstate = SavePref.getFromPref_Boolean(getApplicationContext(), getResources().getString(R.string.switch_state_pref));

            if (!switchstate) {
                // Disables the bar when the saved switch state is off, even though the service is
                // running. setChecked below then turns the switch off and onCheckedChanged stops
                // the service.
                seekBar.setEnabled(false);
            }
            //Setting Switch State on Start
            switchOnOff.setChecked(switchstate);
            //Setting Default Value of Color adn Brightness
            Log.d("tag", "onCreate: def progress value :" + progress);
            // setChecked fires onCheckedChanged if the state changes, which can start or stop the
            // service and save values before the lines below run.
            Log.d("tag", "onCreate: def switch state:" + switchstate);
            Log.d("tag", "onCreate: def color :" + color1);
            if (color1 == 0) {
                color1 = Color.parseColor("#000000");
            }
            // A stored progress of 0 becomes 80 here, while onCreate uses 50 in the same case.
            if (progress == 0) {
                Log.d("tag", "onCreate: def. if progress " + progress);
                progress = 80;

                seekBar.setProgress(progress);
            } else {
                Log.d("tag", "onCreate: def. else progress " + progress);
                seekBar.setProgress(progress);
            }
            // Reads the switch after setChecked. When on, color and progress go to the overlay;
            // when off, the service is stopped.
            if (switchOnOff.isChecked()) {
                changeValue(color1, progress);
            } else {
                try {
                    Intent forIntent = new Intent(HomeScreen.this, DrawOverAppsService.class);
                    stopService(forIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Back first closes an open drawer. Only with the drawer closed does it fall through to the
     * default behavior, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs the drawer actions. Share sends text plus the store link for this package. Rate and
     * more-apps open store pages and show a toast if no app can open them. Contact opens a mail
     * intent, and the social items open profile pages. The drawer is always closed, and true marks
     * the item as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        if (id == R.id.nav_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // Store link built from the running package name, so it follows whatever application
            // id is installed.
            String shareBody = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            Log.e("sharetext", "" + Constant.shareappText);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, Constant.shareappText + "\n" + shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        if (id == R.id.nav_rateapp) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(this, "Error while open play store", Toast.LENGTH_SHORT).show();
            }
        }

        if (id == R.id.nav_moreapps) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(this, "Error while open play store", Toast.LENGTH_SHORT).show();
            }

        }

        // Mail intent prefilled with the recipient from Constant.Email, the app name as subject
        // and a feedback template. setPackage limits it to a single mail app package.
        if (id == R.id.nav_contactus) {
            String modelName = android.os.Build.MODEL;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constant.Email});
            intent.putExtra(Intent.EXTRA_SUBJECT, Constant.Appname);
            intent.putExtra(Intent.EXTRA_TEXT, Constant.ContactUsMessage + "\n" + "-----------------------------------------------" + "\n" + "Mob: Enter your number if you want to get call from us" + "\n" + "Feedback or Suggestions: ");
            intent.setType("text/html");
            intent.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(intent, "Send mail"));
        }

        // Each social item opens its profile address in whatever app handles ACTION_VIEW for that
        // web link.
        if (id == R.id.nav_instagram) {
            Uri uri = Uri.parse("https://www.instagram.com/example.studio/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        if (id == R.id.nav_fb) {
            Uri uri = Uri.parse("https://www.facebook.com/example.studio");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        if (id == R.id.nav_twitter) {
            Uri uri = Uri.parse("https://twitter.com/ExampleStudio");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        if (id == R.id.nav_linkedin) {
            Uri uri = Uri.parse("https://www.linkedin.com/in/example-studio/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }


        // Closes the drawer after any item, including ids that match none of the checks above.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
