/*
 * Implements the platform unhandled-key listener. The constructor accepts a compat listener but
 * stores nothing, and the class has no fields. Any view dispatching to it sees the exception.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class UnhandledKeyEventAdapter implements View.OnUnhandledKeyEventListener {
    public UnhandledKeyEventAdapter(ViewCompat.OnUnhandledKeyEventListenerCompat listener) {
    }

    @Override
    public boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
