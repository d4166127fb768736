// Stand-in for XXPermissions (com.hjq.permissions), not served by any registry: result of the permission settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
}
