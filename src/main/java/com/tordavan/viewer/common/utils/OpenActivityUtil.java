/*
 * Starts screens from an activity: openActivity targets a class and copies the bundle's extras
 * when one is given, and openUrl asks the system to view the URL.
 */
package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class OpenActivityUtil {

    public static void openActivity(Activity activity, Class<? extends Activity> activityClass, Bundle bundle) {
        Intent intent = new Intent(activity, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void openUrl(Activity activity, String url) {
        // Android throws ActivityNotFoundException when no app handles the URL; it is not caught
        // here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
