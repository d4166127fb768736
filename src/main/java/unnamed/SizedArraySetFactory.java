/*
 * Static factory that returns a new ArraySet created with the given initial capacity.
 */
package unnamed;

import android.util.ArraySet;

public final class SizedArraySetFactory {
    public static ArraySet createArraySetWithCapacity(int capacity) {
        return new ArraySet(capacity);
    }
}
