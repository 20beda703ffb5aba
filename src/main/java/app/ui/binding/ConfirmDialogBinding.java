package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvivel.face3.R;

/** Binding for R.layout.dialog_confirm, the generic confirm dialog. */
public final class ConfirmDialogBinding {
    private final LinearLayout rootView;
    public final View buttonBar;
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView textPrimary;
    public final TextView textSecondary;

    private ConfirmDialogBinding(LinearLayout rootView, View buttonBar, TextView cancelButton, TextView confirmButton, TextView textPrimary, TextView textSecondary) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_confirm, null, false));
    }

    public static ConfirmDialogBinding bind(View rootView) {
        return new ConfirmDialogBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.buttonBar),
                rootView.findViewById(R.id.cancelButton),
                rootView.findViewById(R.id.confirmButton),
                rootView.findViewById(R.id.textPrimary),
                rootView.findViewById(R.id.textSecondary));
    }
}
