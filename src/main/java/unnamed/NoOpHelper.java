package unnamed;

public abstract class NoOpHelper {

  /** Does nothing. */
  public static void noOp() {}
}
