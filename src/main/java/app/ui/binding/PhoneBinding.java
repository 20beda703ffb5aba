package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixvivel.face3.R;

/**
 * Binding for R.layout.activity_phone, the phone binding page.
 */
public final class PhoneBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final Toolbar toolbarBindingMobilePhone;
    public final EditText edtAccount;
    public final EditText edtVerificationCode;
    public final TextView btnGetvcode;
    public final TextView btnLoginPhone;

    private PhoneBinding(LinearLayout rootView, View statusBar, Toolbar toolbarBindingMobilePhone,
                         EditText edtAccount, EditText edtVerificationCode, TextView btnGetvcode,
                         TextView btnLoginPhone) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.toolbarBindingMobilePhone = toolbarBindingMobilePhone;
        this.edtAccount = edtAccount;
        this.edtVerificationCode = edtVerificationCode;
        this.btnGetvcode = btnGetvcode;
        this.btnLoginPhone = btnLoginPhone;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id in lookup order.
     */
    public static PhoneBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.statusBar;
            View statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.toolbar_binding_mobile_phone;
            Toolbar toolbarBindingMobilePhone = rootView.findViewById(id);
            if (toolbarBindingMobilePhone == null) {
                break missingId;
            }

            id = R.id.edt_account;
            EditText edtAccount = rootView.findViewById(id);
            if (edtAccount == null) {
                break missingId;
            }

            id = R.id.edt_verification_code;
            EditText edtVerificationCode = rootView.findViewById(id);
            if (edtVerificationCode == null) {
                break missingId;
            }

            id = R.id.btn_getvcode;
            TextView btnGetvcode = rootView.findViewById(id);
            if (btnGetvcode == null) {
                break missingId;
            }

            id = R.id.btn_login_phone;
            TextView btnLoginPhone = rootView.findViewById(id);
            if (btnLoginPhone == null) {
                break missingId;
            }

            return new PhoneBinding((LinearLayout) rootView, statusBar, toolbarBindingMobilePhone,
                    edtAccount, edtVerificationCode, btnGetvcode, btnLoginPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
