/*
 * Plain holder pairing an executor with a token-change listener. Both fields are final and set
 * once in the constructor, and the class has no behavior.
 */
package unnamed;

import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.ExecutorService;

public final class ExecutorTokenHolder {
    public final ExecutorService executor;
    public final TokenProvider.TokenChangeListener tokenListener;

    public ExecutorTokenHolder(ExecutorService executorService, TokenProvider.TokenChangeListener tokenChangeListener) {
        this.executor = executorService;
        this.tokenListener = tokenChangeListener;
    }
}
