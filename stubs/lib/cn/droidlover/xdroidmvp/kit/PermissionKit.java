// Stand-in for cn.droidlover.xdroidmvp.kit.PermissionKit of the app's XDroidMvp fork, written from
// the app's callers.
package cn.droidlover.xdroidmvp.kit;

/**
 * What a permission request is for; callers pass it to getRxPermissions(UsageType) and then name
 * the permissions themselves.
 */
public class PermissionKit {

    public enum UsageType {
        IMG_SAVE,
        CAMERA_IMG_UPLOAD,
        SCAN,
        LOCATION,
        IMG_UPLOAD
    }
}
