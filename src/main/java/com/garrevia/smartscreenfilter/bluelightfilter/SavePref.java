/*
 * Static helpers that store and read string, boolean and integer values in the app's default
 * SharedPreferences. Each method fetches the preferences from the passed Context again, so no call
 * depends on an earlier one, and each write is committed before the method returns.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class SavePref {
    /**
     * Both fields are overwritten on every call and only carry the instance and editor between the
     * lines of one method.
     */
    private static SharedPreferences sharedPreferences ;
    private static SharedPreferences.Editor ed ;

    public static void addToPref_String(Context ctx, String key, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        ed = sharedPreferences.edit();
        ed.putString(key, value);
        // commit writes on the calling thread and returns whether it succeeded; that result is
        // ignored here and in the other writers.
        ed.commit();
    }

    public static String getFromPref_String(Context ctx, String key) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // A missing key yields an empty string, not null.
        return sharedPreferences.getString(key, "");
    }

    /**
     * The value is unboxed for putBoolean, so passing null throws NullPointerException; the same
     * holds for addToPref_Integer with putInt.
     */
    public static void addToPref_Boolean(Context ctx, String key, Boolean value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        ed = sharedPreferences.edit();
        ed.putBoolean(key, value);
        ed.commit();
    }

    public static Boolean getFromPref_Boolean(Context ctx, String key){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sharedPreferences.getBoolean(key, false);
    }

    public static void addToPref_Integer(Context ctx, String key, Integer value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        ed = sharedPreferences.edit();
        ed.putInt(key, value);
        ed.commit();
    }

    public static int getFromPref_Int(Context ctx, String key) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        // A missing key reads as 0, so a stored 0 and an absent value look the same to callers.
        return sharedPreferences.getInt(key, 0);
    }

    public static void clear(Context ctx) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        ed = sharedPreferences.edit();
        // Removes every key in the default preferences file, including ones written by other
        // classes.
        ed.clear();
        ed.commit();
        Log.d("pref", "clear: method called");
    }

}
