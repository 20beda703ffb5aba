package com.priratra.globallibs.ui.fragment;

import app.callback.SuccessCallback;

/**
 * Consent callback of the phone login page. It carries the phone and code typed before the
 * consent dialog back to the page.
 */
public class PhoneLoginCallback implements SuccessCallback<Object> {
    private final PhoneLoginFragment fragment;
    private final String phone;
    private final String code;

    public PhoneLoginCallback(PhoneLoginFragment fragment, String phone, String code) {
        this.fragment = fragment;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onSuccess(Object t) {
        PhoneLoginFragment.forwardLoginResult(fragment, phone, code, t);
    }
}
