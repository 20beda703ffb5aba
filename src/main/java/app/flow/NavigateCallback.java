/*
 * Captures the arguments of a pending navigation request and, once the success callback fires,
 * replays them with the payload through NavigationHelper.dispatchRouteAfterAuth.
 */
package app.flow;

import base.BaseActivity;

import app.callback.ConfirmCallback;
import app.callback.SuccessCallback;

public final class NavigateCallback implements SuccessCallback {
    public final NavigationHelper navigator;
    public final BaseActivity activity;
    public final ConfirmCallback callback;
    public final boolean canUseFree;

    public NavigateCallback(NavigationHelper navigator, BaseActivity activity, ConfirmCallback callback, boolean canUseFree) {
        this.navigator = navigator;
        this.activity = activity;
        this.callback = callback;
        this.canUseFree = canUseFree;
    }

    @Override
    public void onSuccess(Object payload) {
        // The payload must be a non-null Boolean: any other type fails this cast, and null fails
        // when routeAfterAuth unboxes it.
        NavigationHelper.dispatchRouteAfterAuth(navigator, activity, callback, canUseFree, (Boolean) payload);
    }
}
