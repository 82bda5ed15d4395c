/*
 * Deferred callback that holds an executor and a token listener until a deferred dependency
 * resolves. It then passes both, with the resolved provider, to the static
 * AndroidAppCheckTokenProvider.f. The handler itself keeps no reference to the provider, and its
 * two fields are final.
 */
package unnamed;

import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;

/**
 * Passes an available provider, with the executor and listener, to AndroidAppCheckTokenProvider.
 */
public final class AppCheckDeferredHandler implements Deferred.DeferredHandler {
    public final ExecutorService executor;
    public final TokenProvider.TokenChangeListener listener;

    public AppCheckDeferredHandler(ExecutorService executor, TokenProvider.TokenChangeListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void handle(Provider provider) {
        // Called when the Deferred it was registered on has a provider, and it forwards the
        // arguments in executor, listener, provider order.
        AndroidAppCheckTokenProvider.f(executor, listener, provider);
    }
}
