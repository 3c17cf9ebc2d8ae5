package com.garrevia.smartscreenfilter.bluelightfilter.Module_MoreApp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response body of getApps: the key "Apps" maps to the list of Apps, and "success" to a flag
 * that reads false when the key is absent.
 */
public class Applist_success {
    @Expose
    @SerializedName("Apps")
    private List<Apps> Apps;
    @Expose
    @SerializedName("success")
    private boolean success;

    public List<Apps> getApps() {
        return Apps;
    }

    public boolean getSuccess() {
        return success;
    }
}
