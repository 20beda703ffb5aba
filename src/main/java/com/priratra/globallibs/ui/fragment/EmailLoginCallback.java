package com.priratra.globallibs.ui.fragment;

import app.callback.SuccessCallback;

/**
 * Consent callback of the email login page. It carries the email and code typed before the
 * consent dialog back to the page.
 */
public class EmailLoginCallback implements SuccessCallback<Object> {
    private final EmailLoginFragment fragment;
    private final String email;
    private final String code;

    public EmailLoginCallback(EmailLoginFragment fragment, String email, String code) {
        this.fragment = fragment;
        this.email = email;
        this.code = code;
    }

    @Override
    public void onSuccess(Object t) {
        EmailLoginFragment.forwardLoginResult(fragment, email, code, t);
    }
}
