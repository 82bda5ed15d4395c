/*
 * Decides whether to show a "new changes" banner and what tapping it does, using shown-count and
 * date values stored in Prefs. The constructor injects the dependencies first, then reads the
 * target screen name and its required version code from an AppVersionModel. updateBannerView calls
 * shouldShowBanner, which also updates the stored count, so every call that shows the banner
 * counts as one showing. Tapping the banner calls showNewChangesScreen, which opens the target
 * activity when this build's version code is high enough and otherwise shows an upgrade dialog.
 */
package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.modals.AppVersionModel;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.activity.MyPngsActivity;
import com.tordavan.viewer.internalstorage.FileChooserActivity;
import com.tordavan.viewer.storagechanges.StorageChangesUtil;
import com.viewer.eps.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class NewChangesUtil {
    public static final String TAG = NewChangesUtil.class.getName();
    @Inject
    Prefs prefs;
    @Inject
    StorageChangesUtil storageChangesUtil;
    public boolean scopedStorageActive;
    public LinearLayout container;
    public Activity appCompatActivity;
    /**
     * Both stay 0 when no AppVersionModel is given. If they are equal, showNewChangesScreen takes
     * the launch branch.
     */
    public int newChangesVersionCode;
    public int currentVersionCode;
    public String classToOpen;
    /**
     * Uses the pattern "dd-MMM-yyyy". Stored dates must match it or parsing fails, and
     * shouldShowBanner then returns false.
     */
    public SimpleDateFormat dateFormat;

    public NewChangesUtil(LinearLayout container, Activity appCompatActivity, AppVersionModel appVersionModel) {
        dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        // Must run before storageChangesUtil is read two lines below, because that field is null
        // until injection.
        ViewerApplication.getAppComponent().injectNewChangesUtil(this);
        this.container = container;
        this.appCompatActivity = appCompatActivity;
        scopedStorageActive = storageChangesUtil.isScopedStorage();

        // With a null model, classToOpen stays null and newChangesVersionCode stays 0.
        if (appVersionModel != null) {
            this.classToOpen = appVersionModel.getNewChangesClassToOpen();
            newChangesVersionCode = appVersionModel.getNewChangesAppVersionCode();
        }

        // Version code of this build
        currentVersionCode = 59;
    }

    /**
     * Turns the stored screen name into an activity class. Any name that neither case matches
     * falls back to FileChooserActivity.
     */
    public final Class getTargetClass() {
        Class targetClass = FileChooserActivity.class;

        switch (classToOpen) {
            case "FileChooserActivity":
                targetClass = FileChooserActivity.class;
                break;
            case "MyPngActivity":
                targetClass = MyPngsActivity.class;
                break;

        }
        return targetClass;
    }

    /**
     * Has side effects: each call that returns true through the count branch writes an updated
     * count to Prefs. Exceptions are logged with FabricUtil and give false.
     */
    public final boolean shouldShowBanner() {
        boolean showBanner = false;

        try {
            // Scoped Storage Active
            // So don't show For File chooser Banner
            if (scopedStorageActive) {
                // With scoped storage on, the banner is suppressed only when its target is the
                // file chooser; other targets go on to the count checks.
                if (!TextUtils.isEmpty(classToOpen)) {
                    if (classToOpen.equalsIgnoreCase("FileChooserActivity")) {
                        return showBanner;
                    }
                }
            }

            int newChangesShown = prefs.getNewChangesShownCount();
            String newChangesUpdatedDate = prefs.getNewChangesUpdatedDate();
            String newChangesLastShownDate = prefs.getNewChangesDateLastShown();

            // Shown fewer than 2 times
            if (newChangesShown < 2) {
                showBanner = true;
                // Log Event
                LogAnalyticsEvents.logTrackedEvent(AnalyticsConstants.NewChanges.BANNER_SHOWN);
                prefs.setNewChangesShownCount(newChangesShown + 1);
                // Stores the changes' updated date, not today's date, as last shown, so the date
                // test below compares two values written by the same source.
                prefs.setNewChangesDateLastShown(newChangesUpdatedDate);

                showBanner = true;
            } else {
                // Already shown twice
                try {
                    Date updatedDate = dateFormat.parse(newChangesUpdatedDate);
                    Date lastShownDate = dateFormat.parse(newChangesLastShownDate);

                    // When the stored changes date is later than the last-shown date, the count is
                    // reset to 0 and the banner is shown. The last-shown date is not changed here,
                    // so the next call takes the count branch and records it.
                    if (lastShownDate.before(updatedDate)) {
                        // Changes were updated after the banner was last shown
                        prefs.setNewChangesShownCount(0);
                        showBanner = true;
                    }

                } catch (Exception e) {
                    FabricUtil.logException(e);
                }
            }

        } catch (Exception e) {
            FabricUtil.logException(e);
        }
        LogUtil.logInfo(TAG, "value:" + showBanner);
        return showBanner;
    }


    /**
     * Does nothing while the container or activity is null, or the activity is finishing.
     * Otherwise it shows or hides the container based on shouldShowBanner.
     */
    public void updateBannerView() {
        if (container != null && appCompatActivity != null) {
            if (!appCompatActivity.isFinishing()) {
                if (shouldShowBanner()) {
                    if (appCompatActivity != null) {

                        container.setVisibility(View.VISIBLE);

                        // Looks the text view up in the whole activity, not inside container. If
                        // it is missing or Prefs has no text, the banner is hidden even though
                        // shouldShowBanner already counted it as shown.
                        TextView txtNewChanges = appCompatActivity.findViewById(R.id.txtNewChanges);
                        String newChangesText = prefs.getNewChangesText();
                        if (txtNewChanges != null && !TextUtils.isEmpty(newChangesText)) {
                            txtNewChanges.setText(newChangesText);
                            // The click listener is set only when a target screen name exists, so
                            // without one the banner can be seen but does nothing when tapped.
                            if (!TextUtils.isEmpty(classToOpen)) {
                                container.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        LogAnalyticsEvents.logTrackedEvent(AnalyticsConstants.NewChanges.LAYOUT_CLICKED);
                                        launchNewChangesScreen(NewChangesUtil.this);
                                    }
                                });
                            }
                        } else {
                            FabricUtil.logBreadcrumb("NewchangesTextUTil : text change view is null or changes text is empty");
                            container.setVisibility(View.GONE);
                        }
                    }
                } else {
                    container.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Static entry point that the anonymous click listener calls, passing the outer instance.
     */
    public static void launchNewChangesScreen(NewChangesUtil newChangesUtil) {
        newChangesUtil.showNewChangesScreen();
    }

    public final void showNewChangesScreen() {
        // Example: with currentVersionCode 59 and a required code of 60, the check fails and the
        // upgrade dialog is shown. A required code of 59 or lower launches the activity.
        if (currentVersionCode >= newChangesVersionCode) {
            // The Intent is built with the application context but started from the activity, so
            // it joins the activity's task.
            Intent intent = new Intent(ViewerApplication.getInstance(), getTargetClass());
            appCompatActivity.startActivity(intent);
            LogAnalyticsEvents.logTrackedEvent(AnalyticsConstants.NewChanges.ACTIVITY_LAUNCHED);
        } else {
            // Log Analytics
            LogAnalyticsEvents.logTrackedEvent(AnalyticsConstants.NewChanges.APP_UPDATE_DIALOG_SHOWN);

            Resources resources = appCompatActivity.getResources();

            // Show Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);
            builder.setTitle(resources.getString(R.string.appUpgrade));
            builder.setMessage(resources.getString(R.string.updateToEnjoyNewFeature));
            builder.setPositiveButton(resources.getString(R.string.upgrade), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogAnalyticsEvents.logTrackedEvent(AnalyticsConstants.NewChanges.APP_UPDATE_UPGRADE_CLICKED);
                    Intent playIntent = new Intent(Intent.ACTION_VIEW);
                    // Opens the app's store listing through a market: URI.
                    playIntent.setData(Uri.parse("market://details?id=com.viewer.eps"));
                    appCompatActivity.startActivity(playIntent);
                }
            });

            builder.setNegativeButton(resources.getString(R.string.remind_later), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogAnalyticsEvents.logTrackedEvent(AnalyticsConstants.NewChanges.APP_UPDATE_LATER_CLICKED);
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            // The dialog is shown only while the activity is still alive, which avoids showing a
            // window for an activity that is finishing.
            if (appCompatActivity != null && !appCompatActivity.isFinishing()) {
                alert.show();
            }
        }
    }
}
