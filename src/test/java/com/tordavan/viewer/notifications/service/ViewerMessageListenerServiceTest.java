/*
 * Sends a push message to the message listener service under Robolectric and follows it onward.
 * The notification the service posts is read back from the shadow NotificationManager, and its tap
 * intent launches MainActivity. The newest dialog must then show the push title in its title view.
 */
package com.tordavan.viewer.notifications.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewerMessageListenerServiceTest {

    @Test
    public void pushMessageShowsNotificationThatOpensCampaignDialog() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "/topics/ViewerApplication")
                .putExtra("title", "New in this version")
                .putExtra("content", "Save pages as PNG");
        // create() runs before startCommand so onCreate happens first, as the system would order
        // it; startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(ViewerMessageListenerService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the notification under id 12345; with nothing posted under that id,
        // getNotification gives null and the next line fails.
        Notification shown = shadowOf(manager).getNotification(12345);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(MainActivity.class, open).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New in this version", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
    }
}
