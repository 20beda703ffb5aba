/*
 * Launch screen that waits for its startup steps to finish before it opens the home screen and
 * closes. Each step adds one to pendingCount before it starts and calls tryFinish when it is done,
 * so the last step to complete triggers navigation. The steps are the session-init wait plus one
 * more: the consent dialog if privacy terms are not yet accepted, or otherwise a splash ad unless
 * the channel matches the excluded value. onCreate closes at once when this activity is not the
 * root of its task.
 */
package com.ixvivel.face2;

import android.os.Bundle;
import android.view.View;

import com.ixvivel.face3.R;

import core.AppContext;
import core.Prefs;

import session.AdController;
import app.session.SessionManager;

import app.ui.dialog.PrivacyDialogHelper;

import app.flow.LaunchCallback;
import app.flow.NavigationHelper;

import app.event.Event;

import callbacks.AdCallback;
import callbacks.AdCallbacks;

import privacy.PrivacyItem;

import base.BaseActivity;

public class LaunchActivity extends BaseActivity {

    // Startup steps that still have to finish before the home screen opens
    private int pendingCount = 0;

    /**
     * Seeds free_uses with 3 only when the key is absent, so an existing count survives later
     * launches. The init step is counted here; it completes at once if the session is already
     * initialized, and otherwise waitForResult delivers the event to onInitDone.
     */
    private void init() {
        if (!Prefs.hasKey("free_uses")) {
            Prefs.putInt("free_uses", 3);
        }

        pendingCount++;
        if (SessionManager.getInstance().isInitDone()) {
            tryFinish();
        } else {
            waitForResult(100, (result) -> {
                onInitDone(result);
            });
        }
    }

    /**
     * Static entry point through which the consent callback reports back; the call completes the
     * consent step.
     */
    public static void deliverResult(LaunchActivity activity, Object result) {
        activity.onConsentGiven(result);
    }

    private void onConsentGiven(Object result) {
        tryFinish();
    }

    /**
     * The excluded channel adds no step, so only the init step is awaited. Otherwise the ad step
     * completes on either a result or an error, while close and show events go to AdCallbacks.
     */
    private void showSplashAd() {
        if (!AppContext.channel.equals("huawei")) {
            pendingCount++;

            AdCallback callback = new AdCallback() {
                @Override
                public void onResult(int unitId, String code) {
                    tryFinish();
                }

                @Override
                public void onError(int unitId, String code) {
                    tryFinish();
                }

                @Override
                public void onClosed() {
                    AdCallbacks.notifyClosed(this);
                }

                @Override
                public void onShow() {
                    AdCallbacks.notifyShown(this);
                }
            };
            AdController.getInstance().showAd("YOUR_LAUNCH_AD_SLOT_ID", false, this, callback);
        }
    }

    /**
     * Example for a returning user on a non-excluded channel: showSplashAd raises the count to 1
     * and init raises it to 2. If init is already done, tryFinish drops it to 1 and returns. The
     * ad result then drops it to 0 and the home screen opens.
     */
    private void tryFinish() {
        pendingCount -= 1;
        if (pendingCount > 0) return;
        NavigationHelper.getInstance().openHome(this);
        finish();
    }

    private void onInitDone(Event result) {
        tryFinish();
    }

    /**
     * The consent step asks about three items and passes a LaunchCallback bound to this activity;
     * the count is raised before the dialog is requested.
     */
    private void showConsentDialog() {
        pendingCount++;

        PrivacyItem[] items = new PrivacyItem[3];
        items[0] = PrivacyItem.USER_AGREEMENT;
        items[1] = PrivacyItem.PRIVACY_POLICY;
        items[2] = PrivacyItem.PERSONAL_INFO;

        LaunchCallback callback = new LaunchCallback(this);
        PrivacyDialogHelper.requestPrivacyConsent(this, items, R.drawable.logo, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_main);

        // 全屏显示
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        // When this activity is not the root of its task it closes before any step is counted, so
        // no ad, dialog or navigation runs.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        if (SessionManager.getInstance().isPrivacyAccepted()) {
            showSplashAd();
        } else {
            showConsentDialog();
        }

        // init runs after the branch, so its step is counted alongside the ad or consent step.
        init();
    }

}
