/*
 * Receives Firebase Cloud Messaging callbacks and turns data messages into system notifications.
 * The constructor fills the injected NotificationUtils and Prefs through the application
 * component, so they are set before any callback runs. onMessageReceived logs each message and,
 * when it carries a data map, has NotificationUtils parse that map into a Notification that
 * sendNotification builds and posts. onNewToken stores each new token under the notificationToken
 * preference.
 */
package com.tordavan.viewer.notifications.service;

import android.app.NotificationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.notifications.Notification;
import com.tordavan.viewer.notifications.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.viewer.eps.R;

import javax.inject.Inject;

public class ViewerMessageListenerService extends FirebaseMessagingService {

    private static final String TAG = ViewerMessageListenerService.class.getSimpleName();
    @Inject
    NotificationUtils notificationUtils;
    @Inject
    Prefs prefs;

    public ViewerMessageListenerService() {
        // Injection runs in the constructor, so notificationUtils and prefs are set before the
        // messaging callbacks can use them.
        ViewerApplication.getAppComponent().injectViewerMessageListenerService(this);
    }

    /**
     * Called when message is received.
     *
     * @param message FCM message received.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        LogUtil.logDebug(TAG, "From: " + message.getFrom());
        // This analytics event is logged for every message that reaches this method, whatever its
        // payload.
        LogAnalyticsEvents.logNotification("RecAppForeground");

        if (message.getNotification() != null) {
            LogUtil.logDebug(TAG, "Message Notification Body: "
                    + message.getNotification().getBody());
        }

        // Only a non-empty data map produces a notification here; a message with just a
        // notification part is logged above and nothing is shown.
        if (message.getData().size() > 0) {
            LogUtil.logDebug(TAG, "Message data payload: " + message.getData());
            Notification notification = notificationUtils.parseMap(message.getData());
            sendNotification(notification);
        }
        LogUtil.logInfo(TAG, "onMessageReceived : end");
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.logDebug("Token : ", "new token received");
        // The null check makes a token that arrives without Prefs injected get dropped instead of
        // throwing.
        if (prefs != null) {
            prefs.setStringPref("notificationToken", token);
        }

    }


    /**
     * Create and show a simple notification containing the received FCM message.
     */
    public final void sendNotification(Notification notification) {
        LogUtil.logInfo("sendNotification : ", "start");
        String channelId = getString(R.string.default_notification_channel_id);
        // The channel NotificationUtils.getNotificationManager creates: the category, or the
        // default channel from resources when it is empty.
        channelId = TextUtils.isEmpty(notification.getCategory()) ? channelId : notification.getCategory();

        // Each notification plays the device's default notification sound.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setContentTitle(notification.getTitleText())
                        .setContentText(notification.getContent())
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(notification.getContent()))
                        .setPriority(0)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(NotificationUtils.createPendingIntent(this, notification));


        NotificationManager notificationManager = NotificationUtils.getNotificationManager(this, notification);

        // Every notification uses the same ID, so posting a new one replaces the one still shown
        // instead of adding another.
        notificationManager.notify(/*notification ID*/12345, notificationBuilder.build());
        LogUtil.logInfo("sendNotification : ", "end");
    }


}
