/*
 * Static factory that returns a new WindowInsets.Builder seeded from the given WindowInsets.
 */
package unnamed;

import android.view.WindowInsets;

public final class WindowInsetsBuilders {
    public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets inset) {
        return new WindowInsets.Builder(inset);
    }
}
