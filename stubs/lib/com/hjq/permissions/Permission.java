// Stand-in for XXPermissions' com.hjq.permissions.Permission, written from the app's callers.
package com.hjq.permissions;

/**
 * Permission names.
 */
public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";

    private Permission() {
    }
}
