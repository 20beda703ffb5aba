package com.ixvivel.face2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvivel.face3.R;
import com.priratra.globallibs.ui.activities.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callback.HttpCallback;
import app.session.SessionManager;
import core.AppContext;
import testing.AppTestCase;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest extends AppTestCase {
    /** Logs in the WeChat account of wxCode through the app's session, as WXEntryActivity does. */
    private static void loginWithWechat(String wxCode) {
        SessionManager.getInstance().loginWithWechat(wxCode, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isNew) {
            }
        });
        waitFor(() -> SessionManager.getInstance().isLoggedIn());
    }

    private static View dialogButton(SettingActivity activity, String tag, int id) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog);
        return dialog.requireView().findViewById(id);
    }

    @Test
    public void showsUserNameAvatarVipAndVersion() throws Exception {
        int uid = server.addUser(null, "wx-vip");
        server.setVip(uid, true);
        loginWithWechat("wx-vip");
        SettingActivity settings = start(SettingActivity.class);

        assertEquals(String.valueOf(uid), ((TextView) settings.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.vipTag).getVisibility());
        String vipText = ((TextView) settings.findViewById(R.id.vip_time)).getText().toString();
        assertTrue(vipText, vipText.startsWith("VIP 20"));
        String version = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) settings.findViewById(R.id.version_name)).getText().toString());
        ImageView head = settings.findViewById(R.id.head);
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable);
        Bitmap avatar = ((BitmapDrawable) head.getDrawable()).getBitmap();
        int pixel = avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2);
        assertTrue(Color.blue(pixel) > 180 && Color.red(pixel) < 100);
    }

    @Test
    public void notVipHidesTheVipState() {
        loginWithWechat("wx-plain");
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.vipTag).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.vip_time).getVisibility());
    }

    @Test
    public void logoutAsksThenSignsOut() {
        loginWithWechat("wx-out");
        int uid = SessionManager.getInstance().getUid();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        settings.findViewById(R.id.logout).performClick();
        dialogButton(settings, "ConfirmDialogFragment", R.id.cancelButton).performClick();
        idle();
        assertTrue(SessionManager.getInstance().isLoggedIn());

        // The screen made anew (turned, say) while it asks: the question closes, nobody is signed out.
        settings.findViewById(R.id.logout).performClick();
        idle();
        settings = controller.recreate().get();
        idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment"));
        assertTrue(SessionManager.getInstance().isLoggedIn());

        settings.findViewById(R.id.logout).performClick();
        dialogButton(settings, "ConfirmDialogFragment", R.id.confirmButton).performClick();
        idle();
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertEquals(settings.getString(R.string.Sign_up_Log_in),
                ((TextView) settings.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.logout).getVisibility());
        assertTrue(server.uids().contains(uid));
    }

    @Test
    public void accountCancelAsksThenDeletesTheAccount() {
        loginWithWechat("wx-cancel");
        int uid = SessionManager.getInstance().getUid();
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.cancel).performClick();
        View confirm = dialogButton(settings, "ConfirmDialogFragment", R.id.confirmButton);
        assertTrue(server.requests("/user/CancelAccount").isEmpty());
        confirm.performClick();
        waitFor(() -> !SessionManager.getInstance().isLoggedIn());
        assertFalse(server.uids().contains(uid));
        assertEquals(HomeActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertEquals(settings.getString(R.string.thank_you_for_you_use), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementPrivacyAndFeedbackOpenTheirPages() {
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.user_agreement).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        assertEquals(AppContext.getUserAgreementUrl(),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.closeButton).performClick();

        settings.findViewById(R.id.privacy_policy).performClick();
        page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        assertEquals(AppContext.getPrivacyPolicyUrl(),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        settings.findViewById(R.id.user_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }
}
