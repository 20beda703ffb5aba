package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvivel.face3.R;

/**
 * Binding for R.layout.google_login, the Google login screen.
 */
public final class GoogleLoginBinding {
    private final LinearLayout rootView;
    public final RadioButton rbLoginPage;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;
    public final TextView btnLoginWx;
    public final ImageView imgExit;

    private GoogleLoginBinding(LinearLayout rootView, RadioButton rbLoginPage, TextView tvPrivacyPolicy, TextView tvUserAgreement, TextView btnLoginWx, ImageView imgExit) {
        this.rootView = rootView;
        this.rbLoginPage = rbLoginPage;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
        this.btnLoginWx = btnLoginWx;
        this.imgExit = imgExit;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GoogleLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GoogleLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.google_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing id is named in a NullPointerException.
     */
    public static GoogleLoginBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rbLoginPage;
            RadioButton rbLoginPage = rootView.findViewById(id);
            if (rbLoginPage == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            TextView tvPrivacyPolicy = rootView.findViewById(id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvUserAgreement;
            TextView tvUserAgreement = rootView.findViewById(id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.btnLoginWx;
            TextView btnLoginWx = rootView.findViewById(id);
            if (btnLoginWx == null) {
                break missingId;
            }

            id = R.id.imgExit;
            ImageView imgExit = rootView.findViewById(id);
            if (imgExit == null) {
                break missingId;
            }

            return new GoogleLoginBinding((LinearLayout) rootView, rbLoginPage, tvPrivacyPolicy, tvUserAgreement, btnLoginWx, imgExit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
