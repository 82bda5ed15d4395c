/*
 * Holds a single placement id, kept at its initial value unless deserialization overwrites it.
 */
package com.tordavan.viewer.common.modals.adunit;

public class AppNextModel {

    String defaultId = "YOUR_APPNEXT_PLACEMENT_ID";

    public String getDefaultId() {
        return defaultId;
    }
}
