/*
 * Returns a new WindowInsets.Builder from the no-argument constructor, not seeded from existing
 * insets.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class EmptyWindowInsetsBuilderFactory {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
