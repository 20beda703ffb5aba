package handler;

import com.ixvivel.face2.activity.Home2Activity;

import java.util.List;

import permission.ListResultHandler;

/**
 * Passes the answer to the camera button's CAMERA request on to the second home screen.
 */
public final class CameraGrantHandler implements ListResultHandler {
    public final Home2Activity activity;

    public CameraGrantHandler(Home2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List<String> granted, boolean allGranted) {
        Home2Activity.dispatchCameraGranted(activity, granted, allGranted);
    }
}
