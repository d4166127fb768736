/*
 * Provides static forms of permission-interceptor steps. Grant and denial results go to an
 * optional OnPermissionCallback, the skipped step does nothing, and a request starts by launching
 * PermissionFragment with the activity, permission list, interceptor and callback.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.PermissionFragment;

import java.util.List;

public final class PermissionDispatch {
    /**
     * The callback receives only the second list and the boolean. With a null callback the result
     * is dropped without error.
     */
    public static void notifyGranted(OnPermissionInterceptor onPermissionInterceptor, @NonNull Activity activity, @NonNull List list, @NonNull List list2, boolean z, @Nullable OnPermissionCallback onPermissionCallback) {
        if (onPermissionCallback == null) {
            return;
        }
        onPermissionCallback.onGranted(list2, z);
    }

    /**
     * Follows the same pattern as notifyGranted: a null callback drops the result, otherwise
     * onDenied receives the second list and the boolean.
     */
    public static void notifyDenied(OnPermissionInterceptor onPermissionInterceptor, @NonNull Activity activity, @NonNull List list, @NonNull List list2, boolean z, @Nullable OnPermissionCallback onPermissionCallback) {
        if (onPermissionCallback == null) {
            return;
        }
        onPermissionCallback.onDenied(list2, z);
    }

    // Intentionally does nothing.
    public static void notifySkipped(OnPermissionInterceptor onPermissionInterceptor, @NonNull Activity activity, @NonNull List list, boolean z, @Nullable OnPermissionCallback onPermissionCallback) {
    }

    public static void launchPermissionFragment(OnPermissionInterceptor onPermissionInterceptor, @NonNull Activity activity, @NonNull List list, @Nullable OnPermissionCallback onPermissionCallback) {
        // The argument order differs from this method's own: activity and list come first, then
        // the interceptor, then the callback.
        PermissionFragment.launch(activity, list, onPermissionInterceptor, onPermissionCallback);
    }
}
