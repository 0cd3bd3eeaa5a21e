// Part of the stand-in for XXPermissions (com.hjq.permissions): the headless fragment that asks
// the system for permissions.
package com.hjq.permissions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Added to the activity without a view; asks for the permissions that are not held yet, reports
 * the outcome to the callback and removes itself. One that the system re-creates after a restart
 * has no callback and only removes itself.
 */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x5A5;

    private List<String> permissions;
    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            remove();
            return;
        }
        List<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            String name = XXPermissions.systemName(permission);
            if (name != null && !XXPermissions.isGranted(requireContext(), permission) && !ask.contains(name)) {
                ask.add(name);
            }
        }
        requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        OnPermissionCallback callback = this.callback;
        this.callback = null;
        FragmentActivity activity = getActivity();
        remove();
        XXPermissions.deliver(activity, this.permissions, callback);
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
