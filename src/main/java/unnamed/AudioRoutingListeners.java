/*
 * Casts any object to an AudioRouting routing-change listener, throwing ClassCastException when
 * the type differs.
 */
package unnamed;

import android.media.AudioRouting.OnRoutingChangedListener;

public abstract class AudioRoutingListeners {
  public static OnRoutingChangedListener castToRoutingListener(Object obj) {
    return (OnRoutingChangedListener) obj;
  }
}
