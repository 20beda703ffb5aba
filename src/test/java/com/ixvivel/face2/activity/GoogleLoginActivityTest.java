package com.ixvivel.face2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixvivel.face3.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionManager;
import core.AppContext;
import testing.AppTestCase;

public class GoogleLoginActivityTest extends AppTestCase {
    /** Taps login and answers Google's sign-in screen; returns the activity. */
    private static GoogleLoginActivity signIn(GoogleLoginActivity activity) {
        activity.findViewById(R.id.btnLoginWx).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        idle();
        return activity;
    }

    @Test
    public void signsInTheGoogleAccountOnlyWithConsent() {
        GoogleSignIn.setAccountForTest(new GoogleSignInAccount("user@example.com"));
        GoogleLoginActivity activity = start(GoogleLoginActivity.class);
        activity.findViewById(R.id.btnLoginWx).performClick();
        idle();
        assertEquals(activity.getString(R.string.please_agree_user_agreement_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.findViewById(R.id.rbLoginPage).performClick();
        signIn(activity);
        waitFor(activity::isFinishing);
        assertEquals(server.uidByUuid(AppContext.getUuid()), SessionManager.getInstance().getUid());
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void cancelledSignInStaysOnThePage() {
        GoogleLoginActivity activity = start(GoogleLoginActivity.class);
        activity.findViewById(R.id.rbLoginPage).performClick();
        signIn(activity);
        assertFalse(activity.isFinishing());
        Intent next = nextStarted(activity);
        assertTrue(next == null || next.getComponent() == null);
    }

    @Test
    public void linksOpenTheirPages() {
        GoogleLoginActivity activity = start(GoogleLoginActivity.class);
        activity.findViewById(R.id.tvUserAgreement).performClick();
        assertEquals(AppContext.getUserAgreementUrl(), loadedUrl());
        activity.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals(AppContext.getPrivacyPolicyUrl(), loadedUrl());
    }
}
