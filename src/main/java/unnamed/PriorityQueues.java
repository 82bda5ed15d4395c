/*
 * Returns an empty PriorityQueue that orders its elements by the supplied comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.PriorityQueue;

public abstract class PriorityQueues {
  public PriorityQueues() {}

  public static <E> PriorityQueue<E> newPriorityQueue(Comparator<E> comparator) {
    return new PriorityQueue<>(comparator);
  }
}
