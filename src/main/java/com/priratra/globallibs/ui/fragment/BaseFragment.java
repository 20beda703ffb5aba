package com.priratra.globallibs.ui.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvivel.face3.R;

import java.util.function.BooleanSupplier;

import app.callback.HttpCallback;
import app.ui.dialog.ToastUtils;

/**
 * Base class of the login pages.
 */
public class BaseFragment extends Fragment {

    /** For a login request: once logged in the login screen closes; a failure shows its message. */
    protected <T> HttpCallback<T> closeOnLogin() {
        return onSuccessOrShowError(() -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /** For a request of a login page: success runs onSuccess; a failure shows its message. */
    protected <T> HttpCallback<T> onSuccessOrShowError(Runnable onSuccess) {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T result) {
                onSuccess.run();
            }

            @Override
            public void onFailure(Object error) {
                ToastUtils.showErrorFrom(getActivity(), error);
            }
        };
    }

    /** Once a code is sent, its button waits 60 s before the next one, counting down on it. */
    protected CountDownTimer startCountdown(TextView sendCodeButton, BooleanSupplier inputValid) {
        sendCodeButton.setEnabled(false);
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                sendCodeButton.setText(R.string.Obtaining_verification_code);
                sendCodeButton.setEnabled(inputValid.getAsBoolean());
            }
        }.start();
    }
}
