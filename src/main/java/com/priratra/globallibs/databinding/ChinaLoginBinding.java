package com.priratra.globallibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priratra.globallibs.ui.widget.AgreeView;

import com.ixvivel.face3.R;

/**
 * Binding for R.layout.china_login, the WeChat login page.
 */
public final class ChinaLoginBinding {
    private final LinearLayout rootView;
    public final AgreeView agreeView;
    public final TextView optionButton;
    public final TextView loginButton;
    public final TextView extraOptionButton;

    private ChinaLoginBinding(LinearLayout rootView, AgreeView agreeView, TextView optionButton, TextView loginButton, TextView extraOptionButton) {
        this.rootView = rootView;
        this.agreeView = agreeView;
        this.optionButton = optionButton;
        this.loginButton = loginButton;
        this.extraOptionButton = extraOptionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChinaLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChinaLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.china_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing id is named in a NullPointerException.
     */
    public static ChinaLoginBinding bind(View rootView) {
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

            id = R.id.loginButton;
            TextView loginButton = rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.extraOptionButton;
            TextView extraOptionButton = rootView.findViewById(id);
            if (extraOptionButton == null) {
                break missingId;
            }

            return new ChinaLoginBinding((LinearLayout) rootView, agreeView, optionButton, loginButton, extraOptionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
