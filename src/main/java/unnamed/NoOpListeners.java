/*
 * Exposes one static doNothing method that does no work and returns immediately.
 */
package unnamed;

public final class NoOpListeners {
    public static void doNothing() {
        // No-op
    }
}
