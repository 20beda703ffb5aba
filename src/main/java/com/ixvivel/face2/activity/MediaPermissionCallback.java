/*
 * VipGate callback for Home2Activity that turns an allowed gallery or camera choice into a runtime
 * permission request and keeps the mode chosen on the home screen. The static dispatch methods let
 * permission callbacks return here. They forward to the owner's gallery or camera start with the
 * number they are given, not the stored mode.
 */
package com.ixvivel.face2.activity;

import android.Manifest;

import java.util.List;

import vip.VipGate;

import request.PermissionRequester;

class MediaPermissionCallback implements VipGate.Callback {
    final Home2Activity owner;
    final int mode;

    MediaPermissionCallback(Home2Activity activity, int mode) {
        owner = activity;
        this.mode = mode;
    }

    // Entry points used by the permission result handlers
    public static void dispatchCameraFlow(MediaPermissionCallback callback, int i, List list, boolean allAccess) {
        callback.startCameraFlow(i, list, allAccess);
    }

    public static void dispatchGalleryFlow(MediaPermissionCallback callback, int i, List list, boolean allAccess) {
        callback.startGalleryFlow(i, list, allAccess);
    }

    private void startGalleryFlow(int i, List list, boolean allAccess) {
        owner.startGalleryPick(i);
    }

    private void startCameraFlow(int i, List list, boolean allAccess) {
        owner.startCameraCapture(i);
    }

    /**
     * Cancelling the gate does nothing, so no permission request or navigation follows.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onGalleryAllowed() {
        // The gallery path asks for read and write storage together and hands the mode to
        // GalleryPermissionCallback.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionRequester.with(owner).permission(permissions)
                .request(new GalleryPermissionCallback(this, mode));
    }

    @Override
    public void onCameraAllowed() {
        // The camera path asks only for CAMERA and passes the mode on in the same way.
        PermissionRequester.with(owner).permission(Manifest.permission.CAMERA)
                .request(new CameraPermissionCallback(this, mode));
    }
}
