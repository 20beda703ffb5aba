package com.ixvivel.face2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixvivel.face3.R;
import com.priratra.globallibs.ui.fragment.ChinaLoginFragment;
import com.priratra.globallibs.ui.fragment.EmailLoginFragment;
import com.priratra.globallibs.ui.fragment.GlobalLoginFragment;
import com.priratra.globallibs.ui.fragment.PhoneLoginFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionManager;
import core.AppContext;
import testing.AppTestCase;

public class LoginActivityTest extends AppTestCase {
    private static final String PHONE = "13800000000";

    /** The login page that the dialog's navigation host shows now. */
    private static Fragment page(LoginActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("login");
        NavHostFragment host = (NavHostFragment) dialog.getChildFragmentManager().findFragmentById(R.id.navHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a button of the page that shows now and returns the page that shows then. */
    private static Fragment tap(LoginActivity activity, int button) {
        page(activity).requireView().findViewById(button).performClick();
        idle();
        return page(activity);
    }

    /** The back key, pressed and released inside the login dialog. */
    private static void pressBack(LoginActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("login");
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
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

    @Test
    public void eachButtonOpensItsPage() {
        LoginActivity login = start(LoginActivity.class);
        phonePage(login);
        assertTrue(tap(login, R.id.optionButton) instanceof GlobalLoginFragment);
        assertTrue(tap(login, R.id.optionButton) instanceof PhoneLoginFragment);
        tap(login, R.id.optionButton);
        assertTrue(tap(login, R.id.extraOptionButton) instanceof EmailLoginFragment);
        assertTrue(tap(login, R.id.optionButton) instanceof GlobalLoginFragment);
    }

    @Test
    public void backKeyReturnsToThePageBeforeAndClosesOnTheFirstPage() {
        LoginActivity login = start(LoginActivity.class);
        phonePage(login);
        pressBack(login);
        assertTrue(page(login) instanceof ChinaLoginFragment);
        assertFalse(login.isFinishing());
        pressBack(login);
        assertTrue(login.isFinishing());
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void emailAndItsCodeLogTheUserInAndAMalformedAddressIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        idle();
        View page = tap(login, R.id.extraOptionButton).requireView();
        EditText email = page.findViewById(R.id.emailInput);
        View send = page.findViewById(R.id.sendCodeButton);
        email.setText("user@example");
        assertFalse(send.isEnabled());
        ((EditText) page.findViewById(R.id.codeInput)).setText("1234");
        assertFalse(page.findViewById(R.id.loginButton).isClickable());

        email.setText("user@example.com");
        send.performClick();
        waitFor(() -> !send.isEnabled());
        ((EditText) page.findViewById(R.id.codeInput)).setText(server.lastEmailCode("user@example.com"));
        page.findViewById(R.id.loginButton).performClick();
        waitFor(login::isFinishing);
        assertEquals(server.uidByEmail("user@example.com"), SessionManager.getInstance().getUid());
    }

    @Test
    public void numberOfAnotherAccountAsksToSwitchAndOnlyYesSwitches() {
        int other = server.addUser(PHONE, null);
        int device = deviceLogin();
        LoginActivity login = start(LoginActivity.class);
        View page = phonePage(login).requireView();
        for (boolean yes : new boolean[]{false, true}) {
            sendCode(page, PHONE);
            ((EditText) page.findViewById(R.id.codeInput)).setText(server.lastSmsCode(PHONE));
            page.findViewById(R.id.loginButton).performClick();
            assertEquals(login.getString(R.string.choiceTextType2), answerAccountSwitch(login, yes));
            if (!yes) {
                assertEquals(device, SessionManager.getInstance().getUid());
                assertFalse(login.isFinishing());
                // the next code can be asked for once the countdown ends
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            }
        }
        waitFor(login::isFinishing);
        assertEquals(other, SessionManager.getInstance().getUid());
        assertEquals(2, server.requests("/user/PhoneBindLogin").size());
    }

    @Test
    public void googleSignInOnTheOtherWaysPageNeedsConsentAndLeavesASession() {
        GoogleSignIn.setAccountForTest(new GoogleSignInAccount("user@example.com"));
        LoginActivity login = start(LoginActivity.class);
        phonePage(login);
        View page = tap(login, R.id.optionButton).requireView();
        page.findViewById(R.id.agreeView).performClick();
        page.findViewById(R.id.loginButton).performClick();
        idle();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals(null, shadowOf(login).getNextStartedActivityForResult());

        consent.findViewById(R.id.positiveButton).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        waitFor(login::isFinishing);
        assertEquals(server.uidByUuid(AppContext.getUuid()), SessionManager.getInstance().getUid());
    }
}
