/*
 * Hosts a login navigation graph in a bottom-aligned, full-width, non-cancelable dialog.
 * loginType, set before showing, chooses the start page in onViewCreated, and a key listener then
 * turns each back release into handleNavigation, which either pops the nav back stack or closes
 * the dialog, and for other pages also finishes the activity. A LoginViewModel scoped to this
 * fragment holds the agreement flag.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.base.BaseDialogFragment;
import app.callback.LoginCallback;
import core.AppUtils;
import app.res.StyleIds;
import app.res.ViewIds;
import app.ui.binding.LoginBinding;

public class LoginDialogFragment extends BaseDialogFragment {
    private LoginBinding binding;
    private LoginViewModel viewModel;
    private NavController navController;
    /**
     * Besides choosing the start page, 1 and 3 decide in handleNavigation whether back on the
     * phone or email page closes the dialog.
     */
    int loginType;

    /**
     * Example: loginType 1 with PhoneLoginFragment current dismisses; loginType 2 with
     * EmailLoginFragment current pops back. Labels are compared as strings, so they must match the
     * graph's labels exactly.
     */
    private void handleNavigation(NavDestination destination) {
        // A null destination or label does nothing, yet onDialogKey still reports the back press
        // as handled.
        if (destination != null && destination.getLabel() != null) {
            AppUtils.log(destination.getLabel().toString());
            // The phone and email pages go back to the page before, unless the dialog opened on
            // them; every other page closes the dialog and its screen, with nobody logged in.
            if (destination.getLabel().equals("PhoneLoginFragment")) {
                if (this.loginType == 1) this.dismiss();
                else this.navController.popBackStack();
                return;
            }
            if (destination.getLabel().equals("EmailLoginFragment")) {
                if (this.loginType == 3) this.dismiss();
                else this.navController.popBackStack();
                return;
            }
            this.dismiss();
            // Ends the hosting activity as well as the dialog.
            this.requireActivity().finish();
        }
    }

    private boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Back is consumed on release; other keys and the down event return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.handleNavigation(this.navController.getCurrentDestination());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null in every case.
     */
    public LoginCallback getLoginListener() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, StyleIds.dialogTheme);
        // Back and outside touches do not cancel the dialog, so back reaches onDialogKey instead.
        this.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching it, so layout params follow the
        // container's type.
        this.binding = LoginBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window is only available once the dialog exists, hence onStart.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                // Passes the dialog theme id as the window animation style.
                window.setWindowAnimations(StyleIds.dialogTheme);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Anchors the window to the bottom of the screen.
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment's ViewModelStore, so the same ViewModel survives a configuration
        // change.
        this.viewModel = (new ViewModelProvider(this)).get(LoginDialogFragment.LoginViewModel.class);
        // The nav host must sit inside the binding root; findNavController throws if the view has
        // no controller.
        NavController controller = Navigation.findNavController(this.binding.getRoot().findViewById(ViewIds.navHost));
        this.navController = controller;
        // loginType picks the destination id passed to controller.navigate: 1 phone, 2 china, 3 email, 4
        // other. Any other value passes none.
        if (this.loginType == 1) {
            controller.navigate(ViewIds.phoneLoginDestination);
        } else if (this.loginType == 3) {
            controller.navigate(ViewIds.emailLoginDestination);
        } else if (this.loginType == 2) {
            controller.navigate(ViewIds.chinaLoginDestination);
        } else if (this.loginType == 4) {
            controller.navigate(ViewIds.otherLoginDestination);
        }

        this.setCancelable(false);
        // Requires the fragment to be shown as a dialog, since getDialog is null otherwise.
        this.getDialog().setOnKeyListener(this::onDialogKey);
    }

    public static class LoginViewModel extends ViewModel {
        /**
         * Read from AppUtils only when the ViewModel is first created; a retained ViewModel keeps
         * its current value.
         */
        public boolean agreed = AppUtils.getDefaultAgreed();
    }
}
