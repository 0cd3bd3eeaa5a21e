// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback, written from the app's
// callers.
package com.hjq.permissions;

import java.util.List;

/**
 * Result of XXPermissions.request: onGranted with the granted permissions (all tells whether
 * every requested one was granted), onDenied with the refused ones (never tells whether the
 * user chose not to be asked again, so only the settings page can grant them).
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
