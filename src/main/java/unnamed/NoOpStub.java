/*
 * Holds a single static method that does nothing at all when called.
 */
package unnamed;

public final class NoOpStub {
    public static void doNothing() {
    }
}
