/*
 * Builds a configurable confirm dialog: ConfirmDialogBuilder collects visibility flags, texts and
 * a ConfirmCallback, and build() copies them into final fields of a new fragment. onCreateView
 * inflates the binding, and setUpViews applies the flags and texts and wires both buttons. A click
 * calls onDismissed, which forwards onDismiss to the callback, and then onConfirm or cancel, while
 * showOn forwards show once the base class has shown the dialog. A system-made instance gets the
 * builder defaults and is closed in onCreate.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.base.BaseDialogFragment;
import app.res.StyleIds;
import app.ui.binding.ConfirmDialogBinding;

public class ConfirmDialogFragment extends BaseDialogFragment {
    /**
     * May be null; every use in this class checks it first.
     */
    private final ConfirmCallback callback;
    /**
     * Set in onCreateView; setUpViews reads it, so it must run after inflation.
     */
    private ConfirmDialogBinding binding;
    private final boolean showConfirmButton;
    private final boolean showCancelButton;
    private final boolean showTitle;
    private final boolean showMessage;
    private final String title;
    private final String message;
    private final String confirmText;
    private final String cancelText;

    /**
     * For the system, which re-creates a shown dialog after a restart of its activity. The
     * builder's settings and callback are not kept across that, so onCreate closes the re-created
     * dialog.
     */
    public ConfirmDialogFragment() {
        // A fresh builder gives this instance the builder defaults and no callback.
        this(new ConfirmDialogBuilder());
    }

    /**
     * Private; the app's instances come from ConfirmDialogBuilder.build().
     */
    private ConfirmDialogFragment(ConfirmDialogBuilder builder) {
        this.callback = builder.callback;
        this.showConfirmButton = builder.confirmButtonVisible;
        this.showCancelButton = builder.cancelButtonVisible;
        this.showTitle = builder.titleVisible;
        this.showMessage = builder.messageVisible;
        this.title = builder.title;
        this.message = builder.message;
        this.confirmText = builder.confirmText;
        this.cancelText = builder.cancelText;
    }

    /**
     * Visibility is only ever turned off here; a true flag leaves the layout's own visibility as
     * it is.
     */
    private void setUpViews() {
        // Either button flag set to false also hides the shared buttonBar.
        if (!this.showConfirmButton) {
            this.binding.buttonBar.setVisibility(View.GONE);
            this.binding.confirmButton.setVisibility(View.GONE);
        }

        if (!this.showCancelButton) {
            this.binding.buttonBar.setVisibility(View.GONE);
            this.binding.cancelButton.setVisibility(View.GONE);
        }

        if (!this.showTitle) {
            this.binding.textPrimary.setVisibility(View.GONE);
        }

        if (!this.showMessage) {
            this.binding.textSecondary.setVisibility(View.GONE);
        }

        // Text and visibility are independent: a title given while titleVisible is false is still
        // written to the hidden view, and a null text keeps the layout's text.
        if (this.title != null) {
            this.binding.textPrimary.setText(this.title);
        }

        if (this.message != null) {
            this.binding.textSecondary.setText(this.message);
        }

        if (this.confirmText != null) {
            this.binding.confirmButton.setText(this.confirmText);
        }

        if (this.cancelText != null) {
            this.binding.cancelButton.setText(this.cancelText);
        }

        this.binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        this.binding.cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * For a confirm click the callback sees onDismiss (through onDismissed) and then onConfirm.
     */
    private void onConfirmClicked(View view) {
        this.onDismissed();
        if (this.callback != null) {
            this.callback.onConfirm();
        }
    }

    /**
     * Same order as confirm, ending in the callback's cancel instead of onConfirm.
     */
    private void onCancelClicked(View view) {
        this.onDismissed();
        if (this.callback != null) {
            this.callback.cancel();
        }
    }

    /**
     * The base dismissal runs first, then the callback's onDismiss; both button handlers reach
     * this.
     */
    @Override
    public void onDismissed() {
        super.onDismissed();
        if (this.callback != null) {
            this.callback.onDismiss();
        }
    }

    @Override
    public void showOn(Activity activity) {
        // show is reported only after the base class's showOn returns.
        super.showOn(activity);
        if (this.callback != null) {
            this.callback.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the dialog is not cancelable, back and outside touches do not dismiss it, which
        // leaves the two buttons.
        this.setStyle(STYLE_NO_TITLE, StyleIds.dialogTheme);
        this.setCancelable(false);
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The framework calls this before onCreateView, so the window exists before any content is
        // set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature only works before the window content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The animation style is set on this dialog's window attributes only.
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogWindowAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ConfirmDialogBinding.inflate(inflater);
        this.setUpViews();
        return this.binding.getRoot();
    }

    /**
     * Defaults: both buttons and the message are visible, the title is hidden, texts are null and
     * there is no callback. A null callback is tolerated everywhere.
     */
    public static class ConfirmDialogBuilder {
        private boolean confirmButtonVisible = true;
        private boolean cancelButtonVisible = true;
        private boolean titleVisible = false;
        private boolean messageVisible = true;
        private String title;
        private String message;
        private ConfirmCallback callback;
        private String confirmText;
        private String cancelText;

        /**
         * Each call makes a new fragment from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public ConfirmDialogFragment build() {
            return new ConfirmDialogFragment(this);
        }

        /**
         * Every setter stores one value and returns the builder for chaining.
         */
        public ConfirmDialogBuilder setConfirmText(String value) {
            this.confirmText = value;
            return this;
        }

        public ConfirmDialogBuilder setCallback(ConfirmCallback value) {
            this.callback = value;
            return this;
        }

        public ConfirmDialogBuilder setCancelButtonVisible(boolean value) {
            this.cancelButtonVisible = value;
            return this;
        }

        public ConfirmDialogBuilder setConfirmButtonVisible(boolean value) {
            this.confirmButtonVisible = value;
            return this;
        }

        public ConfirmDialogBuilder setMessageVisible(boolean value) {
            this.messageVisible = value;
            return this;
        }

        public ConfirmDialogBuilder setTitleVisible(boolean value) {
            this.titleVisible = value;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String value) {
            this.message = value;
            return this;
        }

        public ConfirmDialogBuilder setTitle(String value) {
            this.title = value;
            return this;
        }
    }

    /**
     * For a click: onDismiss, then onConfirm or cancel; show follows showOn.
     */
    public interface ConfirmCallback {
        void onConfirm();

        void onDismiss();

        void cancel();

        void show();
    }
}
