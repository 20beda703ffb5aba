package com.ixvivel.face2.activity;

import java.util.List;

import permission.ListResultHandler;

/**
 * Passes a camera permission result to MediaPermissionCallback, together with the owner and index
 * fixed at construction.
 */
public final class CameraPermissionCallback implements ListResultHandler {
    public final MediaPermissionCallback owner;
    public final int index;

    public CameraPermissionCallback(MediaPermissionCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResult(List list, boolean allGranted) {
        MediaPermissionCallback.dispatchCameraFlow(owner, index, list, allGranted);
    }
}
