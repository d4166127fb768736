/*
 * Holds one static method that returns immediately without doing anything.
 */
package unnamed;

public final class IdleStub {
    public static void doNothing() {
    }
}
