/*
 * Describes another app for listing, with SerializedName annotations mapping JSON keys so that
 * appDesc is read from appDescription. Two instances are equal when their app names match,
 * ignoring case.
 */
package com.tordavan.viewer.common.modals;

import com.tordavan.viewer.common.utils.LogUtil;
import com.google.gson.annotations.SerializedName;

public class OtherApp {
    @SerializedName("id")
    private int id;

    @SerializedName("appName")
    private String appName;

    @SerializedName("playStoreLink")
    private String playStoreLink;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("appDescription")
    private String appDesc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPlayStoreLink() {
        return playStoreLink;
    }

    public void setPlayStoreLink(String playStoreLink) {
        this.playStoreLink = playStoreLink;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;

        if(!(obj instanceof OtherApp))
            return false;

        OtherApp temp = (OtherApp) obj;
        // This logs on every comparison, so calls such as contains or indexOf on a list emit one
        // debug line per element checked.
        LogUtil.logDebug("tag","name"+ this.appName);

       // The other object's name is compared against this one's ignoring case, so Viewer and
       // VIEWER match. The other object's appName must be non-null for this call to succeed.
       return temp.appName.equalsIgnoreCase(this.appName);
    }
}
