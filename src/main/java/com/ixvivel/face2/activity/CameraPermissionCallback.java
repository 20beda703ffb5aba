package com.ixvivel.face2.activity;

import java.util.List;

import permission.ListResultHandler;

/**
 * Passes a camera permission result to PermissionRequester, together with the owner and index
 * fixed at construction.
 */
public final class CameraPermissionCallback implements ListResultHandler {
    public final Home2Activity.PermissionRequester owner;
    public final int index;

    public CameraPermissionCallback(Home2Activity.PermissionRequester owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResult(List list, boolean allGranted) {
        Home2Activity.PermissionRequester.forwardCameraPermission(owner, index, list, allGranted);
    }
}
