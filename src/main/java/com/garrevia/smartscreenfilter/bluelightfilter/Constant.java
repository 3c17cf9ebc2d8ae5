/*
 * Holds app-wide static state shared by the screens and the overlay service: device and contact
 * details, server base addresses, filter flags and one interstitial ad.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Constant extends HomeScreen {

    public static String country;
    public static String Appname;
    public static String Os_Version;
    public static String Email;
    public static String DeviceType;
    public static String AndroidDeviceId;
    public static String AppVersion;
    public static String ContactUsMessage = "";

    // full screen change
    public static int alpha = 0;

    public static boolean yellow = false;
    public static int sharelink = 0;
    public static int bgAlphapreview = 0;
    public static String link;

    //  dimmer view on off check
    public static boolean checkboxclick = false;

    // Server URL
    public static String baseurl = "http://panel.example/api/";
    public static String baseurlmoreapp = "http://moreapps.example/api/";
    public static Boolean isFirstTimeOpen = false;
    public static String shareappText = "Try this awesome app ";

    public static InterstitialAd mInterstitialAd;
    /**
     * When false, seek bar moves still update the labels and save, but they do not update the
     * filter.
     */
    public static boolean switchEnable = false;

    /**
     * Creates a new ad bound to context and starts loading it; the load finishes after this
     * returns.
     */
    public static void Ads_load(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


    }



}
