package com.tordavan.viewer.common.utils.Toast;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.utils.ViewerUtils;

/**
 * Application-wide toast through ViewerUtils, which keeps the last one so it can be cancelled.
 */
public class ToastUtility {

    public static void showToast(String message) {
        // Uses the application context, so it works without an activity.
        ViewerUtils.showToast(ViewerApplication.getInstance(), message);
    }

    public static void cancelToast() {
        // Nothing to cancel before the first toast has been shown.
        if (ViewerUtils.lastToast != null) {
            ViewerUtils.lastToast.cancel();
        }
    }
}
