package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Stand-in for Play Core's AppUpdateInfo (Play Core is not served).
 */
public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    public AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** An update type is allowed only when an update is available. */
    public boolean isUpdateTypeAllowed(int updateType) {
        // The type is ignored here, unlike Play Core, which decides for each update type on its
        // own.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
