/*
 * Its only member is a static method that does nothing.
 */
package unnamed;

public abstract class InertStub {
    public static void noop() {
    }
}
