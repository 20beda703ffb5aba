/*
 * A page of the login dialog that signs in with WeChat once the user has accepted the privacy
 * terms. onViewCreated takes the agreement flag from a LoginViewModel scoped to the parent
 * fragment, wires the buttons, and requires a LoginDialogFragment somewhere above this fragment.
 * The login button and handleLoginResult both go through startLogin. startLogin asks for consent
 * first, then checks that WeChat is installed, then hands the callback from closeOnLogin to
 * WxLoginManager. The two other buttons navigate to the phone and email pages.
 */
package com.priratra.globallibs.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.ViewModelProvider;

import com.priratra.globallibs.databinding.ChinaLoginBinding;

import app.ui.dialog.LoginDialogFragment;
import app.ui.dialog.LoginDialogFragment.LoginViewModel;
import app.ui.dialog.PrivacyDialogHelper;
import app.ui.dialog.ToastUtils;
import app.res.ViewIds;

import com.ixvivel.face3.R;

import wechat.WxLoginManager;

public class ChinaLoginFragment extends BaseFragment {
    private ChinaLoginBinding binding;
    /**
     * Scoped to the parent fragment, so the other login pages under that parent get the same
     * instance, and its agreed flag keeps the checkbox state across page changes.
     */
    private LoginViewModel viewModel;

    /**
     * Static entry that lets code outside this class, given the fragment, run the private
     * handleLoginResult.
     */
    public static void forwardLoginResult(ChinaLoginFragment fragment, Object t) {
        fragment.handleLoginResult(t);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ChinaLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireParentFragment throws IllegalStateException when this fragment has no parent, so
        // the page only works while nested in another fragment.
        viewModel = new ViewModelProvider(requireParentFragment()).get(LoginViewModel.class);

        // Restores the checkbox from the shared flag, so a choice made on another page shows here.
        binding.agreeView.setAgree(viewModel.agreed);

        bindListeners();

        // 向上查找MyDialogFragment
        Fragment parent = getParentFragment();
        Class<?> fat = LoginDialogFragment.class;

        // Climbs the parent chain until it reaches a LoginDialogFragment or runs out; isInstance
        // is false for null, so the null check is what ends the loop at the top.
        while (!fat.isInstance(parent) && parent != null) {
            parent = parent.getParentFragment();
        }
        if (fat.isInstance(parent)) {
            LoginDialogFragment parentFragment = (LoginDialogFragment) parent;
            parentFragment.getLoginListener();
        } else {
            // Reached when no ancestor is a LoginDialogFragment, so the page stops at creation
            // instead of running outside the dialog.
            throw new RuntimeException("Can't find MyDialogFragment in parent fragments");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void bindListeners() {
        binding.optionButton.setOnClickListener(this::onOptionClick);
        binding.loginButton.setOnClickListener(this::onSubmitClick);
        binding.extraOptionButton.setOnClickListener(this::onExtraOptionClick);
        binding.agreeView.setOnClickListener(this::onAgreeClick);
    }

    private void onOptionClick(View v) {
        // Switches to the phone and code page.
        NavHostFragment.findNavController(this).navigate(ViewIds.phoneLoginDestination);
    }

    private void onSubmitClick(View v) {
        startLogin();
    }

    private void onExtraOptionClick(View v) {
        // Switches to the email and code page.
        NavHostFragment.findNavController(this).navigate(ViewIds.emailLoginDestination);
    }

    private void onAgreeClick(View v){
        // Flips the checkbox and copies the new value into the view model, so the next page shown
        // reads the same choice.
        binding.agreeView.setAgree(!binding.agreeView.isAgree());
        viewModel.agreed = binding.agreeView.isAgree();
    }

    private void handleLoginResult(Object t) {
        // Agreement is set in both the view and the view model before startLogin runs, so its
        // consent check passes and the flow moves on to the WeChat check instead of opening the
        // dialog again.
        binding.agreeView.setAgree(true);
        viewModel.agreed = true;
        startLogin();
    }

    private void startLogin() {
        // Consent comes first: without it the dialog opens with a callback holding this fragment,
        // and nothing else in this method runs.
        if (!binding.agreeView.isAgree()) {
            new PrivacyDialogHelper().showConsentDialog(getActivity(), new ChinaLoginCallback(this));
            return;
        }
        // Checked only after consent, so a user who has not agreed sees the consent dialog even
        // when WeChat is missing.
        if (!WxLoginManager.isWxInstalled()) {
            ToastUtils.showToastResource(requireActivity(), R.string.wechat_not_installed);
            return;
        }
        // WeChat answers through WXEntryActivity; its auth code logs in through SessionManager.
        WxLoginManager.login(closeOnLogin());
    }

}
