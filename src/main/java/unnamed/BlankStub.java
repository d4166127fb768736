/*
 * One static method whose empty body does nothing when it is called.
 */
package unnamed;

public final class BlankStub {
    public static void doNothing() {
    }
}
