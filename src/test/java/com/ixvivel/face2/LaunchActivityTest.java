package com.ixvivel.face2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixvivel.face2.activity.HomeActivity;
import com.priratra.globallibs.ui.activities.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.res.ViewIds;
import app.session.SessionManager;
import core.AppContext;
import core.Prefs;
import testing.AppTestCase;

public class LaunchActivityTest extends AppTestCase {

    /** Starts the launch screen, checks it asked for consent, and answers the consent page by a click on the given button. */
    private static LaunchActivity answerConsent(int button, int expectedResult) {
        LaunchActivity launch = start(LaunchActivity.class);
        ShadowActivity.IntentForResult consent = shadowOf(launch).getNextStartedActivityForResult();
        assertEquals(PrivacyActivity.class.getName(), consent.intent.getComponent().getClassName());
        nextStarted(launch);
        waitFor(() -> SessionManager.getInstance().isInitDone());
        assertFalse("home must wait for consent", launch.isFinishing());

        PrivacyActivity privacy = start(PrivacyActivity.class, consent.intent).get();
        privacy.findViewById(button).performClick();
        assertTrue(privacy.isFinishing());
        assertEquals(expectedResult, shadowOf(privacy).getResultCode());
        shadowOf(launch).receiveResult(consent.intent, shadowOf(privacy).getResultCode(), shadowOf(privacy).getResultIntent());
        idle();
        return launch;
    }

    @Test
    public void firstStartShowsConsentAndOpensHomeOnceAccepted() {
        LaunchActivity launch = answerConsent(ViewIds.agreeButton, Activity.RESULT_OK);
        waitFor(launch::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
        assertTrue(Prefs.getBoolean("mmkv_first_in"));
    }

    @Test
    public void decliningConsentGivesNoConsentAndNoHome() {
        LaunchActivity launch = answerConsent(ViewIds.closeButton, Activity.RESULT_CANCELED);
        assertFalse(launch.isFinishing());
        assertNull(nextStarted(launch));
        assertFalse(Prefs.getBoolean("mmkv_first_in"));

        PrivacyActivity privacy = start(PrivacyActivity.class, new Intent(context(), PrivacyActivity.class)).get();
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(privacy).getResultCode());
    }

    /**
     * A later start (consent given before, config loaded): the launch screen waits only for the ad.
     * The first activity it starts must be the home screen, not the consent page.
     */
    private static LaunchActivity laterStart() {
        Prefs.putBoolean("mmkv_first_in", true);
        waitFor(() -> SessionManager.getInstance().isInitDone());
        return Robolectric.buildActivity(LaunchActivity.class).create().get();
    }

    @Test
    public void laterStartSkipsConsentAndOpensHomeWhenLaunchAdEnds() {
        LaunchActivity launch = laterStart();
        assertFalse("the launch ad holds the launch screen", launch.isFinishing());
        waitFor(launch::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
    }

    @Test
    public void failedLaunchAdStillReleasesLaunchScreen() {
        TTAdSdk.failNextLoad(40001, "no fill");
        LaunchActivity launch = laterStart();
        assertFalse(launch.isFinishing());
        waitFor(launch::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
    }

    @Test
    public void huaweiChannelSkipsLaunchAd() {
        AppContext.channel = "huawei";
        LaunchActivity launch = laterStart();
        assertTrue("no ad to wait for", launch.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
    }

    @Test
    public void consentPageLinksOpenTheChannelsAgreementAndPrivacyPages() {
        AppContext.channel = "gg";
        PrivacyActivity privacy = start(PrivacyActivity.class, new Intent(context(), PrivacyActivity.class)).get();

        privacy.findViewById(ViewIds.userAgreementItem).performClick();
        assertEquals("http://www.app-docs.example/yinsi/hlxyonghuen.html", shownPage());
        privacy.findViewById(ViewIds.privacyPolicyItem).performClick();
        assertEquals("http://www.app-docs.example/yinsi/hlxyinsien.html", shownPage());
    }

    private static String shownPage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView webView = dialog.findViewById(ViewIds.webView);
        return shadowOf(webView).getLastLoadedUrl();
    }
}
