/*
 * Bridges the success callback to a launch activity: each success payload is passed unchanged,
 * together with the stored activity, to LaunchActivity.deliverResult.
 */
package app.flow;

import com.ixvivel.face2.LaunchActivity;

import app.callback.SuccessCallback;

public final class LaunchCallback implements SuccessCallback {
    public final LaunchActivity activity;

    public LaunchCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object payload) {
        LaunchActivity.deliverResult(activity, payload);
    }
}
