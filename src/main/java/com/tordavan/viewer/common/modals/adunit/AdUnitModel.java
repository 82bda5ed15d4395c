/*
 * Pairs a release and a debug AdDetailsModel; nothing creates them, so each getter returns null
 * until it is set or deserialized.
 */
package com.tordavan.viewer.common.modals.adunit;

public class AdUnitModel {

    private AdDetailsModel release;
    private AdDetailsModel debug;

    public AdDetailsModel getDebug() {
        return debug;
    }

    public AdDetailsModel getRelease() {
        return release;
    }

    public void setDebug(AdDetailsModel debug) {
        this.debug = debug;
    }

    public void setRelease(AdDetailsModel release) {
        this.release = release;
    }
}
