/*
 * Confirm callback for the free-use request started from ExcessivePageActivity. Confirm and cancel
 * both resume the owner's animation, so either answer leads on to the edit page. Failures go to
 * the shared ConfirmCallbacks handler.
 */
package com.ixvivel.face2.activity;

import core.AppUtils;

import app.callback.ConfirmCallback;
import app.callback.ConfirmCallbacks;

class ExcessivePageCallback implements ConfirmCallback {
    final ExcessivePageActivity owner;

    ExcessivePageCallback(ExcessivePageActivity activity) {
        owner = activity;
    }

    @Override
    public void onConfirm() {
        AppUtils.log("onOK");
        owner.binding.animationView.resumeAnimation();
    }

    @Override
    public void onFailure(Object msg) {
        ConfirmCallbacks.handleFailure(this, msg);
    }

    @Override
    public void onCancel() {
        AppUtils.log("onCancel");
        owner.binding.animationView.resumeAnimation();
    }
}
