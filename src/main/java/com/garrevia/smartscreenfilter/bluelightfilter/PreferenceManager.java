/*
 * Wraps one private SharedPreferences file that holds the filter color, its strength, the on/off
 * state and a first-run value. Each setter writes synchronously with commit.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "Pref";

    private static final String IS_LOGIN = "IsLoggedIn";


    public static final String KEY_NAME = "name";
    public static final String KEY_COLOR = "color";
    public static final String KEY_EMAIL = "email";
    public static final String STATE = "state";
    public static final String PROGRESS = "progress";
    public static final String first = "first";


    // Constructor
    public PreferenceManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created here and reused by every setter.
        editor = pref.edit();
    }

    /**
     * Stores the filter color and progress
     * */
    public void createSession(String color, int progress){

        // The color is stored as a string here, while the color fragment saves an int color
        // through SavePref.
        editor.putString(KEY_COLOR, color);
        editor.putInt(PROGRESS, progress);

        // commit changes
        editor.commit();
    }

    public void OnOfState( boolean myBoolean)
    {
        editor.putBoolean(STATE,myBoolean);
        editor.commit();
    }

    public boolean appIsOn()
    {
        // Returns false until OnOfState has saved a value.
        return pref.getBoolean(STATE,false);
    }

    public void setFirst( String Ist, int first)
    {
        editor.putInt("first",first);
        editor.commit();
    }
}
