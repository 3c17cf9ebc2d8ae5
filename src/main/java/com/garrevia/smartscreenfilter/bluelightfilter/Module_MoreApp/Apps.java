/*
 * Gson model for one app record, mapping JSON keys onto private fields with plain getters and
 * setters. It carries developer and contact details, ad title and message text, a link, an icon
 * URL and update flags, all stored exactly as sent. URL, email and format strings are not
 * validated. Any key missing from the JSON leaves false, null or 0.
 */
package com.garrevia.smartscreenfilter.bluelightfilter.Module_MoreApp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Apps {
    /**
     * is_only_banner and is_force_update share key names with fields in Users, but they are
     * separate values parsed from a different payload.
     */
    @Expose
    @SerializedName("is_only_banner")
    private boolean is_only_banner;
    @Expose
    @SerializedName("contact_email")
    private String contact_email;
    @Expose
    @SerializedName("generated_in_app")
    private String generated_in_app;
    @Expose
    @SerializedName("developer_apps")
    private String developer_apps;
    /**
     * contact_format and share_format are plain Strings. Nothing here fills in or applies them, so
     * any placeholders they hold are handled by the code that reads them.
     */
    @Expose
    @SerializedName("contact_format")
    private String contact_format;
    @Expose
    @SerializedName("share_format")
    private String share_format;
    @Expose
    @SerializedName("developer_name")
    private String developer_name;
    @Expose
    @SerializedName("developer_site")
    private String developer_site;
    @Expose
    @SerializedName("link")
    private String link;
    /**
     * The key string must match the JSON key exactly as spelled. The Java field can be renamed
     * freely, but this annotation value cannot.
     */
    @Expose
    @SerializedName("messge_of_ad")
    private String messge_of_ad;
    @Expose
    @SerializedName("title_of_ad")
    private String title_of_ad;
    @Expose
    @SerializedName("is_force_update")
    private boolean is_force_update;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * id stays 0 when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("latest_version")
    private String latest_version;
    @Expose
    @SerializedName("icon_url")
    private String icon_url;

    /**
     * The accessors hold no state beyond the fields, so they can be called in any order once Gson
     * has filled the object.
     */
    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public boolean getIs_only_banner() {
        return is_only_banner;
    }

    public void setIs_only_banner(boolean is_only_banner) {
        this.is_only_banner = is_only_banner;
    }

    public String getGenerated_in_app() {
        return generated_in_app;
    }

    public void setGenerated_in_app(String generated_in_app) {
        this.generated_in_app = generated_in_app;
    }

    public String getDeveloper_apps() {
        return developer_apps;
    }

    public void setDeveloper_apps(String developer_apps) {
        this.developer_apps = developer_apps;
    }

    public String getDeveloper_name() {
        return developer_name;
    }

    public void setDeveloper_name(String developer_name) {
        this.developer_name = developer_name;
    }

    public String getDeveloper_site() {
        return developer_site;
    }

    public void setDeveloper_site(String developer_site) {
        this.developer_site = developer_site;
    }

    public String getContact_format() {
        return contact_format;
    }

    public void setContact_format(String contact_format) {
        this.contact_format = contact_format;
    }

    public String getShare_format() {
        return share_format;
    }

    public void setShare_format(String share_format) {
        this.share_format = share_format;
    }

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMessge_of_ad() {
        return messge_of_ad;
    }

    public void setMessge_of_ad(String messge_of_ad) {
        this.messge_of_ad = messge_of_ad;
    }

    public String getTitle_of_ad() {
        return title_of_ad;
    }

    public void setTitle_of_ad(String title_of_ad) {
        this.title_of_ad = title_of_ad;
    }

    public boolean getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(boolean is_force_update) {
        this.is_force_update = is_force_update;
    }

    /**
     * latest_version is a raw String; comparing it to an installed version is left to callers.
     */
    public String getLatest_version() {
        return latest_version;
    }

    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
