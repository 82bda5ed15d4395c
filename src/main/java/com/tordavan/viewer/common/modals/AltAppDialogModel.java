/*
 * Two-flag holder: whether the dialog was shown and whether update is forced.
 */
package com.tordavan.viewer.common.modals;

public class AltAppDialogModel {
    public boolean isDialogShown;
    public boolean isForceUpdate;
}
