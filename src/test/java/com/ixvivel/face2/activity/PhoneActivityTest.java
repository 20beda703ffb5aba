package com.ixvivel.face2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixvivel.face3.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.callback.SuccessCallback;
import app.session.SessionManager;
import testing.AppTestCase;

public class PhoneActivityTest extends AppTestCase {
    /** A number with one of the newer prefixes (16x, 19x). */
    private static final String PHONE = "19912345678";
    private ActivityController<PhoneActivity> controller;

    /** The countdown thread outlives the test: it is run out, and a destroyed page ignores its updates. */
    @After
    public void destroy() throws Exception {
        if (controller == null) return;
        finishRequests();
        java.lang.reflect.Field seconds = PhoneActivity.class.getDeclaredField("countdownSeconds");
        seconds.setAccessible(true);
        seconds.setInt(controller.get(), 0);
        controller.destroy();
    }

    /** A device signed in by uuid, as a paid action leaves it, opens the phone page. */
    private PhoneActivity open() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        SessionManager.getInstance().ensureLoggedIn(new SuccessCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean loggedIn) {
            }
        });
        waitFor(() -> SessionManager.getInstance().getUserInfo() != null);
        controller = Robolectric.buildActivity(PhoneActivity.class).setup();
        return controller.get();
    }

    private static TextView view(PhoneActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(int res) {
        return context().getString(res);
    }

    @Test
    public void numberGetsCodeAndCountdownThenCodeBindsThePhone() {
        PhoneActivity activity = open();
        TextView send = view(activity, R.id.btn_getvcode);
        view(activity, R.id.edt_account).setText(PHONE);
        send.performClick();
        waitFor(() -> "59s".contentEquals(send.getText()));
        assertFalse(send.isEnabled());

        view(activity, R.id.edt_verification_code).setText(server.lastSmsCode(PHONE));
        view(activity, R.id.btn_login_phone).performClick();
        waitFor(activity::isFinishing);
        assertEquals(text(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        assertEquals(SessionManager.getInstance().getUid(), server.uidByPhone(PHONE));
        assertEquals(PHONE, SessionManager.getInstance().getUserInfo().phone);
    }

    @Test
    public void wrongNumberOrCodeIsRefusedWithItsMessage() {
        PhoneActivity activity = open();
        TextView send = view(activity, R.id.btn_getvcode);
        TextView submit = view(activity, R.id.btn_login_phone);
        view(activity, R.id.edt_account).setText("12345678901");
        send.performClick();
        idle();
        assertEquals(text(R.string.The_phone_number_is_incorrect), ShadowToast.getTextOfLatestToast());
        view(activity, R.id.edt_verification_code).setText("1234");
        submit.performClick();
        assertEquals(text(R.string.please_enter_correct_phone_number), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/user/GetSMSCode").isEmpty());

        // the server's error codes reach the user as their messages, and no countdown starts
        view(activity, R.id.edt_account).setText(PHONE);
        server.failNext("/user/GetSMSCode", -1);
        send.performClick();
        waitFor(() -> text(R.string.errcode_network).equals(ShadowToast.getTextOfLatestToast()));
        server.failNext("/user/GetSMSCode", 99999);
        send.performClick();
        waitFor(() -> text(R.string.genericError).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(send.isEnabled());

        send.performClick();
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        view(activity, R.id.edt_verification_code).setText(server.lastSmsCode(PHONE) + "0");
        submit.performClick();
        waitFor(() -> text(R.string.errcode_10002).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(0, server.uidByPhone(PHONE));
    }
}
