/*
 * One static method with an empty body; a call returns immediately.
 */
package unnamed;

public final class VoidStub {
    public static void doNothing() {
    }
}
