/*
 * Single static method with an empty body, so calling it has no effect.
 */
package unnamed;

public final class VoidUtil {
    public static void doNothing() {
    }
}
