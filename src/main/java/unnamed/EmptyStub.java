/*
 * A single static method with an empty body; calling it has no effect.
 */
package unnamed;

public final class EmptyStub {
    public static void doNothing() {
    }
}
