/*
 * A single static method whose empty body does nothing.
 */
package unnamed;

public abstract class IdleStub {
    public static void noop() {
    }
}
