/*
 * Shows a non-cancelable two-button choice whose wording is picked by an int type. The
 * one-argument constructor stores the type, onCreateView reads it to set the text and wires the
 * buttons, and each button calls onDismissed before telling the callback held by the base class
 * which answer was chosen.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseDialogFragment;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIds;

public class ChoiceDialogFragment extends BaseDialogFragment {
    View rootView;
    /**
     * Read only in onCreateView: 2 and 1 each select a string, and any other value, including the
     * 0 left by the no-argument constructor, keeps the layout's own text.
     */
    int choiceType;

    /**
     * For the system, which re-creates a shown dialog after a restart of its activity. The callback
     * is not kept across that, so onCreate closes the re-created dialog.
     */
    public ChoiceDialogFragment() {
    }

    public ChoiceDialogFragment(int choiceType) {
        this.choiceType = choiceType;
    }

    /**
     * Order: onDismissed runs first, then the callback's onConfirm; the callback field must
     * already be set, because it is called without a check.
     */
    private void onPositiveClicked(View view) {
        this.onDismissed();
        this.callback.onConfirm();
    }

    /**
     * Same order as the positive button, ending in the callback's onCancel.
     */
    private void onNegativeClicked(View view) {
        this.onDismissed();
        this.callback.onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the two buttons are the way out.
        this.setStyle(STYLE_NO_TITLE, StyleIds.transparentDialogTheme);
        this.setCancelable(false);
        // A non-null bundle means the system re-created this dialog, so it is closed at once;
        // dismissAllowingStateLoss does not throw if the state has already been saved.
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no parent layout params are applied to the root.
        this.rootView = inflater.inflate(LayoutIds.choiceLayout, null);
        TextView choiceText = this.rootView.findViewById(ViewIds.choiceText);
        int type = this.choiceType;
        int textRes;
        if (type == 2) {
            textRes = StringIds.choiceTextType2;
            choiceText.setText(textRes);
        } else if (type == 1) {
            textRes = StringIds.choiceTextType1;
            choiceText.setText(textRes);
        }

        this.rootView.findViewById(ViewIds.positiveButton).setOnClickListener(this::onPositiveClicked);
        this.rootView.findViewById(ViewIds.negativeButton).setOnClickListener(this::onNegativeClicked);
        return this.rootView;
    }
}
