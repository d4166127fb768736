/*
 * Static factory returning a new, incomplete CompletableFuture on each call.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class FutureFactory {

    public static CompletableFuture newFuture() {
        return new java.util.concurrent.CompletableFuture();
    }
}
