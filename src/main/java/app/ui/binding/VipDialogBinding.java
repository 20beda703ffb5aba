package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixvivel.face3.R;

/**
 * Holds the views of R.layout.vip_dialog, the Google Play subscription offer.
 */
public final class VipDialogBinding {
    private final LinearLayout rootView;

    public final View closeButton;

    public final View continueTrialButton;

    public final TextView premiumTrialDesc;

    public final TextView subscribeMonthButton;

    private VipDialogBinding(LinearLayout rootView, View closeButton, View continueTrialButton,
            TextView premiumTrialDesc, TextView subscribeMonthButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.continueTrialButton = continueTrialButton;
        this.premiumTrialDesc = premiumTrialDesc;
        this.subscribeMonthButton = subscribeMonthButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static VipDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static VipDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.closeButton;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.continueTrialButton;
            View continueTrialButton = ViewBindings.findChildViewById(rootView, id);
            if (continueTrialButton == null) {
                break missingId;
            }

            id = R.id.premiumTrialDesc;
            TextView premiumTrialDesc = ViewBindings.findChildViewById(rootView, id);
            if (premiumTrialDesc == null) {
                break missingId;
            }

            id = R.id.subscribeMonthButton;
            TextView subscribeMonthButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeMonthButton == null) {
                break missingId;
            }

            return new VipDialogBinding((LinearLayout) rootView, closeButton, continueTrialButton,
                    premiumTrialDesc, subscribeMonthButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
