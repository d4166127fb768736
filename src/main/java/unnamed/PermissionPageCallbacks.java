/*
 * Holds a static method that takes an OnPermissionPageCallback and returns without calling it.
 */
package unnamed;

import com.hjq.permissions.OnPermissionPageCallback;

public final class PermissionPageCallbacks {
    // Intentionally does nothing.
    public static void notifyPageCallback(OnPermissionPageCallback onPermissionPageCallback) {
    }
}
