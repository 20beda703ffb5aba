package app.base;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.callback.ConfirmCallback;

/** Base of the app's dialog fragments: shown over an activity, closed through onDismissed. */
public class BaseDialogFragment extends DialogFragment {
    protected ConfirmCallback callback;

    /** Shows this dialog over activity; its buttons report to callback. */
    public void show(Activity activity, ConfirmCallback callback) {
        this.callback = callback;
        showOn(activity);
    }

    public void showOn(Activity activity) {
        show(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
    }

    /** Closes the dialog; subclasses call it before reporting a button. */
    public void onDismissed() {
        dismissAllowingStateLoss();
    }
}
