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
 * Binding for R.layout.email_login, the email and code login page.
 */
public final class EmailLoginBinding {
    private final LinearLayout rootView;
    public final AgreeView agreeView;
    public final TextView optionButton;
    public final EditText emailInput;
    public final EditText codeInput;
    public final TextView sendCodeButton;
    public final TextView loginButton;

    private EmailLoginBinding(LinearLayout rootView, AgreeView agreeView, TextView optionButton, EditText emailInput, EditText codeInput, TextView sendCodeButton, TextView loginButton) {
        this.rootView = rootView;
        this.agreeView = agreeView;
        this.optionButton = optionButton;
        this.emailInput = emailInput;
        this.codeInput = codeInput;
        this.sendCodeButton = sendCodeButton;
        this.loginButton = loginButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmailLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmailLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.email_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing id is named in a NullPointerException.
     */
    public static EmailLoginBinding bind(View rootView) {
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

            id = R.id.emailInput;
            EditText emailInput = rootView.findViewById(id);
            if (emailInput == null) {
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

            return new EmailLoginBinding((LinearLayout) rootView, agreeView, optionButton, emailInput, codeInput, sendCodeButton, loginButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
