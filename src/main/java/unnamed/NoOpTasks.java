/*
 * Declares a single static doNothing method, empty, so invoking it has no effect.
 */
package unnamed;

public final class NoOpTasks {
    public static void doNothing() {
        // No-op
    }
}
