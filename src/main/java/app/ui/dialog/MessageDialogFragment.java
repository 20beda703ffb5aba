/*
 * Offers static entry points for message prompts. Each show variant first resets and dismisses any
 * existing static instance, then builds a ConfirmDialogFragment with both buttons and the given
 * texts and shows it, forwarding confirm and cancel to the caller's ConfirmCallback and dismiss
 * and show to DialogUtils. The class is also a DialogFragment of its own: getInstance makes the
 * static instance, bindViews fills a ConfirmDialogBinding from its fields, and its buttons pass
 * the listener's answer on after dismissInstance.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.callback.ConfirmCallback;
import core.AppUtils;
import app.res.StringIds;
import app.ui.binding.ConfirmDialogBinding;

public class MessageDialogFragment extends DialogFragment {
    /**
     * Shared instance; dismissInstance clears it and getInstance makes a new one on demand.
     */
    public static MessageDialogFragment instance;
    private ConfirmDialogBinding binding;
    private String message;
    private String title;
    private String confirmText;
    private ConfirmCallback listener;
    private Activity activity;
    private boolean cancelable = false;

    /**
     * Clearing listener before dismissal keeps onDismiss from calling onCancel for the replaced
     * dialog; callers check that instance is non-null first.
     */
    private static void resetState() {
        instance.confirmText = null;
        instance.message = null;
        instance.title = null;
        instance.activity = null;
        instance.listener = null;
        instance.cancelable = false;
    }

    /**
     * Creates the instance on first call and returns the same one until dismissInstance clears it.
     */
    public static MessageDialogFragment getInstance() {
        if (instance == null) {
            instance = new MessageDialogFragment();
        }

        return instance;
    }

    /**
     * An exception from dismissal is logged, not rethrown, and instance is cleared either way.
     */
    public static void dismissInstance() {
        if (instance == null) {
            return;
        }

        try {
            instance.dismissAllowingStateLoss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        instance = null;
    }

    /**
     * Here textPrimary gets the message and textSecondary the title, the reverse of
     * ConfirmDialogFragment; a null message hides textPrimary and a null title shows an empty
     * textSecondary.
     */
    private void bindViews() {
        if (this.message == null) {
            this.binding.textPrimary.setVisibility(View.GONE);
        } else {
            this.binding.textPrimary.setText(this.message);
        }

        this.binding.textSecondary.setText(this.title != null ? this.title : "");
        // A null confirmText falls back to the default string resource.
        this.binding.confirmButton.setText(this.confirmText != null ? this.confirmText : this.getString(StringIds.defaultConfirmText));
        this.binding.cancelButton.setOnClickListener(this::onCancelClicked);
        this.binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * listener is copied and cleared before dismissal so onDismiss does not also call onCancel;
     * the copy then gets onCancel once, and a listener must be set for this to work.
     */
    private void onCancelClicked(View view) {
        ConfirmCallback callback = this.listener;
        this.listener = null;
        dismissInstance();
        callback.onCancel();
    }

    /**
     * Same hand-off as cancel, ending in onConfirm.
     */
    private void onConfirmClicked(View view) {
        ConfirmCallback callback = this.listener;
        this.listener = null;
        dismissInstance();
        callback.onConfirm();
    }

    /**
     * Any existing instance is reset and dismissed first. ConfirmCallback then receives onConfirm
     * or onCancel, after ConfirmDialogFragment has called onDismiss.
     */
    public static void showMessage(final String message, AppCompatActivity activity, final ConfirmCallback callback) {
        if (instance != null) {
            resetState();
            dismissInstance();
        }

        (new ConfirmDialogFragment.ConfirmDialogBuilder()).setCallback(new ConfirmDialogFragment.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // ConfirmDialogFragment's onConfirm maps to the caller's onConfirm and its cancel
                // to onCancel.
                callback.onConfirm();
            }

            @Override
            public void onDismiss() {
                // onDismiss and show go to DialogUtils; the caller's callback only sees confirm or
                // cancel.
                DialogUtils.dismissDialog(this);
            }

            @Override
            public void cancel() {
                callback.onCancel();
            }

            @Override
            public void show() {
                DialogUtils.showDialog(this);
            }
        })
                .setConfirmButtonVisible(true)
                .setCancelButtonVisible(true)
                .setTitleVisible(false)
                .setMessageVisible(true)
                .setMessage(message)
                .build().showOn(activity);
    }

    /**
     * Same flow as showMessage, with the title shown and set.
     */
    public static void showTitledMessage(final String title, final String message, AppCompatActivity activity, final ConfirmCallback callback) {
        if (instance != null) {
            resetState();
            dismissInstance();
        }

        (new ConfirmDialogFragment.ConfirmDialogBuilder()).setCallback(new ConfirmDialogFragment.ConfirmCallback() {
            @Override
            public void onConfirm() {
                callback.onConfirm();
            }

            @Override
            public void onDismiss() {
                DialogUtils.dismissDialog(this);
            }

            @Override
            public void cancel() {
                callback.onCancel();
            }

            @Override
            public void show() {
                DialogUtils.showDialog(this);
            }
        })
                .setConfirmButtonVisible(true)
                .setCancelButtonVisible(true)
                .setTitleVisible(true)
                .setMessageVisible(true)
                .setTitle(title)
                .setMessage(message)
                .build().showOn(activity);
    }

    /**
     * Same flow as showTitledMessage; text becomes the confirm label, while the cancel button
     * keeps its layout label.
     */
    public static void showTitledMessageWithConfirm(final String text, final String title, final String message, AppCompatActivity activity, final ConfirmCallback callback) {
        if (instance != null) {
            resetState();
            dismissInstance();
        }

        (new ConfirmDialogFragment.ConfirmDialogBuilder()).setCallback(new ConfirmDialogFragment.ConfirmCallback() {
            @Override
            public void onConfirm() {
                callback.onConfirm();
            }

            @Override
            public void onDismiss() {
                DialogUtils.dismissDialog(this);
            }

            @Override
            public void cancel() {
                callback.onCancel();
            }

            @Override
            public void show() {
                DialogUtils.showDialog(this);
            }
        })
                .setConfirmButtonVisible(true)
                .setCancelButtonVisible(true)
                .setTitleVisible(true)
                .setMessageVisible(true)
                .setTitle(title)
                .setMessage(message)
                .setConfirmText(text)
                .build().showOn(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cancelable is false throughout this class.
        this.setCancelable(this.cancelable);
        // Uses the platform Material dialog theme rather than one of the app's dialog themes.
        this.setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment's own layout inflater rather than the one passed in.
        this.binding = ConfirmDialogBinding.inflate(this.getLayoutInflater());
        LinearLayout root = this.binding.getRoot();
        this.bindViews();
        return root;
    }

    /**
     * The button handlers and resetState clear listener first, so onCancel here only fires when
     * the dialog closes some other way while a listener is still set.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (this.listener != null) {
            this.listener.onCancel();
        }

    }
}
