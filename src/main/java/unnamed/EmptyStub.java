/*
 * One static method, empty, so calling it does nothing.
 */
package unnamed;

public abstract class EmptyStub {
    public static void noop() {
    }
}
