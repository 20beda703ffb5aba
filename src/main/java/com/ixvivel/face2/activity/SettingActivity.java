/*
 * Shows the signed-in user's name, avatar and membership state, plus entries for the agreement,
 * privacy policy, feedback, membership center, sign-out and account cancellation. refreshUserUi
 * sets every session-dependent view from SessionManager; it runs on creation, after a local
 * sign-out, and when results arrive for request codes 101 and 103. Sign-out and cancellation both
 * go through a confirmation dialog. Cancellation first asks the server to delete the account, and
 * only on success clears the local session and opens the home page. Tapping the name or avatar
 * opens login only while signed out.
 */
package com.ixvivel.face2.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.ixvivel.face3.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.priratra.globallibs.ui.activities.FeedbackActivity;

import app.session.AppConfig;

import app.session.SessionManager;

import app.member.UserInfo;

import app.flow.NavigationHelper;

import app.ui.binding.ActivitySettingBinding;

import app.ui.dialog.MessageDialogFragment;

import app.ui.dialog.ToastUtils;

import app.ui.dialog.WebPageDialog;

import app.callback.ConfirmCallback;

import app.callback.ConfirmCallbacks;

import app.callback.HttpCallback;

import app.event.Event;

import config.DebugConfig;

/**
 * 个人中心页面。
 * <p>
 * 展示用户信息和功能入口（协议、隐私政策、反馈、登出、销号等），
 * 并在结果返回时刷新用户信息界面。
 */
public class SettingActivity extends base.BaseActivity {
    private ActivitySettingBinding binding;

    /** 弹出确认框，确认后调用接口销毁账号并退出登录。 */
    private void confirmCancelAccount() {
        MessageDialogFragment.showMessage(getString(R.string.are_you_sure_log_out), this,
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The server call comes first; a failure only shows the error and leaves
                        // the user signed in.
                        SessionManager.getInstance().cancelAccount(new HttpCallback<Boolean>() {
                            @Override
                            public void onFailure(Object error) {
                                ToastUtils.showErrorFrom(SettingActivity.this, error);
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                // Local logout runs only after the server reports success, and the
                                // home page is then opened over this screen.
                                SessionManager.getInstance().logout();
                                NavigationHelper.getInstance().openHome(SettingActivity.this);
                                showToast(getString(R.string.thank_you_for_you_use));
                            }
                        });
                    }

                    @Override
                    public void onFailure(Object error) {
                        // Here this refers to the anonymous ConfirmCallback, not to the activity.
                        ConfirmCallbacks.handleFailure(this, error);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** 启动意见反馈页面。 */
    private void openFeedback() {
        FeedbackActivity.start(this);
    }

    /** 打开会员中心入口。 */
    private void openVipCenter() {
        NavigationHelper.getInstance().requestFreeUse(this, false, null);
    }

    /**
     * 注册页面返回时的回调，在结果返回后刷新用户信息界面。
     */
    private void registerResultCallbacks() {
        // Both request codes lead to the same refresh, so whichever result arrives, the header is
        // rebuilt from the current session.
        registerCallback(101, this::onProfileResult);
        registerCallback(103, this::onLoginResult);
    }

    /** 监听器绑定，刷新用户 UI 并设置各按钮点击回调。 */
    private void bindListeners() {
        binding.myGetVipCenter.setOnClickListener(this::onVipCenterClick);
        binding.userAgreement.setOnClickListener(this::onUserAgreementClick);
        binding.privacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
        binding.userFeedback.setOnClickListener(this::onFeedbackClick);
        binding.cancel.setOnClickListener(this::onCancelAccountClick);
        binding.logout.setOnClickListener(this::onSignOutClick);
        binding.userName.setOnClickListener(this::onUserNameClick);
        binding.head.setOnClickListener(this::onAvatarClick);
        binding.back.setOnClickListener(this::onBackClick);
        // The version label is set only once, here; refreshUserUi does not touch it.
        binding.versionName.setText(AppConfig.getInstance().getVersionName());
        binding.btnHome.setOnClickListener(this::onCloseClick);
        // Called last so that every view it changes already has its state, and the first frame
        // shows the current session.
        refreshUserUi();
    }

    /** 请求码 101 的结果回调，刷新用户信息界面。 */
    private void onProfileResult(Event result) {
        refreshUserUi();
    }

    /** 请求码 103 的结果回调，刷新用户信息界面。 */
    private void onLoginResult(Event result) {
        refreshUserUi();
    }

    /** 会员中心按钮点击回调。 */
    private void onVipCenterClick(View view) {
        openVipCenter();
    }

    /** 用户协议按钮点击回调。 */
    private void onUserAgreementClick(View view) {
        openUserAgreement();
    }

    /** 隐私政策按钮点击回调。 */
    private void onPrivacyPolicyClick(View view) {
        openPrivacyPolicy();
    }

    /** 意见反馈按钮点击回调。 */
    private void onFeedbackClick(View view) {
        openFeedback();
    }

    /** 注销按钮点击回调。 */
    private void onCancelAccountClick(View view) {
        confirmCancelAccount();
    }

    /** 退出登录按钮点击回调。 */
    private void onSignOutClick(View view) {
        confirmSignOut();
    }

    /** 用户名区域点击回调，未登录时跳转登录。 */
    private void onUserNameClick(View view) {
        requireLogin();
    }

    /** 头像区域点击回调，未登录时跳转登录。 */
    private void onAvatarClick(View view) {
        requireLogin();
    }

    /** 返回按钮点击回调，关闭当前页面。 */
    private void onBackClick(View view) {
        finish();
    }

    /** 首页按钮点击回调，关闭当前页面。 */
    private void onCloseClick(View view) {
        finish();
    }

    /** 未登录时跳转到登录页面。 */
    private void requireLogin() {
        // When the user is already signed in, the tap does nothing.
        if (!SessionManager.getInstance().isLoggedIn()) {
            NavigationHelper.getInstance().openLogin(this);
        }
    }

    /** 弹出确认框，确认后本地登出并刷新界面。 */
    private void confirmSignOut() {
        MessageDialogFragment.showMessage(getString(R.string.confirm_logging_out), this,
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        SessionManager.getInstance().logout();
                        // refreshUserUi would hide this button anyway once signed out; it also
                        // hides the cancel button and resets the name, tags and avatar.
                        binding.logout.setVisibility(View.GONE);
                        refreshUserUi();
                    }

                    @Override
                    public void onFailure(Object error) {
                        ConfirmCallbacks.handleFailure(this, error);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** 打开隐私政策页面。 */
    private void openPrivacyPolicy() {
        WebPageDialog.getInstance().showPrivacyPolicy(this);
    }

    /** 打开用户协议页面。 */
    private void openUserAgreement() {
        WebPageDialog.getInstance().showUserAgreement(this);
    }

    /** 根据会话状态刷新用户信息界面。 */
    private void refreshUserUi() {
        // The bottom navigation is visible only while DebugConfig reports debug mode.
        if (DebugConfig.getInstance().isDebug()) {
            binding.bottomNav.setVisibility(View.VISIBLE);
        } else {
            binding.bottomNav.setVisibility(View.GONE);
        }
        // Every branch below assigns req, so the shared call after the branches always has a
        // request. The headimg drawable is also passed to placeholder.
        RequestBuilder<Drawable> req;

        // Signed in: the header shows the display name, shows the membership tag and time only
        // when memberInfo is set, and loads the remote avatar unless headUrl is empty.
        if (SessionManager.getInstance().isLoggedIn()) {
            UserInfo userInfo = SessionManager.getInstance().getUserInfo();
            binding.userName.setText(userInfo.getDisplayName());
            if (userInfo.memberInfo == null) {
                binding.vipTag.setVisibility(View.GONE);
                binding.vipTime.setVisibility(View.GONE);
            } else {
                binding.vipTag.setVisibility(View.VISIBLE);
                binding.vipTime.setVisibility(View.VISIBLE);
                binding.vipTime.setText(SessionManager.getInstance().getUserInfo().getVipInfoText());
            }
            // headUrl must be non-null here; an empty string falls back to the bundled headimg
            // drawable.
            if (!userInfo.headUrl.isEmpty()) {
                req = Glide.with(this)
                        .load(userInfo.headUrl);
            } else {
                req = Glide.with(this)
                        .load(R.drawable.headimg);
            }
        } else {
            // Signed out: a sign-up prompt replaces the name and the membership center entry is
            // made visible. The signed-in branch leaves that entry as it was.
            binding.userName.setText(R.string.Sign_up_Log_in);
            binding.vipTag.setVisibility(View.GONE);
            binding.vipTime.setVisibility(View.GONE);
            binding.myGetVipCenter.setVisibility(View.VISIBLE);
            req = Glide.with(this)
                    .load(R.drawable.headimg);
        }
        // Loading into binding.head replaces any earlier Glide request for that view, so repeated
        // refreshes do not stack image loads.
        req.placeholder(R.drawable.headimg)
                .into(binding.head);

        // Sign-out and cancellation are offered only while a session exists, since both confirm
        // flows act on one.
        if (SessionManager.getInstance().isLoggedIn()) {
            binding.logout.setVisibility(View.VISIBLE);
            binding.cancel.setVisibility(View.VISIBLE);
        } else {
            binding.logout.setVisibility(View.GONE);
            binding.cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // In debug mode the close animation is suppressed; this also covers the back and home
        // buttons, which both call finish.
        if (DebugConfig.getInstance().isDebug()) {
            overridePendingTransition(0, 0);
        }
    }

    /** Activity 创建入口，初始化 ViewBinding 和事件监听。 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before bindListeners, which sets listeners and runs the first
        // refresh on these views; result callbacks are registered after that.
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupStatusBar(true, binding.statusBar);
        bindListeners();
        registerResultCallbacks();
    }
}
