/*
 * A login page that signs in with a phone number and a code sent by SMS. Text watchers keep
 * phoneValid and codeValid up to date; the send button follows the phone number, and the login
 * button becomes clickable only when both are valid. A successful send starts a resend countdown
 * that onDestroy cancels. Login goes through submitLogin, which shows the consent dialog when the
 * shared agreement flag is off, or through handleLoginResult once consent is given. Both reach
 * loginWithPhone, which binds the number to an existing session or logs in with it. The other
 * button navigates to the remaining login choices.
 */
package com.priratra.globallibs.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.priratra.globallibs.databinding.PhoneLoginBinding;

import app.ui.dialog.LoginDialogFragment;
import app.ui.dialog.LoginDialogFragment.LoginViewModel;
import app.ui.dialog.PrivacyDialogHelper;
import app.session.SessionManager;
import app.res.ViewIds;

public class PhoneLoginFragment extends BaseFragment {
    private PhoneLoginBinding binding;
    private boolean codeValid;
    /**
     * phoneValid and codeValid are written by the text watchers and together decide whether the
     * login button takes taps.
     */
    private boolean phoneValid;
    /**
     * Holds the countdown from the latest successful send, so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    private LoginViewModel viewModel;

    public static void forwardLoginResult(PhoneLoginFragment fragment, String phone, String code, Object t) {
        fragment.handleLoginResult(phone, code, t);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhoneLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the parent fragment, so every login page under that parent shares the agreed
        // flag.
        viewModel = new ViewModelProvider(requireParentFragment()).get(LoginViewModel.class);

        binding.agreeView.setAgree(viewModel.agreed);

        bindListeners();

        // 向上查找MyDialogFragment
        Fragment parent = getParentFragment();
        Class<?> fat = LoginDialogFragment.class;

        // Climbs the parent chain until it reaches a LoginDialogFragment or null; a missing dialog
        // ends in the exception below.
        while (!fat.isInstance(parent) && parent != null) {
            parent = parent.getParentFragment();
        }
        if (fat.isInstance(parent)) {
            LoginDialogFragment parentFragment = (LoginDialogFragment) parent;
            parentFragment.getLoginListener();
        } else {
            throw new RuntimeException("Can't find MyDialogFragment in parent fragments");
        }
    }

    @Override
    public void onDestroy() {
        // Stops the resend countdown after the fragment is gone; the field stays null when no code
        // was sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void bindListeners() {
        binding.optionButton.setOnClickListener(this::onOptionClick);

        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Checked on the trimmed text; isValidPhone only counts characters.
                phoneValid = isValidPhone(s.toString().trim());
                binding.sendCodeButton.setEnabled(phoneValid);
                setPhoneValid(phoneValid);
                updateSubmitState();
            }
        });

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // A code is valid at exactly 4 characters after trimming; enabled follows the code
                // alone, while updateSubmitState also requires a valid phone number.
                codeValid = s.toString().trim().length() == 4;
                binding.loginButton.setEnabled(codeValid);
                setCodeValid(codeValid);
                updateSubmitState();
            }
        });

        binding.sendCodeButton.setOnClickListener(this::onSendCodeClick);
        binding.loginButton.setOnClickListener(this::onLoginClick);
        binding.agreeView.setOnClickListener(this::onAgreeClick);
    }

    private boolean isValidPhone(String phone) {
        // Only the length is tested: any 11 characters pass, so "13800000000" passes while "138
        // 0000 0000", with 13 characters, fails.
        return phone.length() == 11;
    }

    private void updateSubmitState() {
        // Clickable only when both fields are valid, so a valid code with a short number leaves
        // the button enabled but ignoring taps.
        binding.loginButton.setClickable(phoneValid && codeValid);
    }

    private void onOptionClick(View v) {
        // Switches to the other ways to log in.
        NavHostFragment.findNavController(this).navigate(ViewIds.otherLoginDestination);
    }

    private void onSendCodeClick(View v) {
        // Only a valid number sends a code; the lambda passed on success stores the new countdown,
        // and () -> phoneValid reads the field each time it is called rather than the value at the
        // tap.
        if (phoneValid) {
            String phone = binding.phoneInput.getText().toString();
            // Once the server has sent the code, the button waits 60 s before the next one.
            SessionManager.getInstance().sendSmsCode(phone, onSuccessOrShowError(
                    () -> countDownTimer = startCountdown(binding.sendCodeButton, () -> phoneValid)));
        }
    }

    private void onLoginClick(View v) {
        submitLogin();
    }

    private void onAgreeClick(View v){
        // Flips the checkbox and stores the new value in the shared view model.
        binding.agreeView.setAgree(!binding.agreeView.isAgree());
        viewModel.agreed = binding.agreeView.isAgree();
    }

    private void handleLoginResult(String phone, String code, Object t) {
        // Records consent in the view and the view model, then logs in with the number and code it
        // was handed rather than with the fields' current text.
        binding.agreeView.setAgree(true);
        viewModel.agreed = true;
        loginWithPhone(phone, code);
    }

    private void submitLogin() {
        // Both fields are read before the consent check, so the dialog's callback carries the
        // values typed at the tap.
        String phone = binding.phoneInput.getText().toString();
        String code = binding.codeInput.getText().toString();

        if(!binding.agreeView.isAgree()) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the tap is handled.
            new PrivacyDialogHelper().showConsentDialog(requireActivity(), new PhoneLoginCallback(this, phone, code));
            return;
        }
        loginWithPhone(phone, code);
    }

    private void loginWithPhone(String phone, String code) {
        // A device that already holds a session binds the number to it; a number of another
        // account asks whether to switch to that one.
        if (SessionManager.getInstance().isLoggedIn()) {
            SessionManager.getInstance().bindPhoneLogin(phone, code, false, closeOnLogin());
            return;
        }
        // Without a session the number and code log in directly.
        SessionManager.getInstance().loginWithPhone(phone, code, closeOnLogin());
    }

    public void setPhoneValid(boolean v) {
        // The text watchers assign these fields directly and then call these setters with the same
        // value.
        this.phoneValid = v;
    }

    public void setCodeValid(boolean v) {
        this.codeValid = v;
    }
}
