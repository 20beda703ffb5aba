/*
 * Lets a user bind a phone number to the account in two steps: request an SMS code for the typed
 * number, then submit the number with that code. While typing, the code button becomes usable only
 * at exactly 11 characters, and a click checks the number against the mainland pattern before
 * SessionManager sends the code. A successful send starts a 60-second countdown on a background
 * thread, which shares countdownSeconds and counting with the UI thread and posts each tick to it.
 * Submitting checks the number again, requires a non-empty code, and closes the page once
 * bindPhone succeeds.
 */
package com.ixvivel.face2.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixvivel.face3.R;

import app.session.SessionManager;

import app.ui.binding.PhoneBinding;

import app.ui.dialog.ToastUtils;

import base.BaseActivity;

import app.callback.HttpCallback;

import java.util.regex.Pattern;

/**
 * 手机绑定页面。
 * <p>
 * 用户输入手机号码并请求验证码，随后利用会话
 * 管理器将手机号绑定到当前账户。
 */
public class PhoneActivity extends BaseActivity {
    private PhoneBinding binding;
    private Boolean phoneValid = false;
    /**
     * Seconds left in the current countdown. runCountdown decrements it on its own thread and
     * resetSendButton restores it to 60, which matches the "60s" label set in showCountdownStart.
     */
    private int countdownSeconds = 60;
    /**
     * True from the start of a countdown until resetSendButton, so a second code sent meanwhile
     * starts no second countdown.
     */
    private boolean counting = false;

    /** 校验输入手机号，校验通过后再请求发送验证码。 */
    private void validateAndRequestCode() {
        // Unlike submitPhoneBinding, this uses the untrimmed text, so a number with surrounding
        // spaces fails here and shows the incorrect-number toast.
        phoneValid = isValidPhone(binding.edtAccount.getText().toString());
        if (phoneValid) {
            requestVerificationCode();
        } else {
            ToastUtils.showToastOnUiThread(this, getString(R.string.The_phone_number_is_incorrect));
        }
    }

    /** 请求后台发送验证码短信。 */
    private void requestVerificationCode() {
        SessionManager.getInstance().sendSmsCode(binding.edtAccount.getText().toString(), new HttpCallback<String>() {
            @Override
            public void onFailure(Object error) {
                ToastUtils.showErrorFrom(PhoneActivity.this, error);
            }

            @Override
            public void onSuccess(String result) {
                // A failed send only shows the error and starts no countdown, so the user can ask
                // again at once.
                startCountdown();
            }
        });
    }

    /** 监听器绑定手机号按钮、发送验证码、返回按钮和输入框变化。 */
    private void bindListeners() {
        binding.btnLoginPhone.setOnClickListener(this::onSubmitClick);
        binding.btnGetvcode.setOnClickListener(this::onRequestCodeClick);
        binding.toolbarBindingMobilePhone.setNavigationOnClickListener(this::onBackClick);
        binding.edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length alone decides the button state here; the full pattern check waits for the
                // click. For example, 10 digits leave the button gray and unclickable, and the
                // 11th digit turns it blue and clickable.
                if (s.length() == 11) {
                    binding.btnGetvcode.setBackground(getDrawable(R.drawable.btn_bg_bule));
                    binding.btnGetvcode.setClickable(true);
                    // Context.getColor(int) exists only from API 23 (M), so older devices keep
                    // their current text color and only the background changes.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        return;
                    }
                    binding.btnGetvcode.setTextColor(getColor(R.color.white));
                } else {
                    binding.btnGetvcode.setBackground(getDrawable(R.drawable.btn_shape_gray));
                    binding.btnGetvcode.setClickable(false);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        return;
                    }
                    binding.btnGetvcode.setTextColor(getColor(R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** 绑定手机号按钮点击回调，提交手机号和验证码。 */
    private void onSubmitClick(View view) {
        submitPhoneBinding();
    }

    /** 获取验证码按钮点击回调，先校验手机号再请求验证码。 */
    private void onRequestCodeClick(View view) {
        validateAndRequestCode();
    }

    /** 返回按钮点击回调，关闭当前页面。 */
    private void onBackClick(View view) {
        closeActivity();
    }

    /** 同步更新 UI 显示倒计时开始状态。 */
    private void showCountdownStart() {
        // Disabling the button, rather than only making it unclickable, keeps it from acting
        // during the countdown even if typing makes it clickable again.
        binding.btnGetvcode.setEnabled(false);
        binding.btnGetvcode.setText("60s");
    }

    /** 同步更新 UI 刷新倒计时剩余秒数。 */
    private void updateCountdownText() {
        // The countdown thread keeps running after onDestroy sets binding to null, so each posted
        // update must check for it.
        if (binding != null) {
            binding.btnGetvcode.setText(countdownSeconds + "s");
        }
    }

    /** 同步更新 UI 恢复发送验证码按钮文案和可点击状态。 */
    private void resetSendButton() {
        // If binding is already null, both the counter and the flag are left as they are.
        if (binding != null) {
            binding.btnGetvcode.setEnabled(true);
            binding.btnGetvcode.setText(R.string.Obtaining_verification_code);
            countdownSeconds = 60;
            counting = false;
        }
    }

    /** 后台线程中循环更新倒计时，每秒通过主线程刷新 UI。 */
    private void runCountdown() {
        // Each pass sleeps one second, then decrements and posts the new label. Starting from 60,
        // the button reads 59s after one second and 0s after sixty, then the loop ends and the
        // reset is posted.
        while (countdownSeconds > 0) {
            try {
                Thread.sleep(1000);
                countdownSeconds--;
                runOnUiThread(this::updateCountdownText);
            } catch (InterruptedException e) {
                // An interrupt skips that pass's decrement but does not stop the loop, so the
                // countdown still runs down to zero.
                e.printStackTrace();
            }
        }
        runOnUiThread(this::resetSendButton);
    }

    /** 校验手机号和验证码，通过后调用接口绑定手机号。 */
    private void submitPhoneBinding() {
        // Both inputs are trimmed, so a code made only of spaces counts as empty and is rejected
        // before any request is sent.
        String phone = binding.edtAccount.getText().toString().trim();
        String code = binding.edtVerificationCode.getText().toString().trim();
        phoneValid = isValidPhone(phone);
        if (!phoneValid) {
            showToastResource(R.string.please_enter_correct_phone_number);
        } else if (code.equals("")) {
            showToast(getString(R.string.please_enter_verification_code));
        } else {
            SessionManager.getInstance().bindPhone(phone, code, new HttpCallback<Boolean>() {
                @Override
                public void onFailure(Object error) {
                    ToastUtils.showErrorFrom(PhoneActivity.this, error);
                }

                @Override
                public void onSuccess(Boolean result) {
                    showToast(getString(R.string.bind_success));
                    // Finishing only on success keeps the page open, with its inputs, after a
                    // failed bind.
                    finish();
                }
            });
        }
    }

    /** 切换到主线程显示倒计时开始状态，并在后台线程启动倒计时。 */
    private void startCountdown() {
        if (counting) {
            return;
        }
        // Set before the thread starts; resetSendButton clears it on the UI thread when the
        // countdown ends.
        counting = true;
        // runOnUiThread lets this method run from whatever thread delivers the HTTP success
        // callback.
        runOnUiThread(this::showCountdownStart);
        new Thread(this::runCountdown).start();
    }

    /** 关闭当前页面并返回上一页。 */
    private void closeActivity() {
        finish();
    }

    /** 使用正则表达式校验手机号码是否符合中国大陆手机号格式。 */
    public Boolean isValidPhone(String phone) {
        // Matches the whole string as a three-digit prefix plus exactly 8 digits, so valid input
        // is 11 digits long. For example, "13800000000" passes, while a 10- or 12-digit string
        // fails. The prefixes are those the feedback page accepts, 16x and 19x among them.
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[01456879])|(15[0-35-9])|(16[2567])|(17[0-8])|(18[0-9])|(19[0-35-9]))\\d{8}$");
        return pattern.matcher(phone).matches();
    }

    /** Activity 创建入口，初始化 ViewBinding 和事件监听。 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before bindListeners, which reads its views.
        binding = PhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupStatusBar(true, binding.statusBar);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
