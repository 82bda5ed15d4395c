/*
 * Container pairing the alternate-app settings with the app update settings.
 */
package com.tordavan.viewer.common.modals;

public class AppSupport {
    public AltApp altApp;
    public AppUpdate appUpdate;
}
