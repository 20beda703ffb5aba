package handler;

import com.ixvivel.face2.activity.Home2Activity;

import app.callback.SuccessCallback;

/**
 * Passes the login check before a camera capture on to the second home screen, with the style mode
 * fixed at construction.
 */
public final class CameraCaptureHandler implements SuccessCallback<Boolean> {
    public final Home2Activity activity;
    public final int mode;

    public CameraCaptureHandler(Home2Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onSuccess(Boolean loggedIn) {
        Home2Activity.dispatchCameraLoginResult(activity, mode, loggedIn);
    }
}
