/*
 * Calls either the d or the a callback of a transition listener with the given transition, and
 * both methods ignore their boolean argument.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class TransitionListeners {
  public static void dispatchListenerD(Transition.TransitionListener transitionListener, Transition transition, boolean unused) {
    transitionListener.d(transition);
  }

  public static void dispatchListenerA(Transition.TransitionListener transitionListener, Transition transition, boolean unused) {
    transitionListener.a(transition);
  }
}
