/*
 * Alternate-app settings holder; the enabled flag defaults to false, and the strings default to
 * null.
 */
package com.tordavan.viewer.common.modals;

public class AltApp {

    public boolean altAppE = false;
    public String altAppPackage;
    public String appSupStopDate;

}
