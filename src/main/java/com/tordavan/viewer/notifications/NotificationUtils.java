/*
 * Turns push-message data, from an intent Bundle or a message Map, into a Notification, filling
 * defaults for missing keys, and prepares system notifications for it. getNotificationManager
 * registers a channel named after the category. createPendingIntent wraps the Notification as an
 * extra on an intent that opens MainActivity. When an activity receives such an intent,
 * handleIntent rebuilds the Notification, falling back to the serialized copy, and passes it to
 * CampaignUtils.show to display the campaign dialog.
 */
package com.tordavan.viewer.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.framework.helper.tasks.InAppPurchaseHelper;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.viewer.eps.R;

import java.util.Map;

import javax.inject.Inject;

import unnamed.NotificationChannelFactory;

/**
 * The class NotificationUtils.
 */
public class NotificationUtils {

    /**
     * The tag.
     */
    public static String TAG = "NotificationUtils";
    @Inject
    Prefs prefs;

    /**
     * The campaign utils.
     */
    @Inject
    CampaignUtils campaignUtils;

    /**
     * The resources.
     */
    @Inject
    Resources resources;

    /**
     * Instantiates a new notification utils.
     */
    public NotificationUtils() {
        // Injection runs here, so resources and campaignUtils are set before parseBundle, parseMap
        // or handleIntent use them; the application component must already exist when this is
        // constructed.
        ViewerApplication.getAppComponent().injectNotificationUtils(this);
    }

    /**
     * Gets the notification manager, creating the notification's channel (named after its category) on Android O and later.
     *
     * @param context      the context
     * @param notification the notification
     * @return the notification manager
     */
    public static NotificationManager getNotificationManager(Context context, Notification notification) {
        // The channel id comes from the category, not from the notification's channelId field, and
        // the string resource is used only when the category is null or empty; for example,
        // category "Promotions" gives a channel whose id and name are both "Promotions".
        String channelId = context.getString(R.string.default_notification_channel_id);

        if (!TextUtils.isEmpty(notification.getCategory())) {
            channelId = notification.getCategory();
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        // Notification channels exist only from Android O (API 26), so on older versions the
        // manager is returned without creating one; creating a channel whose id already exists
        // does not reset an importance the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    NotificationChannelFactory.newChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }

    /**
     * Builds the pending intent.
     *
     * @param context      the context
     * @param notification the notification
     * @return the pending intent
     */
    public static PendingIntent createPendingIntent(Context context, Notification notification) {
        Intent intent = new Intent(context, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed instead of
        // another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Stored under the key that handleIntent falls back to when the extras carry no title;
        // Notification being Serializable is what allows it as an extra.
        intent.putExtra("notification", notification);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call resolve to the same
        // PendingIntent, so its extras are replaced by the latest notification, also for earlier
        // notifications still posted.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Log success.
     *
     * @param task the completed topic task
     */
    public static void logSuccess(Task task) {
        Log.d(TAG, "successful");
    }

    /**
     * Parses the bundle.
     *
     * @param bundle     the bundle
     * @return the notification
     */
    public Notification parseBundle(Bundle bundle) {

        // Title and content start as empty strings and category as "Promotions", so these three
        // are never null in the result.
        String title = "";
        String content = "";
        String category = "Promotions";
        String imageUrl = null;
        String priButtonName = null;
        String secButtonName = null;
        String featureClassName = null;
        String otherAppName = null;
        String otherAppPackageName = null;
        String type = null;
        String tutorialName = null;
        String tutorialIndex = null;
        String featureAddedInVer = null;
        String channelId = null;

        if (bundle.getString("title") != null) {
            title = bundle.getString("title");
        }
        if (bundle.getString("content") != null) {
            content = bundle.getString("content");
        }
        if (bundle.getString("category") != null) {
            category = bundle.getString("category");
        }

        imageUrl = bundle.getString("imageUrl");
        otherAppPackageName = bundle.getString("otherAppPackageName");
        // The two-argument getString returns the default both when the key is missing and when it
        // maps to null, so this field and those with defaults below are never null.
        otherAppName = bundle.getString("otherAppName", "");
        featureClassName = bundle.getString("featureClassName");
        // Missing button labels become the localized OK and Cancel strings; setupButton in
        // CampaignUtils hides the primary button only when its label is empty, so a missing key
        // still shows it.
        priButtonName = bundle.getString("priButtonName", resources.getString(R.string.ok));
        secButtonName = bundle.getString("secButtonName", resources.getString(R.string.cancel));
        // Type "4" parses to 4, which matches no case in CampaignUtils.handlePrimaryClick, so by
        // default the primary button only dismisses the dialog.
        type = bundle.getString("type", "4");
        tutorialName = bundle.getString("tutorialName", "");
        tutorialIndex = bundle.getString("tutorialIndex", "1");
        // Version "0" is never above 59, the threshold in CampaignUtils.needsUpdate, so a
        // notification without this key never asks for an app update.
        featureAddedInVer = bundle.getString("featureAddedInVer", "0");
        channelId = bundle.getString("channelId", resources.getString(R.string.default_notification_channel_id));
        LogUtil.logError(TAG, "values:");
        return new Notification().setTitle(title)
                .setContent(content)
                .setCategory(category)
                .setImageUrl(imageUrl)
                .setFeatureClassName(featureClassName)
                .setOtherAppPackageName(otherAppPackageName)
                .setType(type)
                .setSecButtonName(secButtonName)
                .setPriButtonName(priButtonName)
                .setTutorialIndex(tutorialIndex)
                .setTutorialName(tutorialName)
                .setOtherAppName(otherAppName)
                .setFeatureAddedInVer(featureAddedInVer)
                .setChannelId(channelId);

    }

    /**
     * Parses the map.
     *
     * @param messageData the message data
     * @return the notification
     */
    public Notification parseMap(Map messageData) {

        String title = "";
        String content = "";
        String category = "Promotions";
        String imageUrl = null;
        String priButtonName = null;
        String secButtonName = null;
        String featureClassName = null;
        String otherAppName = null;
        String otherAppPackageName = null;
        String type = null;
        String tutorialName = null;
        String tutorialIndex = null;
        String featureAddedInVer = null;
        String channelId = null;

        // Values are cast to String, so a non-String value under any key read here throws
        // ClassCastException; absent keys keep the initial values, which match those in
        // parseBundle.
        if (messageData.get("title") != null) {
            title = (String) messageData.get("title");
        }
        if (messageData.get("content") != null) {
            content = (String) messageData.get("content");
        }
        if (messageData.get("category") != null) {
            category = (String) messageData.get("category");
        }

        imageUrl = (String) messageData.get("imageUrl");
        otherAppPackageName = (String) messageData.get("otherAppPackageName");
        // Unlike parseBundle, a missing otherAppName stays null here instead of becoming an empty
        // string.
        otherAppName = (String) messageData.get("otherAppName");
        priButtonName = messageData.get("priButtonName") != null ? (String) messageData.get("priButtonName") : resources.getString(R.string.ok);
        secButtonName = messageData.get("secButtonName") != null ? (String) messageData.get("secButtonName") : resources.getString(R.string.cancel);
        type = messageData.get("type") != null ? (String) messageData.get("type") : "4";
        featureClassName = (String) messageData.get("featureClassName");
        tutorialName = messageData.get("tutorialName") != null ? (String) messageData.get("tutorialName") : "";
        tutorialIndex = messageData.get("tutorialIndex") != null ? (String) messageData.get("tutorialIndex") : "1";
        featureAddedInVer = messageData.get("featureAddedInVer") != null ? (String) messageData.get("featureAddedInVer") : "0";
        channelId = messageData.get("channelId") != null ? (String) messageData.get("channelId") : resources.getString(R.string.default_notification_channel_id);
        return new Notification().setTitle(title)
                .setContent(content)
                .setCategory(category)
                .setImageUrl(imageUrl)
                .setFeatureClassName(featureClassName)
                .setOtherAppPackageName(otherAppPackageName)
                .setType(type)
                .setSecButtonName(secButtonName)
                .setPriButtonName(priButtonName)
                .setTutorialIndex(tutorialIndex)
                .setTutorialName(tutorialName)
                .setOtherAppName(otherAppName)
                .setFeatureAddedInVer(featureAddedInVer)
                .setChannelId(channelId);

    }

    /**
     * Handle intent.
     *
     * @param activity            the activity
     * @param intent              the intent
     * @param inAppPurchaseHelper the in app purchase helper
     */
    public void handleIntent(BaseActivityNew activity, Intent intent, InAppPurchaseHelper inAppPurchaseHelper) {
        if (intent == null || intent.getExtras() == null) {
            LogUtil.logError(TAG, "return");
            return;
        }
        Bundle bundle = intent.getExtras();
        // parseBundle fills title with "" when the extras lack a "title" key; an intent from
        // createPendingIntent carries only the "notification" extra, so its empty title triggers
        // the fallback to the serialized Notification.
        Notification notification = parseBundle(bundle);
        if (notification == null || TextUtils.isEmpty(notification.getTitleText())) {
            notification = (Notification) intent.getSerializableExtra("notification");
        }
        // The serialized extra may be absent or have an empty title, and a notification without a
        // title is never shown.
        if (notification == null || TextUtils.isEmpty(notification.getTitleText())) {
            LogUtil.logError(TAG, "return");
            return;
        }

        // show stores this activity in campaignUtils, and later button clicks use it to open URLs,
        // start activities or launch the purchase flow.
        campaignUtils.show(activity, notification, inAppPurchaseHelper);
    }

    /**
     * Sets a topic to listen to
     *
     * @param topic topic to set
     */
    public void subscribeToTopic(String topic) {
        // Calls J with the topic on the FirebaseMessaging instance and attaches logSuccess as the
        // completion listener.
        FirebaseMessaging.getInstance().J(topic)
                .addOnCompleteListener(NotificationUtils::logSuccess);
    }

}
