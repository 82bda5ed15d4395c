/*
 * Creates a WindowInsetsAnimation by passing the insets type mask, the interpolator and the
 * duration in milliseconds unchanged to its constructor.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/**
 * Factory for {@link WindowInsetsAnimation} instances.
 */
public abstract class WindowInsetsAnimationFactory {

  public static WindowInsetsAnimation newWindowInsetsAnimation(int typeMask,
      Interpolator interpolator, long durationMillis) {
    return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
  }
}
