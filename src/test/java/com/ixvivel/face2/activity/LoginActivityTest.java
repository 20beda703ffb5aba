package com.ixvivel.face2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.ixvivel.face3.R;
import com.priratra.globallibs.ui.fragment.ChinaLoginFragment;
import com.priratra.globallibs.ui.fragment.PhoneLoginFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionManager;
import testing.AppTestCase;

public class LoginActivityTest extends AppTestCase {
    private static final String PHONE = "13800000000";

    /** The login page that the dialog's navigation host shows now. */
    private static Fragment page(LoginActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("login");
        NavHostFragment host = (NavHostFragment) dialog.getChildFragmentManager().findFragmentById(R.id.navHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the phone page from the first login page, as a user does. */
    private static Fragment phonePage(LoginActivity activity) {
        idle();
        Fragment first = page(activity);
        assertTrue(first instanceof ChinaLoginFragment);
        first.requireView().findViewById(R.id.optionButton).performClick();
        idle();
        Fragment phone = page(activity);
        assertTrue(phone instanceof PhoneLoginFragment);
        return phone;
    }

    private static void sendCode(View page, String phone) {
        ((EditText) page.findViewById(R.id.phoneInput)).setText(phone);
        View send = page.findViewById(R.id.sendCodeButton);
        assertTrue(send.isEnabled());
        send.performClick();
        waitFor(() -> !send.isEnabled());
    }

    @Test
    public void phoneLoginFromSettingsShowsTheUser() {
        SettingActivity settings = start(SettingActivity.class);
        waitFor(() -> SessionManager.getInstance().isInitDone());
        TextView name = settings.findViewById(R.id.user_name);
        assertEquals(settings.getString(R.string.Sign_up_Log_in), name.getText().toString());
        name.performClick();
        Intent next = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = start(LoginActivity.class, next).get();
        View page = phonePage(login).requireView();
        sendCode(page, PHONE);
        ((EditText) page.findViewById(R.id.codeInput)).setText(server.lastSmsCode(PHONE));
        View button = page.findViewById(R.id.loginButton);
        assertTrue(button.isEnabled() && button.isClickable());
        button.performClick();
        waitFor(login::isFinishing);

        assertEquals(server.uidByPhone(PHONE), SessionManager.getInstance().getUid());
        waitFor(() -> PHONE.equals(name.getText().toString()));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void wechatLoginTellsTheUserWhenWechatIsMissing() {
        LoginActivity login = start(LoginActivity.class);
        idle();
        page(login).requireView().findViewById(R.id.loginButton).performClick();
        idle();
        assertEquals(login.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void phonePageRefusesABadNumberAndAWrongCode() {
        LoginActivity login = start(LoginActivity.class);
        View page = phonePage(login).requireView();
        ((EditText) page.findViewById(R.id.phoneInput)).setText("1380000000");
        assertFalse(page.findViewById(R.id.sendCodeButton).isEnabled());

        ((EditText) page.findViewById(R.id.phoneInput)).setText("23800000000");
        page.findViewById(R.id.sendCodeButton).performClick();
        waitFor(() -> login.getString(R.string.errcode_10003).equals(ShadowToast.getTextOfLatestToast()));

        sendCode(page, PHONE);
        String wrong = server.lastSmsCode(PHONE).equals("0000") ? "1111" : "0000";
        ((EditText) page.findViewById(R.id.codeInput)).setText(wrong);
        page.findViewById(R.id.loginButton).performClick();
        waitFor(() -> login.getString(R.string.errcode_10002).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void phoneLoginWithoutConsentAsksFirst() {
        LoginActivity login = start(LoginActivity.class);
        View page = phonePage(login).requireView();
        page.findViewById(R.id.agreeView).performClick();
        sendCode(page, PHONE);
        ((EditText) page.findViewById(R.id.codeInput)).setText(server.lastSmsCode(PHONE));
        page.findViewById(R.id.loginButton).performClick();
        idle();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
        assertTrue(server.requests("/user/PhoneLogin").isEmpty());

        consent.findViewById(R.id.positiveButton).performClick();
        waitFor(login::isFinishing);
        assertEquals(server.uidByPhone(PHONE), SessionManager.getInstance().getUid());
        assertEquals(1, server.requests("/user/PhoneLogin").size());
    }
}
