package com.ixvivel.face2.activity;

import android.content.Intent;
import android.os.Bundle;

import app.ui.dialog.LoginDialogFragment;

import session.ThirdPartyLogin;

import base.BaseActivity;

/**
 * Shows the login dialog. The login pages finish this screen once a login succeeds.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the fragment manager restores the dialog itself.
        if (savedInstanceState == null) {
            new LoginDialogFragment().show(getSupportFragmentManager(), "login");
        }
    }

    /** The other-ways page signs in with Google from here; its answer goes back to ThirdPartyLogin. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdPartyLogin.getInstance().handleActivityResult(requestCode, resultCode, data);
    }
}
