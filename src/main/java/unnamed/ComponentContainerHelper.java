/*
 * Static shortcuts over a Firebase ComponentContainer. Class-based methods wrap the class with
 * Qualified.unqualified before asking the container. Qualified-based methods pass the qualifier as
 * given. Each method performs one lookup and keeps nothing between calls.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public abstract class ComponentContainerHelper {
    /**
     * Looks up a provider first and resolves it only if one exists, so a missing dependency yields
     * null instead of a failed get.
     */
    public static <T> T getOptional(ComponentContainer componentContainer, Qualified<T> qualified) {
        Provider<T> provider = componentContainer.getProvider(qualified);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public static <T> T getInstance(ComponentContainer componentContainer, Class<T> cls) {
        // The cast is unchecked and relies on the container returning an instance of the requested
        // class.
        return (T) componentContainer.get(Qualified.unqualified(cls));
    }

    public static <T> Deferred<T> getDeferredInstance(ComponentContainer componentContainer, Class<T> cls) {
        return componentContainer.getDeferred(Qualified.unqualified(cls));
    }

    public static <T> Provider<T> getProviderFor(ComponentContainer componentContainer, Class<T> cls) {
        return componentContainer.getProvider(Qualified.unqualified(cls));
    }

    public static <T> Set<T> getSet(ComponentContainer componentContainer, Qualified<T> qualified) {
        // Obtains the set provider and resolves it immediately, giving the set's contents at call
        // time.
        return componentContainer.setOfProvider(qualified).get();
    }

    public static <T> Set<T> getSetOf(ComponentContainer componentContainer, Class<T> cls) {
        // Asks the container for the set directly, using the unqualified form of the class.
        return componentContainer.setOf(Qualified.unqualified(cls));
    }
}
