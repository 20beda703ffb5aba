package com.priratra.globallibs.ui.fragment;

import app.callback.SuccessCallback;

/**
 * Consent callback of the ChinaLoginFragment page: passes the consent back to the page.
 */
public class ChinaLoginCallback implements SuccessCallback<Object> {
    private final ChinaLoginFragment fragment;

    public ChinaLoginCallback(ChinaLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t) {
        ChinaLoginFragment.forwardLoginResult(fragment, t);
    }
}
