/*
 * One static method with an empty body, so it has no effect.
 */
package unnamed;

public abstract class UnusedStub {
    public static void noop() {
    }
}
