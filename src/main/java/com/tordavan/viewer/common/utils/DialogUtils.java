/*
 * Builds and shows AlertDialog and ProgressDialog instances for an activity, and keeps the
 * preference counters that cap how often the reward-info and file-to-image prompts appear. Most
 * show methods first call isActivityAlive, refresh the shared resources field from
 * FunctionUtils.getLocalizedResources, assemble a builder, and hand the created dialog to
 * showIfAlive, which checks the activity again just before show. Button clicks run the caller's
 * Runnable, and a null Runnable leaves a button that only closes the dialog. The counted prompts
 * read a count and a limit from Prefs, show, then write the new count and a timestamp.
 * resetDialogCount zeroes a count key once a stored timestamp is a configured number of days old.
 */
package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.conUtil.ConvertOptionsUtil;
import com.tordavan.viewer.common.myrewards.RewardUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.fragments.FileContentViewFragment;
import com.viewer.eps.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class DialogUtils {
    public static final String TAG = "DialogUtils";
    /**
     * Reassigned from FunctionUtils.getLocalizedResources on most show calls, so button labels
     * follow the current locale and not the one the application started with.
     */
    public Resources resources;

    /**
     * Injection runs first, then resources starts as the application's own resources. Until a show
     * method refreshes it, showRewardInfoDialog reads its strings from these, because it does not
     * refresh resources itself.
     */
    public DialogUtils() {
        ViewerApplication.getAppComponent().injectDialogUtils(this);
        resources = ViewerApplication.getInstance().getResources();
    }

    /**
     * Shows a titled message whose single OK button sits in the negative slot with an empty
     * listener, so a click only closes the dialog. When the activity is null or finishing nothing
     * is shown and the call is only logged.
     */
    public void showOkMessage(final Activity activity, String header, String detail) {
        resources = FunctionUtils.getLocalizedResources();
        final boolean isAlive = isActivityAlive(activity);

        if (isAlive) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(header);
            dialogBuilder.setMessage(detail);

            dialogBuilder.setNegativeButton(resources.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

            showIfAlive(dialogBuilder.create(), activity);
        } else {
            LogUtil.logInfo(TAG, "not alive");
        }
    }

    /**
     * Same as showOkMessage but with string resource ids. The builder resolves the title and
     * message through the activity, while the OK label comes from the refreshed localized
     * resources.
     */
    public void showOkDialog(final Activity activity, int titleStringID, int messageStringID) {
        resources = FunctionUtils.getLocalizedResources();
        final boolean isAlive = isActivityAlive(activity);

        if (isAlive) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(titleStringID);
            dialogBuilder.setMessage(messageStringID);

            dialogBuilder.setNegativeButton(resources.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

            showIfAlive(dialogBuilder.create(), activity);
        } else {
            LogUtil.logInfo(TAG, "not alive");
        }
    }

    /**
     * Returns null for a null or finishing activity, so callers must handle a null dialog;
     * dismissProgressDialog accepts one. An empty or null message falls back to the plsWait
     * string, and the returned dialog is already showing.
     */
    public ProgressDialog showProgressDialog(final Activity activity, final String message, final boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setMessage((TextUtils.isEmpty(message) ? activity.getString(R.string.plsWait) : message));

        if (!dialog.isShowing())
            dialog.show();

        return dialog;
    }


    /**
     * Accepts null and dialogs that are already closed, so cleanup paths can call it without
     * checking first.
     */
    public void dismissProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a dialog around customView and returns it, or returns null when the activity is null
     * or finishing. A null title keeps the builder default, an icon id of 0 means no icon, and
     * null button text omits that button. Each added button gets a wrapper listener that runs its
     * Runnable only when it is non-null, so text paired with a null Runnable gives a button that
     * just closes the dialog.
     */
    public AlertDialog buildViewAlertDialog(final AppCompatActivity activity, final String alertDialogTitle, final int alertDialogIconID, final View customView,
                                            final String positiveButtonText, final Runnable positiveCallback,
                                            final String negativeButtonText, final Runnable negativeCallback,
                                            final String neutralButtonText, final Runnable neutralCallback) {

        resources = FunctionUtils.getLocalizedResources();


        AlertDialog dialog = null;
        if (isActivityAlive(activity)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AppAlertDialog);
            dialogBuilder.setView(customView);

            if (alertDialogTitle != null) {
                dialogBuilder.setTitle(alertDialogTitle);
            }

            if (alertDialogIconID != 0) {
                dialogBuilder.setIcon(ContextCompat.getDrawable(ViewerApplication.getInstance(), alertDialogIconID));
            }

            if (positiveButtonText != null) {
                dialogBuilder.setPositiveButton(
                        positiveButtonText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (positiveCallback != null) {
                                    positiveCallback.run();
                                }
                            }
                        });
            }

            if (negativeButtonText != null) {
                dialogBuilder.setNegativeButton(
                        negativeButtonText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (negativeCallback != null) {
                                    negativeCallback.run();
                                }
                            }
                        });
            }

            if (neutralButtonText != null) {
                dialogBuilder.setNeutralButton(
                        neutralButtonText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (neutralCallback != null) {
                                    neutralCallback.run();
                                }
                            }
                        });
            }
            dialog = dialogBuilder.create();
            showIfAlive(dialog, activity);
        }

        return dialog;
    }

    /**
     * Text-message counterpart of buildViewAlertDialog, with the same rules for null title and
     * null button text. Here a null Runnable passes a null listener straight to the builder
     * instead of a wrapper, and that button still closes the dialog on click. Returns the shown
     * dialog, or null when the activity is null or finishing.
     */
    public AlertDialog buildAlertDialog(final AppCompatActivity activity, final String alertDialogTitle, final String alertDialogMessage,
                                        final String positiveButtonText, final Runnable positiveCallback,
                                        final String negativeButtonText, final Runnable negativeCallback,
                                        final String neutralButtonText, final Runnable neutralCallback) {

        resources = FunctionUtils.getLocalizedResources();


        AlertDialog dialog = null;
        if (isActivityAlive(activity)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AppAlertDialog);
            dialogBuilder.setMessage(alertDialogMessage);

            if (alertDialogTitle != null) {
                dialogBuilder.setTitle(alertDialogTitle);
            }

            if (positiveButtonText != null) {
                dialogBuilder.setPositiveButton(
                        positiveButtonText,
                        positiveCallback == null ? null : new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                positiveCallback.run();
                            }
                        });
            }

            if (negativeButtonText != null) {
                dialogBuilder.setNegativeButton(
                        negativeButtonText,
                        negativeCallback == null ? null : new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                negativeCallback.run();
                            }
                        });
            }

            if (neutralButtonText != null) {
                dialogBuilder.setNeutralButton(
                        neutralButtonText,
                        neutralCallback == null ? null : new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                neutralCallback.run();
                            }
                        });
            }
            dialog = dialogBuilder.create();
            showIfAlive(dialog, activity);
        }

        return dialog;
    }


    /**
     * Resolves the title and message through the localized resources rather than the activity.
     * setCancelable(false) blocks the back key and outside touches, so the user can only close it
     * with OK, which runs callback when one is given.
     */
    public void showOkDialogWithCallback(final Activity activity, int titleStringID, int messageStringID, final Runnable callback) {
        resources = FunctionUtils.getLocalizedResources();
        final boolean isAlive = isActivityAlive(activity);

        if (isAlive) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(resources.getString(titleStringID));
            dialogBuilder.setMessage(resources.getString(messageStringID));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNegativeButton(resources.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });

            showIfAlive(dialogBuilder.create(), activity);
        } else {
            LogUtil.logInfo(TAG, "not alive");
        }
    }

    /**
     * Show a dialog with three buttons
     *
     * @param context                 The activity that shows the dialog
     * @param titleStringID           The title for the dialog
     * @param messageStringID         The details for the dialog
     * @param positiveButtonStringID  The id for the label on the positive button
     * @param positiveCallback        The positive callback
     * @param negativeButtonStringID  The id for the label on the negative button
     * @param negativeCallback        The negative callback
     * @param neutralButtonStringID   The id for the label on the neutral button
     * @param neutralCallback         The neutral callback
     * @param cancelableOnTouchOutSide Whether the dialog can be cancelled
     */
    public void showThreeButtonDialog(Activity context, int titleStringID, int messageStringID, int positiveButtonStringID,
                                      final Runnable positiveCallback, int negativeButtonStringID,
                                      final Runnable negativeCallback, int neutralButtonStringID,
                                      final Runnable neutralCallback, final boolean cancelableOnTouchOutSide) {

        // No resources refresh happens here, because every label is a resource id that the builder
        // resolves through context.
        if (isActivityAlive(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The positive id and callback go to setNegativeButton and the negative pair to
            // setPositiveButton, so button placement and the click's which value follow the
            // builder slot, not the parameter name. cancelableOnTouchOutSide is applied through
            // setCancelable, which also governs the back key, and a cancel by either route runs
            // none of the callbacks.
            builder.setTitle(titleStringID).setMessage(messageStringID)
                    .setNegativeButton(positiveButtonStringID, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int i) {

                            if (positiveCallback != null) {
                                positiveCallback.run();
                            }
                        }
                    }).setPositiveButton(negativeButtonStringID, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int i) {
                            if (negativeCallback != null) {
                                negativeCallback.run();
                            }
                        }

                    }).setNeutralButton(neutralButtonStringID, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (neutralCallback != null) {
                                neutralCallback.run();
                            }
                        }
                    }).setCancelable(cancelableOnTouchOutSide);

            AlertDialog dlg = builder.create();
            showIfAlive(dlg, context);
        }
    }


    /**
     * Show a dialog with two buttons
     *
     * @param context                 The activity that shows the dialog
     * @param titleStringID           The title for the dialog
     * @param messageStringID         The details for the dialog
     * @param positiveButtonStringID  The id for the label on the positive button
     * @param positiveCallback        The positive callback
     * @param negativeButtonStringID  The id for the label on the negative button
     * @param negativeCallback        The negative callback
     */
    public void showTwoButtonDialog(Activity context, int titleStringID, int messageStringID, int positiveButtonStringID,
                                    final Runnable positiveCallback, int negativeButtonStringID,
                                    final Runnable negativeCallback) {

        resources = FunctionUtils.getLocalizedResources();
        final boolean isAlive = isActivityAlive(context);

        if (isAlive) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Uses the same slot swap as showThreeButtonDialog. showFileToImgDialog passes cancel
            // as the positive pair, so that label lands in the negative slot. The dialog stays
            // cancelable, and closing it with back runs neither callback.
            builder.setTitle(titleStringID).setMessage(messageStringID)
                    .setNegativeButton(positiveButtonStringID, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int i) {

                            if (positiveCallback != null) {
                                positiveCallback.run();
                            }
                        }
                    }).setPositiveButton(negativeButtonStringID, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int i) {
                            if (negativeCallback != null) {
                                negativeCallback.run();
                            }
                        }

                    });

            AlertDialog dlg = builder.create();
            showIfAlive(dlg, context);
        }
    }


    /**
     * Shows the reward-info message up to a stored limit per screen. It returns early on first
     * launch, when rewardUtil.isRewardFunE() is false, when the screen's once flag is set, or when
     * its count has reached its limit. fromScreen must be non-null, because it is dereferenced
     * after showing. Example from MainActivity with no prefs set: count 0 and limit 1, so the
     * dialog shows, then count becomes 1 and the once flag is set, and every later call returns at
     * the once check.
     */
    public void showRewardInfoDialog(final Prefs prefs, final RewardUtil rewardUtil, final BaseActivityNew activity, final String fromScreen) {
        if (FunctionUtils.isFirstLaunch(prefs)) {
            return;
        }

        if (!rewardUtil.isRewardFunE()) {
            return;
        }

        String prefRuleName = "dialogCountRewardInfoMain";
        String prefRuleNameLimit = "dialogLimitRewardInfoDialogMain";
        String prefOnceKey = "isRewardInfoDiaShownOnceMain";

        // From the file-content screen, the dialog is skipped once the main-screen flag is set;
        // otherwise the keys switch to the file-content set before the checks below.
        if (FileContentViewFragment.TAG.equalsIgnoreCase(fromScreen)) {
            if (prefs.getBooleanPref(prefOnceKey, false)) {
                return;
            }
            prefRuleName = "dialogCountRewardInfoFileContentView";
            prefRuleNameLimit = "dialogCountRewardInfoFileContentView";
            prefOnceKey = "isRewardInfoDiaShownOnceFileConFrag";

        }

        if (prefs.getBooleanPref(prefOnceKey, false)) {
            return;
        }

        int dialogCount = prefs.getIntPref(prefRuleName, 0); // if not set, consider 0 shown
        int dialogLimit = prefs.getIntPref(prefRuleNameLimit, 1); // if not set, consider 1 limit


        if (dialogCount >= dialogLimit) {
            return;
        }

        final String rewardAccessDays = rewardUtil.getRewardDaysAsString(activity);
        String announceDate = rewardUtil.getSpecialDates();

        if (TextUtils.isEmpty(announceDate)) {
            announceDate = resources.getString(R.string.announcedSoon);
        }


        // The format receives two arguments in order: the reward-days text, then the announce date
        // or its announcedSoon fallback.
        String message = resources.getString(R.string.rewardInfoMessage, rewardAccessDays, announceDate);

        showOkMessage(activity, resources.getString(R.string.information), message);

        // The prefs are written after showOkMessage returns, whether or not the activity was still
        // alive to show the dialog. A fromScreen that matches neither tag writes nothing, so the
        // main-screen checks above pass again on each such call.
        if (fromScreen.equalsIgnoreCase(MainActivity.TAG)) {
            prefs.setBooleanPref("rewDiaShownOnMain", true);
            prefs.setIntPref("dialogCountRewardInfoMain", dialogCount + 1);
            prefs.setBooleanPref("isRewardInfoDiaShownOnceMain", true);

            prefs.setLongPref("diaShownEpochRewardInfoMain", System.currentTimeMillis());

        } else if (fromScreen.equalsIgnoreCase(FileContentViewFragment.TAG)) {
            prefs.setLongPref("diaShownEpochRewardInfoFileConFrag", System.currentTimeMillis());
            prefs.setIntPref("dialogCountRewardInfoFileContentView", dialogCount + 1);
            prefs.setBooleanPref("isRewardInfoDiaShownOnceFileConFrag", true);
        }
    }

    /**
     * Checks again right before show because the activity may have started finishing after the
     * caller's check, and showing a dialog for a finishing activity can fail with a
     * BadTokenException. Being final, this gate cannot be overridden.
     */
    public final void showIfAlive(AlertDialog dialog, Activity activity) {
        if (isActivityAlive(activity)) {
            dialog.show();
        }
    }

    /**
     * Alive here means non-null and not finishing. Each call logs its result, so one show call
     * normally logs twice.
     */
    public boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            LogUtil.logInfo(TAG, "return false");
            return false;
        }

        LogUtil.logInfo(TAG, "return true");
        return true;
    }

    /**
     * Places its single button in the negative slot, and its labels are resource ids, so no
     * resources refresh is needed. The dialog stays cancelable, and closing it with back skips
     * callback.
     */
    public void showOneButtonDialog(final AppCompatActivity activity, int titleMessageStringId, int messageStringId, int buttonStringId, final Runnable callback) {
        if (isActivityAlive(activity)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(titleMessageStringId);
            dialogBuilder.setMessage(messageStringId);

            dialogBuilder.setNegativeButton(buttonStringId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.run();
                    }
                }
            });

            showIfAlive(dialogBuilder.create(), activity);
        } else {
            LogUtil.logInfo(TAG, "not alive");
        }
    }

    /**
     * The positive label and callback go to setNegativeButton and the negative ones to setPositiveButton, which is
     * the reverse of the builders above.
     */
    public void showTwoButtonMessage(Activity activity, String titleMessage, String messageText, String positiveButtonLabel, final Runnable positiveCallback,
                                     String negativeButtonLabel, final Runnable negativeCallback, boolean cancelableOnTouchOutSide) {

        resources = FunctionUtils.getLocalizedResources();
        final boolean isAlive = isActivityAlive(activity);

        if (isAlive) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // cancelableOnTouchOutSide goes to setCancelable, which also controls the back key,
            // and a cancel by either route runs neither callback.
            builder.setTitle(titleMessage).setMessage(messageText)
                    .setNegativeButton(positiveButtonLabel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int i) {
                            if (positiveCallback != null) {
                                positiveCallback.run();
                            }
                        }
                    }).setPositiveButton(negativeButtonLabel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int i) {
                            if (negativeCallback != null) {
                                negativeCallback.run();
                            }
                        }

                    }).setCancelable(cancelableOnTouchOutSide);

            AlertDialog dlg = builder.create();
            showIfAlive(dlg, activity);
        }
    }

    /**
     * Shows the file-to-image prompt while the stored count is below the limit; the defaults are 0
     * and 1, so with no stored values it shows once and then stays hidden until the count is set
     * back below the limit. The count, a timestamp and an analytics event are saved before
     * showTwoButtonDialog runs, so the visit counts and true is returned even if that method then
     * finds the activity finishing.
     */
    public boolean showFileToImgDialog(Prefs prefs, BaseActivityNew activity, ConvertOptionsUtil convertOptionsUtil, File file) {
        boolean isDialogShown = false;

        if (FunctionUtils.isFirstLaunch(prefs)) { // do not show dialog on first launch
            return false;
        }

        int diaCount = prefs.getIntPref("diaCountConFileToImg", 0);
        int diaLimit = prefs.getIntPref("diaLimitConFileToImg", 1);

        if (diaCount < diaLimit) {

            diaCount++;
            prefs.setIntPref("diaCountConFileToImg", diaCount);

            long currentTimeEpoch = System.currentTimeMillis();
            prefs.setLongPref("diaShownEpochConToImg", currentTimeEpoch);
            LogAnalyticsEvents.logDialogShown("FileConFragFileToImg");


            // cancel is passed as the positive pair and letsTry as the negative pair, so through
            // showTwoButtonDialog's slot swap letsTry lands on setPositiveButton and runs
            // tryFileToImg.
            showTwoButtonDialog(activity, R.string.conFiles, R.string.conFileToImgInfo, R.string.cancel,
                    () -> trackFileToImgCancel(),
                    R.string.letsTry, () -> tryFileToImg(convertOptionsUtil, activity, file));
            isDialogShown = true;

        }

        return isDialogShown;
    }

    /**
     * Logs the try click, then hands the activity and file to convertOptionsUtil.show2 with true.
     */
    public static void tryFileToImg(ConvertOptionsUtil convertOptionsUtil, BaseActivityNew activity, File file) {
        LogAnalyticsEvents.logDialogBtnClick("FileConFragFileToImgTry");
        convertOptionsUtil.show2(activity, file, true);
    }

    public static void trackFileToImgCancel() {
        LogAnalyticsEvents.logDialogBtnClick("FileConFragFileToImgCan");
    }


    /**
     * Zeroes prefCountKey once the time stored under prefTimeKey is at least prefDaysKey whole
     * days old. Paid users are skipped unless resetDiaCountPaidUser is true, and a days value of 0
     * turns the reset off. toDays truncates, so with 7 set, a gap of 6 days 23 hours gives 6 and
     * no reset, while a gap of 7 days gives 7 and a reset. The timestamp itself is left unchanged,
     * so once a reset is due, every later call zeroes the count again until the timestamp is
     * rewritten.
     */
    public static void resetDialogCount(Prefs prefs, String prefTimeKey, String prefDaysKey,
                                        String trackEventNamePart, String prefCountKey
    ) {

        boolean resetDiaCountJustForPaidUsers = prefs.isPaidVersion() && !prefs.getBooleanPref("resetDiaCountPaidUser", false);
        if (resetDiaCountJustForPaidUsers) {
            return;
        }

        int resetAfterDaysCount = prefs.getIntPref(prefDaysKey, 0);
        if (resetAfterDaysCount == 0) {
            return; // reset not set
        }


        // A missing timestamp reads as 0, which makes the gap the whole current epoch time in
        // days, so the reset fires at once.
        long epochMillisDialogShown = prefs.getLongPref(prefTimeKey, 0); // 0-not shown
        long currentTimeEpoch = System.currentTimeMillis();


        long differenceMs = currentTimeEpoch - epochMillisDialogShown;
        long differenceDays = TimeUnit.MILLISECONDS.toDays(differenceMs);

        if (differenceDays >= resetAfterDaysCount) {
            LogAnalyticsEvents.trackSanitized("DiaCountReset" + trackEventNamePart);

            prefs.setIntPref(prefCountKey, 0);
        }
    }
}
