package com.priratra.globallibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priratra.globallibs.ui.widget.AgreeView;

import com.ixvivel.face3.R;

/**
 * Binding for R.layout.phone_login, the phone and code login page.
 */
public final class PhoneLoginBinding {
    private final LinearLayout rootView;
    public final AgreeView agreeView;
    public final TextView optionButton;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final TextView sendCodeButton;
    public final TextView loginButton;

    private PhoneLoginBinding(LinearLayout rootView, AgreeView agreeView, TextView optionButton, EditText phoneInput, EditText codeInput, TextView sendCodeButton, TextView loginButton) {
        this.rootView = rootView;
        this.agreeView = agreeView;
        this.optionButton = optionButton;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.sendCodeButton = sendCodeButton;
        this.loginButton = loginButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PhoneLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhoneLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.phone_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing id is named in a NullPointerException.
     */
    public static PhoneLoginBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.agreeView;
            AgreeView agreeView = rootView.findViewById(id);
            if (agreeView == null) {
                break missingId;
            }

            id = R.id.optionButton;
            TextView optionButton = rootView.findViewById(id);
            if (optionButton == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            EditText phoneInput = rootView.findViewById(id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.codeInput;
            EditText codeInput = rootView.findViewById(id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.sendCodeButton;
            TextView sendCodeButton = rootView.findViewById(id);
            if (sendCodeButton == null) {
                break missingId;
            }

            id = R.id.loginButton;
            TextView loginButton = rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            return new PhoneLoginBinding((LinearLayout) rootView, agreeView, optionButton, phoneInput, codeInput, sendCodeButton, loginButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
