/*
 * A login page that signs in with an email address and a code that the server sends to it. Two
 * text watchers keep emailValid and codeValid up to date; the send button follows the email, and
 * the login button becomes clickable only when both are valid. A successful send starts a resend
 * countdown that onDestroy cancels. Login goes through submitLogin, which shows the privacy
 * consent dialog when the shared agreement flag is off; handleLoginResult records consent and logs
 * in with the email and code it is given. The other button navigates to the remaining login
 * choices.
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

import com.priratra.globallibs.databinding.EmailLoginBinding;

import java.util.regex.Pattern;

import app.ui.dialog.LoginDialogFragment;
import app.ui.dialog.LoginDialogFragment.LoginViewModel;
import app.ui.dialog.PrivacyDialogHelper;
import app.session.SessionManager;
import app.res.ViewIds;

public class EmailLoginFragment extends BaseFragment {
    private EmailLoginBinding binding;
    /**
     * codeValid and emailValid are written by the text watchers and together decide whether the
     * login button takes taps.
     */
    private boolean codeValid;
    private boolean emailValid;
    /**
     * Holds the countdown from the latest successful send, so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    private LoginViewModel viewModel;

    public static void forwardLoginResult(EmailLoginFragment fragment, String email, String code, Object t) {
        fragment.handleLoginResult(email, code, t);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = EmailLoginBinding.inflate(inflater, container, false);

        // onViewCreated later replaces this with the value kept in the shared view model.
        binding.agreeView.setAgree(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the parent fragment, so the other login pages under that parent share the
        // agreed flag with this one.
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
        // Stops the resend countdown so it does not keep ticking after the fragment is gone; the
        // field stays null when no code was sent.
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

        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Validity is checked on the trimmed text, and the send button's enabled state
                // follows the email alone.
                emailValid = isValidEmail(s.toString().trim());
                binding.sendCodeButton.setEnabled(emailValid);
                setEmailValid(emailValid);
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
                // A code is valid at exactly 4 characters after trimming, so " 1234 " passes and
                // "123" fails; enabled follows the code alone, while updateSubmitState also
                // requires a valid email.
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

    private boolean isValidEmail(String email) {
        // 邮箱正则表达式
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        // The pattern is compiled again on each call, which means on every change to the email
        // text.
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(email).matches();
    }

    private void updateSubmitState() {
        // Clickable only when both fields are valid, so a 4-character code with a malformed email
        // leaves the button enabled but ignoring taps.
        binding.loginButton.setClickable(emailValid && codeValid);
    }

    private void onOptionClick(View v) {
        // Switches to the other ways to log in.
        NavHostFragment.findNavController(this).navigate(ViewIds.otherLoginDestination);
    }

    private void onSendCodeClick(View v) {
        // Only a valid email sends a code; the lambda passed on success stores the new countdown
        // for onDestroy, and () -> emailValid reads the field each time it is called rather than
        // the value at the tap.
        if (emailValid) {
            String email = binding.emailInput.getText().toString();
            // Once the server has sent the code, the button waits 60 s before the next one.
            SessionManager.getInstance().sendEmailCode(email, onSuccessOrShowError(
                    () -> countDownTimer = startCountdown(binding.sendCodeButton, () -> emailValid)));
        }
    }

    private void onLoginClick(View v) {
        submitLogin();
    }

    private void onAgreeClick(View v){
        // Flips the checkbox and mirrors the result into the view model so the other pages show
        // the same choice.
        binding.agreeView.setAgree(!binding.agreeView.isAgree());
        viewModel.agreed = binding.agreeView.isAgree();
    }

    private void handleLoginResult(String email, String code, Object t) {
        // Records consent in the view and the view model, then logs in with the email and code it
        // was handed rather than with the fields' current text.
        binding.agreeView.setAgree(true);
        viewModel.agreed = true;
        SessionManager.getInstance().loginWithEmail(email, code, closeOnLogin());
    }

    private void submitLogin() {
        // Both fields are read before the consent check, so the dialog's callback carries the
        // values typed at the moment of the tap.
        String email = binding.emailInput.getText().toString();
        String code = binding.codeInput.getText().toString();

        // Without agreement the consent dialog opens and the login waits on its callback.
        if (!binding.agreeView.isAgree()) {
            new PrivacyDialogHelper().showConsentDialog(getActivity(), new EmailLoginCallback(this, email, code));
            return;
        }
        SessionManager.getInstance().loginWithEmail(email, code, closeOnLogin());
    }

    /**
     * The text watchers assign these fields directly and then call these setters with the same
     * value.
     */
    public void setEmailValid(boolean v) {
        this.emailValid = v;
    }

    public void setCodeValid(boolean v) {
        this.codeValid = v;
    }
}
