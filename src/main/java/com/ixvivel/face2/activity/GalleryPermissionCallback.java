package com.ixvivel.face2.activity;

import java.util.List;

import permission.ListResultHandler;

/**
 * Passes a gallery permission result to MediaPermissionCallback, together with the owner and index
 * fixed at construction.
 */
public final class GalleryPermissionCallback implements ListResultHandler {
    public final MediaPermissionCallback owner;
    public final int index;

    public GalleryPermissionCallback(MediaPermissionCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResult(List list, boolean allGranted) {
        MediaPermissionCallback.dispatchGalleryFlow(owner, index, list, allGranted);
    }
}
