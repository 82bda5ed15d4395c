/*
 * Plain holder of update settings; every field starts at the Java default.
 */
package com.tordavan.viewer.common.modals;

public class AppUpdate {
    public boolean appUpdateEIfAltAppDiaShown;
    public int forceUpdateAllVerEqBelow ;
    public String specVerToUpdate;
}
