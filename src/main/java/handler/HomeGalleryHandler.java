package handler;

import com.ixvivel.face2.activity.HomeActivity;

import app.callback.SuccessCallback;

/**
 * Passes the login check behind the gallery button (btnPhoto) on to the home screen: logged in
 * picks a photo, otherwise the login page opens.
 */
public final class HomeGalleryHandler implements SuccessCallback<Boolean> {
    public final HomeActivity activity;

    public HomeGalleryHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Boolean loggedIn) {
        HomeActivity.dispatchGalleryLoginResult(activity, loggedIn);
    }
}
