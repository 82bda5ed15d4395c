/*
 * Each call constructs a separate PlaybackMetrics.Builder, taking no arguments and sharing no
 * state.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

/**
 * Factory for {@link PlaybackMetrics} builders.
 */
public abstract class PlaybackMetricsFactory {

  public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
    return new PlaybackMetrics.Builder();
  }
}
