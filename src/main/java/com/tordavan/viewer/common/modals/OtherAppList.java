/*
 * Wrapper filled from a JSON object whose otherApps array holds the OtherApp entries.
 */
package com.tordavan.viewer.common.modals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherAppList {
    @SerializedName("otherApps")
    List<OtherApp> listOtherApp;

    public List<OtherApp> getListOtherApp() {
        return listOtherApp;
    }

    public void setListOtherApp(List<OtherApp> listOtherApp) {
        this.listOtherApp = listOtherApp;
    }
}
