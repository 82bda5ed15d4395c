package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): there is
 * no messaging server here, so a topic subscription completes at once.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * [subscribeToTopic]
     */
    public Task<Void> J(String topic) {
        return Tasks.forResult(null);
    }
}
