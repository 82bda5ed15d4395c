package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tordavan.viewer.common.prefs.Prefs;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.util.Locale;

public class ViewerUtils {

    public static Toast lastToast;

    /**
     * Same rule as Utility.formatFileSize. For example, 1048576 gives "1 MB".
     */
    public static String formatFileSize(long filelength) {

        if (filelength <= 0) {
            return "0";
        }

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};

        int digitGroups = (int) (Math.log10(filelength) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(filelength / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static void applyLocale(Activity activity, Prefs prefs) {

        String languageToLoad = prefs.getLocale();
        // Changes the process-wide default locale as well as the activity resources.
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getBaseContext().getResources().updateConfiguration(config,
                activity.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * @param activity Activity whose content view hosts the snackbar
     * @param msg msg string to display on snackbar body
     * @param actionStr string to display as action on snackbar
     * @param listener onClickListener to handle click event
     * @param duration snackbar duration
     *
     * This method displays a simple snackbar at the top of the screen
     */
    public static Snackbar showSnackbar(Activity activity, String msg, String actionStr, View.OnClickListener listener,
                               int duration) {

        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), msg, duration);

        View snackbarView = snackbar.getView();
        // The cast assumes the snackbar's parent is a FrameLayout, which the content view is.
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        frameParams.gravity = Gravity.TOP;
        snackbarView.setLayoutParams(frameParams);

        if (!TextUtils.isEmpty(actionStr)) {
            snackbar.setAction(actionStr, listener);
        }
        snackbar.show();
        return snackbar;
    }

    /**
     * This method shows simple toast with short duration
     */
    public static void showToast(Context context, String message) {

        if(context == null){
            return;
        }

        showToastWithDuration(context, message, false);
    }

    public static void showToastWithDuration(Context context, String message, boolean showLongDuration) {

        if(context == null){
            return;
        }

        // Cancels the previous toast so that quick repeated calls don't queue up.
        if(lastToast != null){
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, message,
                showLongDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        lastToast.show();
    }
}
