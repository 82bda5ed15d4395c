package unnamed;

/**
 * Cast-related guards.
 */
public abstract class CastGuard {

  /** Throws {@link ClassCastException} unless the argument is null. */
  public static void assertNull(Object o) {
    // A null argument passes silently; any non-null value throws ClassCastException.
    if (o != null) {
      throw new ClassCastException();
    }
  }

}
