package com.garrevia.smartscreenfilter.bluelightfilter.Module_MoreApp;

/**
 * One entry of the more-apps grid: the name, icon URL and store link that MoreApp_Activity shows.
 */
public class DataStoreApps {
    private String appname;
    private String appicon;
    private String link;

    public DataStoreApps(String appname, String appicon, String link) {
        this.appname = appname;
        this.appicon = appicon;
        this.link = link;
    }

    public String getAppname() {
        return appname;
    }

    public String getAppicon() {
        return appicon;
    }

    public String getLink() {
        return link;
    }
}
