/*
 * Gson model for the nested "Users" object of the create-user reply. Each JSON key maps through
 * @SerializedName onto a private field that has a plain getter and setter. The subscription date
 * and the version fields stay as raw Strings and are not parsed or compared here. The booleans
 * hold purchase, banner, access and update flags exactly as sent. Any key missing from the JSON
 * leaves the Java default, which is false, null or 0.
 */
package com.garrevia.smartscreenfilter.bluelightfilter.Module_CreateUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Users {
    /**
     * This is the raw string from the JSON; whoever reads it decides the date format.
     */
    @Expose
    @SerializedName("last_date_of_subscription")
    private String last_date_of_subscription;
    @Expose
    @SerializedName("is_purchase_subscription")
    private boolean is_purchase_subscription;
    @Expose
    @SerializedName("is_purchase_unlimited")
    private boolean is_purchase_unlimited;
    @Expose
    @SerializedName("is_purchase_watermark")
    private boolean is_purchase_watermark;
    @Expose
    @SerializedName("is_only_banner")
    private boolean is_only_banner;
    @Expose
    @SerializedName("is_purchase_ads")
    private boolean is_purchase_ads;
    @Expose
    @SerializedName("is_full_access")
    private boolean is_full_access;
    /**
     * Nothing here links this flag to latest_version or app_version, so any version comparison
     * happens in code that reads them.
     */
    @Expose
    @SerializedName("is_force_update")
    private boolean is_force_update;
    @Expose
    @SerializedName("latest_version")
    private String latest_version;
    @Expose
    @SerializedName("app_version")
    private String app_version;
    @Expose
    @SerializedName("os_version")
    private String os_version;
    @Expose
    @SerializedName("device_type")
    private String device_type;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("device_id")
    private String device_id;
    /**
     * A missing id key leaves 0, which a caller cannot tell apart from a real id of 0.
     */
    @Expose
    @SerializedName("id")
    private int id;

    /**
     * The getters and setters keep the snake_case names so they line up with the JSON keys, and
     * they do no checks or conversion.
     */
    public String getLast_date_of_subscription() {
        return last_date_of_subscription;
    }

    public void setLast_date_of_subscription(String last_date_of_subscription) {
        this.last_date_of_subscription = last_date_of_subscription;
    }

    public boolean getIs_purchase_subscription() {
        return is_purchase_subscription;
    }

    public void setIs_purchase_subscription(boolean is_purchase_subscription) {
        this.is_purchase_subscription = is_purchase_subscription;
    }

    public boolean getIs_purchase_unlimited() {
        return is_purchase_unlimited;
    }

    public void setIs_purchase_unlimited(boolean is_purchase_unlimited) {
        this.is_purchase_unlimited = is_purchase_unlimited;
    }

    public boolean getIs_purchase_watermark() {
        return is_purchase_watermark;
    }

    public void setIs_purchase_watermark(boolean is_purchase_watermark) {
        this.is_purchase_watermark = is_purchase_watermark;
    }

    public boolean getIs_only_banner() {
        return is_only_banner;
    }

    public void setIs_only_banner(boolean is_only_banner) {
        this.is_only_banner = is_only_banner;
    }

    public boolean getIs_purchase_ads() {
        return is_purchase_ads;
    }

    public void setIs_purchase_ads(boolean is_purchase_ads) {
        this.is_purchase_ads = is_purchase_ads;
    }

    public boolean getIs_full_access() {
        return is_full_access;
    }

    public void setIs_full_access(boolean is_full_access) {
        this.is_full_access = is_full_access;
    }

    public boolean getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(boolean is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getLatest_version() {
        return latest_version;
    }

    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * Returns 0 when the reply carried no id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
