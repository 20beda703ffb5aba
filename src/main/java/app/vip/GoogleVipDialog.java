/*
 * Bottom-anchored purchase dialog that offers yearly and monthly subscriptions through
 * BillingManager and tells a ConfirmCallback the outcome when it closes. Callers use
 * showIfNotShowing, which posts creation to the main thread and treats the static instance field
 * as the "already open" flag until the view is destroyed. Each onStart places the window at the
 * bottom and wires the buttons and LiveData observers. The price observers fill the texts, and a
 * products emission sets purchased and dismisses. onDismiss then turns purchased into onConfirm or
 * onCancel.
 */
package app.vip;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import base.BaseActivity;
import app.callback.ConfirmCallback;
import app.ui.binding.VipDialogBinding;
import service.BillingManager;
import core.AppUtils;

import com.ixvivel.face3.R;

import java.util.List;

public class GoogleVipDialog extends DialogFragment {

    VipDialogBinding binding;
    /**
     * Non-null from showInternal until onDestroyView; showIfNotShowing returns early while it is
     * set.
     */
    static GoogleVipDialog instance;
    private ConfirmCallback listener;
    /**
     * Read only in onDismiss; it stays false unless onProductsLoaded ran, so the close button
     * leads to onCancel.
     */
    private boolean purchased;

    private void onYearlyClick(View v) {
        BillingManager.getInstance().purchase((AppCompatActivity) getActivity(), "yearly_vip");
    }

    private void onMonthlyClick(View v) {
        BillingManager.getInstance().purchase((AppCompatActivity) getActivity(), "monthly_vip");
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Any value from the getProducts LiveData, whatever it holds, counts as purchased here; the
     * following dismiss reaches onDismiss, which then calls onConfirm.
     */
    private void onProductsLoaded(List products) {
        purchased = true;
        dismiss();
    }

    private void showTrialPrice(String trialPrice) {
        // Every literal MONEY token in the resource text is replaced with the price string emitted
        // for that product.
        String text = getResources().getString(R.string.premium_trial_desc).replace("MONEY", trialPrice);
        binding.premiumTrialDesc.setText(text);
    }

    private void showMonthlyPrice(String monthlyPrice) {
        String text = getResources().getString(R.string.premium_subs_monthly).replace("MONEY", monthlyPrice);
        binding.subscribeMonthButton.setText(text);
    }

    /**
     * The field is set before show, so a later showIfNotShowing call sees the dialog as open.
     */
    private static void showInternal(ConfirmCallback handler, BaseActivity activity) {
        instance = new GoogleVipDialog();
        instance.listener = handler;
        instance.show(activity.getSupportFragmentManager(), "google vip dialog");
    }

    public static void showIfNotShowing(BaseActivity activity, ConfirmCallback handler) {
        if (instance != null) return;
        AppUtils.runOnMain(() -> showInternal(handler, activity));
    }

    @Override
    public int getTheme() {
        return R.style.google_vip_dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VipDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        configureWindow();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared when the view goes away rather than on dismiss, after which a new dialog can be
        // shown.
        instance = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            if (purchased) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
    }

    void bindListeners() {
        binding.continueTrialButton.setOnClickListener(this::onYearlyClick);
        binding.subscribeMonthButton.setOnClickListener(this::onMonthlyClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        // This fragment is the lifecycle owner, so values arrive only while it is started, and the
        // observers are dropped when it is destroyed.
        BillingManager.getInstance().getProducts().observe(this, this::onProductsLoaded);
        BillingManager.getInstance().getPrice("yearly_vip").observe(this, this::showTrialPrice);
        BillingManager.getInstance().getPrice("monthly_vip").observe(this, this::showMonthlyPrice);
    }

    void configureWindow() {
        Dialog dialog = getDialog();
        // With no dialog attached, the window settings are skipped.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
