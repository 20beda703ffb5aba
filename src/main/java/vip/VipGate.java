package vip;

import android.app.Activity;

import app.vip.FaceTipDialog;

/**
 * Asks where the photo for a style comes from: the album or the camera. This is the same chooser
 * as app.vip.FaceTipDialog, which shows it; closing or backing out of it reports a cancel.
 */
public final class VipGate {

    public interface Callback {
        void onCancel();

        void onGalleryAllowed();

        void onCameraAllowed();
    }

    public static void checkAccess(Activity activity, Callback callback) {
        FaceTipDialog.show(activity, new FaceTipDialog.ActionListener() {
            @Override
            public void onCameraClick() {
                callback.onCameraAllowed();
            }

            @Override
            public void onGalleryClick() {
                callback.onGalleryAllowed();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }
}
