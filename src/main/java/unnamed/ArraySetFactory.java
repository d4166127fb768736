/*
 * Static factory that returns a new, empty android.util.ArraySet each call.
 */
package unnamed;

import android.util.ArraySet;

public final class ArraySetFactory {
    public static ArraySet createArraySet() {
        return new ArraySet();
    }
}
