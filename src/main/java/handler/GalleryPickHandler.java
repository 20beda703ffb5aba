package handler;

import com.ixvivel.face2.activity.Home2Activity;

import app.callback.SuccessCallback;

/**
 * Passes the login check before a gallery pick on to the second home screen, with the style mode
 * fixed at construction.
 */
public final class GalleryPickHandler implements SuccessCallback<Boolean> {
    public final Home2Activity activity;
    public final int mode;

    public GalleryPickHandler(Home2Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onSuccess(Boolean loggedIn) {
        Home2Activity.dispatchGalleryLoginResult(activity, mode, loggedIn);
    }
}
