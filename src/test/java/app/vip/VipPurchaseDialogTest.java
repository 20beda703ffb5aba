package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixvivel.face2.activity.Home2Activity;
import com.ixvivel.face2.activity.VipCenterActivity;
import com.android.billingclient.api.BillingClient;
import com.ixvivel.face3.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.callback.ConfirmCallback;
import app.flow.NavigationHelper;
import app.quota.FreeCounter;
import app.session.SessionManager;
import app.member.UserInfo;
import app.ui.binding.ActivityVipCenterAdBinding;
import app.ui.binding.VipDialogBinding;
import core.AppContext;
import core.Prefs;
import testing.AppTestCase;

public class VipPurchaseDialogTest extends AppTestCase {
    private final List<String> events = new ArrayList<>();
    private final ConfirmCallback callback = new ConfirmCallback() {
        public void onConfirm() {
            events.add("confirm");
        }

        public void onCancel() {
            events.add("cancel");
        }

        public void onFailure(Object e) {
            events.add("failure");
        }
    };
    private Home2Activity home;

    /** A user without VIP who has the launch screen's free uses, on the home screen. */
    private Home2Activity home(int freeUses) {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        Prefs.putInt("free_uses", freeUses);
        Date date = new Date();
        Prefs.putString("isReceiveAd", "" + date.getYear() + date.getMonth() + date.getDate());
        return home = start(Home2Activity.class);
    }

    private ActivityVipCenterAdBinding openDialog() {
        NavigationHelper.getInstance().requestFreeUse(home, true, callback);
        waitFor(() -> dialog() != null && dialog().getView() != null);
        ActivityVipCenterAdBinding b = ActivityVipCenterAdBinding.bind(dialog().getView());
        waitFor(() -> b.btnBuy.getText().toString().contains("¥"));
        return b;
    }

    private Fragment dialog() {
        return home.getSupportFragmentManager().findFragmentByTag("vip_dialog");
    }

    /** On the Google channel: opens Google Play's VIP dialog, once the store's prices show. */
    private VipDialogBinding openGoogleDialog() {
        AppContext.channel = "gg";
        home(3);
        NavigationHelper.getInstance().requestFreeUse(home, true, callback);
        waitFor(() -> googleDialog() != null && googleDialog().getView() != null);
        VipDialogBinding g = VipDialogBinding.bind(googleDialog().getView());
        waitFor(() -> g.subscribeMonthButton.getText().toString().contains("$"));
        return g;
    }

    private Fragment googleDialog() {
        return home.getSupportFragmentManager().findFragmentByTag("google vip dialog");
    }

    @Test
    public void freeUsesLeftOpenTheDialogWithServerPricesAndPlanChoice() {
        server.setSku(187, "Lifetime VIP", 300, 99);
        server.setSku(189, "Monthly VIP", 60, 22.5);
        home(3);
        ActivityVipCenterAdBinding b = openDialog();
        assertNull(nextStarted(home));
        assertEquals("¥199.0", b.vipLongRealPrice.getText().toString());
        assertEquals("¥68.0", b.vipYearRealPrice.getText().toString());
        assertEquals("¥22.5", b.vipMonthRealPrice.getText().toString());
        assertEquals("原价\n¥300.0", b.vipLongOriginPrice.getText().toString());
        assertEquals("立即购买 ¥199.00", b.btnBuy.getText().toString());
        b.clPackYears.performClick();
        assertEquals("立即购买 ¥22.50", b.btnBuy.getText().toString());
        b.clPackageConsecutiveQuarter.performClick();
        assertEquals("立即购买 ¥68.00", b.btnBuy.getText().toString());
        b.clConsecutiveMonthly.performClick();
        assertEquals("立即购买 ¥199.00", b.btnBuy.getText().toString());
    }

    @Test
    public void claimingTheCouponLowersTheLongPlanAndStartsTheCountdown() {
        home(3);
        ActivityVipCenterAdBinding b = openDialog();
        assertEquals(View.GONE, b.countDown.getVisibility());
        b.getCoupons.performClick();
        assertEquals("¥88.0", b.vipLongRealPrice.getText().toString());
        assertEquals("立即购买 ¥88.00", b.btnBuy.getText().toString());
        assertEquals(View.GONE, b.getCoupons.getVisibility());
        assertEquals(View.VISIBLE, b.countDown.getVisibility());
        waitFor(() -> b.countDown.getText().toString().matches("29:5\\d"));
    }

    @Test
    public void paymentsThatCannotCompleteLeaveTheUserUnpaid() {
        home(3);
        ActivityVipCenterAdBinding b = openDialog();
        b.wxMethod.performClick();
        b.btnBuy.performClick();
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders().isEmpty());

        b.zfbMethod.performClick();
        b.btnBuy.performClick();
        waitFor(() -> events.contains("failure"));
        assertEquals("alipayapp", server.orders().get(0).get("type"));
        assertEquals("188.0", server.orders().get(0).get("price"));
        assertNotNull(dialog());
        assertFalse(SessionManager.getInstance().getUserInfo().isVip());
    }

    @Test
    public void closingReportsCancelOrSpendsAFreeUseWhenFlagged() {
        home(3);
        openDialog().close.performClick();
        waitFor(() -> !events.isEmpty());
        assertEquals("[cancel]", events.toString());

        server.setConfig("is_sh", true);
        SessionManager.getInstance().loadConfig();
        waitFor(() -> SessionManager.getInstance().isFlagSet());
        int left = FreeCounter.getRemaining();
        openDialog().close.performClick();
        waitFor(() -> events.size() == 2);
        assertEquals("confirm", events.get(1));
        assertEquals(left - 1, FreeCounter.getRemaining());
    }

    @Test
    public void watchingAnAdGoesOnAndAFailedAdFallsBackToThePage() {
        home(3);
        openDialog().btnContinueAd.performClick();
        waitFor(() -> events.contains("confirm"));
        assertEquals(2, Prefs.getInt("free_uses"));

        TTAdSdk.failNextLoad(40001, "no ad");
        openDialog().btnContinueAd.performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent page = nextStarted(home);
        assertEquals(VipCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(home.getString(R.string.ad_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirPages() {
        home(3);
        ActivityVipCenterAdBinding b = openDialog();
        b.agreement.performClick();
        assertEquals(AppContext.getUserAgreementUrl(), loadedUrl());
        b.privacy.performClick();
        assertEquals(AppContext.getPrivacyPolicyUrl(), loadedUrl());
    }

    @Test
    public void googleChannelShowsTheStorePricesAndABuyThatIsNotPaidLeavesTheUserUnpaid() {
        VipDialogBinding g = openGoogleDialog();
        assertEquals("Try VIP, then $29.99 per year", g.premiumTrialDesc.getText().toString());
        assertEquals("Monthly VIP: $4.99", g.subscribeMonthButton.getText().toString());

        g.continueTrialButton.performClick();
        idle();
        assertEquals(home.getString(R.string.vip_not_paid), ShadowToast.getTextOfLatestToast());
        assertNotNull(googleDialog());
        assertTrue(events.isEmpty());
        assertTrue(server.requests("/user/GooglePrePay").isEmpty());
        g.closeButton.performClick();
        waitFor(() -> !events.isEmpty());
        assertEquals("[cancel]", events.toString());
    }

    @Test
    public void googlePurchaseThatATestAllowsIsReportedAndOnlyTheServerMakesVip() throws Exception {
        BillingClient.allowPurchaseForTest("monthly_vip");
        VipDialogBinding g = openGoogleDialog();
        UserInfo before = SessionManager.getInstance().getUserInfo();
        g.subscribeMonthButton.performClick();
        waitFor(() -> events.contains("confirm"));
        waitFor(() -> SessionManager.getInstance().getUserInfo() != before);

        Map<String, String> order = server.requests("/user/GooglePrePay").get(0);
        assertEquals(AppContext.packageName, order.get("pkg"));
        JSONObject bought = new JSONArray(order.get("orderlist")).getJSONObject(0);
        assertEquals("monthly_vip", bought.getString("productId"));
        assertTrue(bought.getString("orderId").startsWith("GPA."));
        assertFalse(bought.getString("purchaseToken").isEmpty());
        assertEquals(1, server.orders().size());
        assertFalse(SessionManager.getInstance().getUserInfo().isVip());
    }
}
