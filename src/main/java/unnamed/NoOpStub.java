/*
 * Declares just one static method, and its body is empty.
 */
package unnamed;

public abstract class NoOpStub {
    public static void noop() {
    }
}
