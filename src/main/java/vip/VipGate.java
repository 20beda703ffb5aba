package vip;

import android.app.Activity;

import app.vip.VipDialog;

/**
 * Asks where the photo for a style comes from: the album or the camera. This is the same chooser
 * as app.vip.VipDialog, which shows it; closing or backing out of it reports a cancel.
 */
public final class VipGate {

    public interface Callback {
        void onCancel();

        void onGalleryAllowed();

        void onCameraAllowed();
    }

    public static void checkAccess(Activity activity, Callback callback) {
        VipDialog.show(activity, new VipDialog.ActionListener() {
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
