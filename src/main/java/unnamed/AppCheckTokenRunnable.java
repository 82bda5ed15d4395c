/*
 * Runnable that captures one App Check token result with its listener so delivery can happen
 * later. When run, it passes them in listener-then-result order to the static
 * AndroidAppCheckTokenProvider.h.
 */
package unnamed;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.core.TokenProvider;

/**
 * Passes an app-check result and its listener to AndroidAppCheckTokenProvider when run.
 */
public final class AppCheckTokenRunnable implements Runnable {
    public final TokenProvider.TokenChangeListener listener;
    public final AppCheckTokenResult result;

    public AppCheckTokenRunnable(TokenProvider.TokenChangeListener listener, AppCheckTokenResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // The fields are never cleared, so running the task again repeats the same call with the
        // same result.
        AndroidAppCheckTokenProvider.h(listener, result);
    }
}
