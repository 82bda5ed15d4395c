/*
 * Keeps the FirebaseMessaging instance it is given in a final field. The class body declares
 * nothing beyond its constructor.
 */
package unnamed;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseNewTokenListener implements FirebaseInstanceIdInternal.NewTokenListener {
    public final FirebaseMessaging messaging;

    public FirebaseNewTokenListener(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }
}
