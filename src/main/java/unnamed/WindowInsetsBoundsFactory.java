/*
 * Pairs a lower and an upper Insets value into a new WindowInsetsAnimation.Bounds, passing both
 * unchanged to the constructor.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

/**
 * Factory for {@link WindowInsetsAnimation.Bounds} instances.
 */
public abstract class WindowInsetsBoundsFactory {

  public static WindowInsetsAnimation.Bounds newWindowInsetsBounds(Insets lowerBound,
      Insets upperBound) {
    return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
  }
}
