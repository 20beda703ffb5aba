/*
 * Keeps at most one non-cancelable loading dialog through the static instance field. showFrom
 * creates and adds it unless one exists or the activity is null or destroyed, and dismissFrom or
 * dismissLoading closes it and clears the field. onDestroy also clears the field, so a dialog lost
 * with its activity does not block the next showFrom.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.res.LayoutIds;
import app.res.StyleIds;

public class LoadingDialogFragment extends DialogFragment {
    /**
     * Shared by all callers; non-null means a dialog was requested and has not yet been dismissed
     * or destroyed.
     */
    static LoadingDialogFragment instance;

    public static void dismissLoading() {
        dismissFrom(null);
    }

    /**
     * The activity argument is not used; only the static instance is dismissed.
     */
    public static void dismissFrom(AppCompatActivity activity) {
        if (instance == null) {
            return;
        }

        instance.dismissAllowingStateLoss();
        instance = null;
    }

    public static void showFrom(AppCompatActivity activity) {
        if (instance != null) {
            return;
        } else if (activity == null) {
            return;
        } else if (activity.isDestroyed()) {
            return;
        } else {
            // instance is set before the transaction commits, so a second showFrom before the
            // dialog appears returns early.
            instance = new LoadingDialogFragment();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(instance, "loading dialog");
            // Unlike commit(), this does not throw when the activity's state has already been
            // saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, StyleIds.transparentDialogTheme);
        this.setCancelable(false);
        // A dialog the system restores is not the instance that dismissLoading closes: close it.
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss();
        }
    }

    /**
     * Destroyed with its activity, without dismissLoading: the next showFrom makes a new dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.loadingLayout, null);
        // Renders the loading view into a hardware layer.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        return view;
    }
}
