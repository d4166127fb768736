/*
 * One static method whose body is empty, so calling it changes nothing.
 */
package unnamed;

public final class InertStub {
    public static void doNothing() {
    }
}
