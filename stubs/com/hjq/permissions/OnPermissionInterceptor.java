// Stand-in for XXPermissions (com.hjq.permissions), not served by any registry: hook around a permission request.
package com.hjq.permissions;

public interface OnPermissionInterceptor {
}
