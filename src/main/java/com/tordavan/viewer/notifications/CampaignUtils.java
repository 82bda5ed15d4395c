package com.tordavan.viewer.notifications;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.constants.AnalyticsConstants;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.MyPngsActivity;
import com.tordavan.viewer.internalstorage.FileChooserActivity;
import com.viewer.eps.R;

import javax.inject.Inject;

/**
 * The Class CampaignUtils.
 */
public class CampaignUtils {

    /**
     * The tag.
     */
    public String tag = CampaignUtils.class.getSimpleName();

    /**
     * The activity.
     */
    public BaseActivityNew activity;

    /**
     * The function utils.
     */
    @Inject
    FunctionUtils functionUtils;

    /**
     * The resources.
     */
    @Inject
    Resources resources;

    /**
     * Instantiates a new campaign utils.
     */
    public CampaignUtils() {
        // Field injection must run here, before any method uses functionUtils or resources;
        // otherwise both stay null.
        ViewerApplication.getAppComponent().injectCampaignUtils(this);
    }

    /**
     * Dismiss dialog.
     *
     * @param alertDialog the alert dialog
     * @param view        the clicked view
     */
    public static void dismissDialog(AlertDialog alertDialog, View view) {
        // The analytics event is logged before dismissing, so a secondary click is recorded even
        // when dismiss has no visible effect.
        LogAnalyticsEvents.logNotification("CampDialogBtnClickSec");
        alertDialog.dismiss();
    }

    /**
     * Parses the type.
     *
     * @param type the type
     * @return the int
     */
    public final int parseType(String type) {
        // -1 is the sentinel for null, empty or non-numeric input; it matches no case in
        // handlePrimaryClick, so such a notification only dismisses.
        int type_int = -1;
        try {
            if (!TextUtils.isEmpty(type)) {
                type_int = Integer.parseInt(type);
            }
        } catch (NumberFormatException e) {
            // A malformed number is reported and swallowed, so callers never see
            // NumberFormatException.
            FabricUtil.logException(e);
        }
        return type_int;
    }

    /**
     * Returns the the acitivity class mapping to the name provided in the parameter
     *
     * @param className name of the activity classs
     * @return class of the activity with the provided name
     */
    public final Class getActivityClass(String className) {
        Class activityClass = null;
        // A switch on a null String throws NullPointerException; callers must check for empty
        // first, as handlePrimaryClick does.
        switch (className) {
            case "MyPngActivity":
                activityClass = MyPngsActivity.class;
                break;
            case "FileChooserActivity":
                activityClass = FileChooserActivity.class;
                break;
        }
        // Null for any unmapped name; the caller then opens nothing.
        return activityClass;
    }

    /**
     * Whether the advertised feature was added in a newer app version than this one.
     */
    public final boolean needsUpdate(Notification notification) {
        // A version string that does not parse yields -1, so it never asks for an update; for
        // example "60" gives 60 > 59, which is true, while "0" (the parse default) is false.
        return parseType(notification.getFeatureAddedInVer()) > 59;
    }

    /**
     * Handles click on primary button of notification dialog
     *
     * @param notification        the shown notification
     * @param inAppPurchaseHelper the in app purchase helper
     * @param alertDialog         the dialog to dismiss
     * @param view                the clicked view
     */
    public final void handlePrimaryClick(Notification notification, InAppPurchaseHelper inAppPurchaseHelper, AlertDialog alertDialog, View view) {
        // The type is parsed again here rather than cached, so a type changed after show still
        // takes effect.
        int type = parseType(notification.getType());
        LogAnalyticsEvents.logNotification("CampDialogBtnClickPrimary");
        switch (type) {
            // Type 1 sends the user to the store page of the other app's package; a null package
            // name still builds a URL, ending in "null".
            case 1:
                //open otherApp
                String url = "http://play.google.com/store/apps/details?id=" + notification.getOtherAppPackageName();
                String appName = notification.getOtherAppName();
                functionUtils.openUrl(activity, url, AnalyticsConstants.OtherAppClickedFrom.NOTIFICATION);
                break;
            // Type 2 sends users on an older build to this app's store page instead of the
            // feature, matching the update text set in show.
            case 2:
                // open a feature
                if (needsUpdate(notification)) {
                    functionUtils.openUrl(activity, "http://play.google.com/store/apps/details?id=com.viewer.eps", AnalyticsConstants.OtherAppClickedFrom.NOTIFICATION);
                } else {
                    if (!TextUtils.isEmpty(notification.getFeatureClassName())) {
                        Class activity_class = getActivityClass(notification.getFeatureClassName());
                        // Unknown class names do nothing, but the dialog is still dismissed below.
                        if (activity_class != null) {
                            Intent featureIntent = new Intent(activity, activity_class);
                            activity.startActivity(featureIntent);
                        }
                    }
                }
                break;

            case 3:
                // present purchase dialog
                inAppPurchaseHelper.launchPurchase(activity);
                break;

        }
        // Every type, including unknown ones, closes the dialog after its action.
        alertDialog.dismiss();
    }

    /**
     * Show Campaign Dialog
     *
     * @param activity            the activity
     * @param notification        the notification
     * @param inAppPurchaseHelper the in app purchase helper
     */
    public void show(BaseActivityNew activity, Notification notification, InAppPurchaseHelper inAppPurchaseHelper) {
        // A null notification shows nothing, and the activity field is left unchanged.
        if (notification == null) {
            LogUtil.logError(tag, "return");
            return;
        }

        // The activity is stored for handlePrimaryClick, which runs later from the click listener;
        // each call to show overwrites it.
        this.activity = activity;
        LogAnalyticsEvents.logNotification("CampDialogShown");
        View dialogRootView = View.inflate(activity, R.layout.dialog_campaign, null);
        TextView titleTxt = dialogRootView.findViewById(R.id.txt_title);
        TextView messageTxt = dialogRootView.findViewById(R.id.txt_message);
        ImageView image = dialogRootView.findViewById(R.id.image);
        Button primaryBtn = dialogRootView.findViewById(R.id.btn_primary);
        Button secondaryBtn = dialogRootView.findViewById(R.id.btn_secondary);
        String title = notification.getTitleText();
        String message = notification.getContent();
        String imageUrl = notification.getImageUrl();
        String secBtnName = notification.getSecButtonName();
        // Type 2 rewrites the text and the primary label before setupButton reads priButtonName,
        // so this block must stay above that call.
        int viewType = parseType(notification.getType());
        if (viewType == 2) {
            if (needsUpdate(notification)) {
                titleTxt.setText(R.string.needUpdateApp);
                messageTxt.setText(R.string.needUpdateAppMsg);
                // This mutates the caller's notification, so the changed label lasts beyond this
                // dialog.
                notification.setPriButtonName(resources.getString(R.string.upgrade));
            } else {
                setTextOrHide(titleTxt, title);
                setTextOrHide(messageTxt, message);
                // A feature notification with no target class becomes a plain OK message, with no
                // secondary button.
                if (TextUtils.isEmpty(notification.getFeatureClassName())) {
                    secondaryBtn.setVisibility(View.GONE);
                    notification.setPriButtonName(resources.getString(R.string.ok));
                }
            }
        } else {
            setTextOrHide(titleTxt, title);
            setTextOrHide(messageTxt, message);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            image.setVisibility(View.VISIBLE);
            // The default drawable is passed as a fallback for the remote load.
            Glide.with(ViewerApplication.getInstance()).load(notification.getImageUrl())
                    .apply(RequestOptions.errorOf(ContextCompat.getDrawable(activity, R.drawable.notification)))
                    .into(image);
        } else {
            image.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.notification));
        }
        // The dialog must exist before the buttons are wired, because both listeners capture it.
        AlertDialog alertDialog = functionUtils.showCustomDialog(activity, null, dialogRootView);

        //showing primary button
        setupButton(primaryBtn, notification, alertDialog, inAppPurchaseHelper);

        //showing secondary button
        if (!TextUtils.isEmpty(secBtnName)) {
            // "ok" and "cancel" are matched case-insensitively and replaced with localized
            // strings; any other label is shown verbatim.
            if (secBtnName.equalsIgnoreCase("ok")) {
                secondaryBtn.setText(R.string.ok);
            } else if (secBtnName.equalsIgnoreCase("cancel")) {
                secondaryBtn.setText(R.string.cancel);
            } else {
                secondaryBtn.setText(secBtnName);
            }
        } else {
            secondaryBtn.setText(R.string.cancel);
        }

        // Outside taps and back are disabled, so the buttons are the only way to close the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        secondaryBtn.setOnClickListener(view -> dismissDialog(alertDialog, view));
    }

    /**
     * hides view or attaches text to it
     *
     * @param textView the text view
     * @param text     the text to show
     */
    public final void setTextOrHide(TextView textView, String text) {
        // A missing view is ignored rather than failing.
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the given button according to the notification object
     *
     * @param btn                 button that needs to set up
     * @param notification        notification object that has various information reqd for the button
     * @param alertDialog         the dialog which this button is part of
     * @param inAppPurchaseHelper in app billing helper
     */
    public final void setupButton(Button btn, Notification notification, AlertDialog alertDialog, InAppPurchaseHelper inAppPurchaseHelper) {
        String primaryBtnName = notification.getPriButtonName();

        // An empty or null primary label hides the button, leaving only the secondary one.
        if (!TextUtils.isEmpty(primaryBtnName)) {
            if (primaryBtnName.equalsIgnoreCase("ok")) {
                btn.setText(R.string.ok);
            } else if (primaryBtnName.equalsIgnoreCase("cancel")) {
                btn.setText(R.string.cancel);
            } else if (primaryBtnName.equalsIgnoreCase("purchase")) {
                btn.setText(R.string.purchase);
            } else {
                btn.setText(primaryBtnName);
            }
            btn.setVisibility(View.VISIBLE);
            // The listener captures this notification object, so later changes to it affect the
            // click.
            btn.setOnClickListener(view -> handlePrimaryClick(notification, inAppPurchaseHelper, alertDialog, view));
        } else {
            btn.setVisibility(View.GONE);
        }

    }
}
