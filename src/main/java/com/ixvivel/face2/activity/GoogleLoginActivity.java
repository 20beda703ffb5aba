/*
 * Login screen that starts a third-party login once the user has checked the agreement box. Taps
 * on the policy and agreement texts open those pages in a web page dialog. Activity results go on
 * to ThirdPartyLogin, and a successful login opens home, posts event 101 and closes this screen.
 */
package com.ixvivel.face2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvivel.face3.R;

import session.ThirdPartyLogin;

import app.ui.binding.GoogleLoginBinding;

import app.ui.dialog.ToastUtils;
import app.ui.dialog.WebPageDialog;

import app.flow.NavigationHelper;

import app.event.EventBus;

import app.callback.HttpCallback;

import base.BaseActivity;

public class GoogleLoginActivity extends BaseActivity {

    /**
     * Tracks whether the agreement box is checked and is mirrored onto rbLoginPage; it starts
     * unchecked.
     */
    private Boolean agreed = false;
    private GoogleLoginBinding binding;

    private void onCloseClicked(View view) {
        finish();
    }

    private void onPrivacyPolicyClicked(View view) {
        WebPageDialog.getInstance().showPrivacyPolicy(this);
    }

    private void onUserAgreementClicked(View view) {
        WebPageDialog.getInstance().showUserAgreement(this);
    }

    /**
     * The decision reads the view's checked state, not agreed. An unchecked box shows a toast, and
     * no login starts.
     */
    private void onLoginButtonClicked(View view) {
        if (!binding.rbLoginPage.isChecked()) {
            ToastUtils.showToastOnUiThread(this, getString(R.string.please_agree_user_agreement_first));
        } else {
            startGoogleLogin();
        }
    }

    /**
     * Each click flips agreed and sets the box to match, so a second click clears a checked box.
     */
    private void onAgreementToggled(View view) {
        if (this.agreed) {
            binding.rbLoginPage.setChecked(false);
            this.agreed = false;
        } else {
            binding.rbLoginPage.setChecked(true);
            this.agreed = true;
        }
    }

    void init() {
        setupWindow();
        binding.tvPrivacyPolicy.setOnClickListener((view) -> {
            onPrivacyPolicyClicked(view);
        });
        binding.tvUserAgreement.setOnClickListener((view) -> {
            onUserAgreementClicked(view);
        });
        binding.btnLoginWx.setOnClickListener((view) -> {
            onLoginButtonClicked(view);
        });
        binding.rbLoginPage.setOnClickListener((view) -> {
            onAgreementToggled(view);
        });
        binding.imgExit.setOnClickListener((view) -> {
            onCloseClicked(view);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to ThirdPartyLogin with its request code, without filtering.
        ThirdPartyLogin.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView and init, which both read binding.
        binding = GoogleLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    void startGoogleLogin() {
        // Success is handled inside the anonymous callback, where GoogleLoginActivity.this refers
        // to the activity rather than the callback.
        ThirdPartyLogin.getInstance().startLogin(this, new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                showMessage(getString(R.string.login_success));
                NavigationHelper.getInstance().openHome(GoogleLoginActivity.this);
                // Home opens before event 101 is posted and this screen finishes.
                EventBus.getInstance().notifyEvent(101);
                GoogleLoginActivity.this.finish();
            }

            @Override
            public void onError(Object error) {
            }
        });
    }

}
