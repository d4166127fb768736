/*
 * Static permission result hook; it ignores the callback, the permission list and the allGranted
 * flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class PermissionCallbackDispatch {
    public static void onPermissionResult(OnPermissionCallback permissionCallback, @NonNull List allPermissions, boolean allGranted) {}
}
