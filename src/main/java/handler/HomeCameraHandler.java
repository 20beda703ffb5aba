package handler;

import com.ixvivel.face2.activity.HomeActivity;

import app.callback.SuccessCallback;

/**
 * Passes the login check behind the camera button (btnCamera) on to the home screen: logged in
 * takes a photo, otherwise the login page opens.
 */
public final class HomeCameraHandler implements SuccessCallback<Boolean> {
    public final HomeActivity activity;

    public HomeCameraHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Boolean loggedIn) {
        HomeActivity.dispatchCameraLoginResult(activity, loggedIn);
    }
}
