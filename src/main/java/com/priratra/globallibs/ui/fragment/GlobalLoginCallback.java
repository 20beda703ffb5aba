package com.priratra.globallibs.ui.fragment;

import app.callback.SuccessCallback;

/**
 * Consent callback of the GlobalLoginFragment page: passes the consent back to the page.
 */
public class GlobalLoginCallback implements SuccessCallback<Object> {
    private final GlobalLoginFragment fragment;

    public GlobalLoginCallback(GlobalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        GlobalLoginFragment.forwardLoginResult(fragment, t);
    }
}
