/*
 * Static createMenu and prepareMenu that each take a MenuProvider and a Menu and return without
 * touching either.
 */
package unnamed;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviderCallbacks {
    public static void createMenu(MenuProvider provider, @NonNull Menu menu) {
        // No-op
    }

    public static void prepareMenu(MenuProvider provider, @NonNull Menu menu) {
        // No-op
    }
}
