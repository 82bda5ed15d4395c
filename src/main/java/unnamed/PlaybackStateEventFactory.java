/*
 * Returns a newly constructed PlaybackStateEvent.Builder on every call, with no arguments and no
 * shared state.
 */
package unnamed;

import android.media.metrics.PlaybackStateEvent;

/**
 * Factory for {@link PlaybackStateEvent} builders.
 */
public abstract class PlaybackStateEventFactory {

  public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
    return new PlaybackStateEvent.Builder();
  }
}
