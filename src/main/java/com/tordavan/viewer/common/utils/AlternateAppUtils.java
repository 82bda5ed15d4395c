/*
 * Decides from preferences whether to show a dialog pointing the user to a replacement app, and
 * reports the outcome in an AltAppDialogModel. Nothing is shown unless altAppE is true. Paid users
 * get a dialog that counts its showings and, after enough of them, offers a button that stops
 * reminders. Free users get a dialog chosen by daysUntilDate on the altSupStopDate preference.
 * Before that date it can be postponed; from that date on it only offers installing or closing the
 * activity, and isForceUpdate is set.
 */
package com.tordavan.viewer.common.utils;

import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.modals.AltAppDialogModel;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.viewer.eps.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AlternateAppUtils {

    @Inject
    Prefs prefs;
    @Inject
    Resources resources;
    public FunctionUtils functionUtils;

    public AlternateAppUtils() {
        ViewerApplication.getAppComponent().injectAlternateAppUtils(this);
    }

    /**
     * Parses dd/MM/yyyy as midnight in the default time zone and returns whole days from now,
     * truncated toward zero: a date 33 hours ahead gives 1, one 20 hours ahead gives 0, and past
     * dates give 0 or less. An empty or unparseable string is logged and gives 0.
     */
    public final long daysUntilDate(String date) {
        long diff = 0;
        try {
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Calendar c = Calendar.getInstance();
            Date today = c.getTime();

            Date date2 = null;
            date2 = dateFormat.parse(date);

            diff = date2.getTime() - today.getTime();
            diff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            FabricUtil.logException(e);
            LogAnalyticsEvents.trackSanitized("AltAppDateParseExc");
        }
        return diff;
    }

    public AltAppDialogModel showAltAppDialog(final BaseActivityNew activity, final FunctionUtils functionUtils) {

        AltAppDialogModel altAppDialogModel = new AltAppDialogModel();
        this.functionUtils = functionUtils;

        boolean isAltAppEnabled = prefs.getBooleanPref("altAppE", false);
        // With the empty default, daysUntilDate returns 0, so free users without a stop date get
        // the dialog that cannot be postponed.
        String supportStopDate = prefs.getStringPref("altSupStopDate", "");

        if (!isAltAppEnabled) {
            altAppDialogModel.isDialogShown = false;
            altAppDialogModel.isForceUpdate = false;
            return altAppDialogModel;
        }


        // If Paid user

        if (prefs.isPaidVersion()) {
            // Once the don't-remind button has been used, paid users no longer see this dialog.
            boolean dontRemindPaidUser = prefs.getBooleanPref("paidAltAppDontRemind", false);

            if (dontRemindPaidUser) {
                altAppDialogModel.isDialogShown = false;
                altAppDialogModel.isForceUpdate = false;
                return altAppDialogModel;
            }

            // Read before showing and incremented after, so the first showing sees 0.
            int dialogShownCount = prefs.getIntPref("dialogCountPaidAltApp", 0);

            LogAnalyticsEvents.logDialogShown("AppNoLongSupPaidUser");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle(resources.getString(R.string.alt_app_title));
            builder.setCancelable(true);
            builder.setMessage(resources.getString(R.string.alt_app_paid_user_desc));

            builder.setPositiveButton(resources.getString(R.string.alt_app_btn_install_new), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    LogAnalyticsEvents.logDialogBtnClick("AppNoLongSupPaidInsNew");

                    String altAppPackageName = prefs.getStringPref("altAppPackage", "com.viewer.eps");
                    String url = functionUtils.getPlayStoreUrl() + altAppPackageName;

                    functionUtils.openUrl(activity, url, AnalyticsConstants.OtherAppClickedFrom.ALT_APP_DIALOG);
                }
            });


            builder.setNegativeButton(resources.getString(R.string.contact_us), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    LogAnalyticsEvents.logDialogBtnClick("AppNoLongSupPaidContUs");

                    functionUtils.sendEmailViaGmail(
                            "support@company.example",
                            resources.getString(R.string.contact_email_header),
                            activity);
                }
            });

            // The count before this showing must exceed 3, so the first four showings offer Cancel
            // and the fifth and later offer Don't remind.
            if (dialogShownCount > 3) {
                builder.setNeutralButton(resources.getString(R.string.dontRemind), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        LogAnalyticsEvents.logDialogBtnClick("AppNoLongSupPaidDontRem");

                        prefs.setBooleanPref("paidAltAppDontRemind", true);
                    }
                });
            } else {
                builder.setNeutralButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
            }

            // show() does not wait for a button, so the count below is stored as soon as the
            // dialog appears, whatever the user picks.
            builder.create().show();

            dialogShownCount++;
            prefs.setIntPref("dialogCountPaidAltApp", dialogShownCount);

            altAppDialogModel.isDialogShown = true;
            altAppDialogModel.isForceUpdate = false;
            return altAppDialogModel;
        }


        // If Free User

        long diffDaysAltSup = daysUntilDate(supportStopDate);


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(resources.getString(R.string.alt_app_title));

        boolean isCancelable = true;

        LogAnalyticsEvents.logDialogShown("AppNoLongSupFreeUser");

        // Only a stop date at least one whole day ahead allows postponing; the same day or a past
        // date takes the closing branch.
        if (diffDaysAltSup > 0) {
            builder.setCancelable(isCancelable);
            builder.setMessage(resources.getString(R.string.alt_app_desc_timer, supportStopDate));

            builder.setNegativeButton(resources.getString(R.string.remind_later), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    LogAnalyticsEvents.logDialogBtnClick("AppNoLongSupLater");
                    // Nothing is stored on this choice, so the next call shows the dialog again.
                    dialog.cancel();
                }
            });
        } else {
            isCancelable = false;
            builder.setMessage(resources.getString(R.string.alt_app_des));

            builder.setNegativeButton(resources.getString(R.string.closeApp), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    LogAnalyticsEvents.logDialogBtnClick("AppNoLongSupClose");
                    // finish ends only the activity passed in.
                    activity.finish();
                }
            });
            builder.setCancelable(isCancelable);

        }

        builder.setPositiveButton(resources.getString(R.string.alt_app_btn_install_new), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                LogAnalyticsEvents.logDialogBtnClick("AppNoLongSupInstNew");

                String altAppPackageName = prefs.getStringPref("altAppPackage", "com.ai.viewer.illustrator");
                String url = functionUtils.getPlayStoreUrl() + altAppPackageName;

                functionUtils.openUrl(activity, url, AnalyticsConstants.OtherAppClickedFrom.ALT_APP_DIALOG);
                // Records in preferences that the install button was used.
                prefs.setBooleanPref("installAltAppBtnUsed", true);
            }
        });

        // This runs after both branches, so neither free-user dialog closes by back press or
        // outside touch; only its buttons close it.
        builder.setCancelable(false);
        builder.create().show();

        altAppDialogModel.isDialogShown = true;
        // Reflects isCancelable, not the builder state set by setCancelable(false) just above.
        altAppDialogModel.isForceUpdate = !isCancelable;
        return altAppDialogModel;
    }


}
