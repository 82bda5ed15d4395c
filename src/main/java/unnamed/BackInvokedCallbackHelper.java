/*
 * Casts an untyped object to OnBackInvokedCallback, so a mismatching object throws
 * ClassCastException and null passes through.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public abstract class BackInvokedCallbackHelper {
    public static OnBackInvokedCallback toBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }
}
