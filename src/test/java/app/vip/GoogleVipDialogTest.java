package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.ixvivel.face2.activity.Home2Activity;
import com.ixvivel.face3.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.callback.ConfirmCallback;
import app.flow.NavigationHelper;
import app.member.UserInfo;
import app.session.SessionManager;
import app.ui.binding.VipDialogBinding;
import core.AppContext;
import testing.AppTestCase;

/** The VIP dialog of the Google channel, over the Play Billing stand-in. */
public class GoogleVipDialogTest extends AppTestCase {
    private final List<String> events = new ArrayList<>();
    private final ConfirmCallback callback = new ConfirmCallback() {
        public void onConfirm() {
            events.add("confirm");
        }

        public void onCancel() {
            events.add("cancel");
        }
    };
    private Home2Activity home;

    /** Opens the dialog from the home screen on the Google channel, once the store's prices show. */
    private VipDialogBinding openDialog() {
        AppContext.channel = "gg";
        waitFor(() -> SessionManager.getInstance().isInitDone());
        home = start(Home2Activity.class);
        NavigationHelper.getInstance().requestFreeUse(home, true, callback);
        waitFor(() -> dialog() != null && dialog().getView() != null);
        VipDialogBinding g = VipDialogBinding.bind(dialog().getView());
        waitFor(() -> g.subscribeMonthButton.getText().toString().contains("$"));
        return g;
    }

    private Fragment dialog() {
        return home.getSupportFragmentManager().findFragmentByTag("google vip dialog");
    }

    @Test
    public void showsTheStorePricesAndABuyThatIsNotPaidLeavesTheUserUnpaid() {
        VipDialogBinding g = openDialog();
        assertEquals("Try VIP, then $29.99 per year", g.premiumTrialDesc.getText().toString());
        assertEquals("Monthly VIP: $4.99", g.subscribeMonthButton.getText().toString());

        g.continueTrialButton.performClick();
        idle();
        assertEquals(home.getString(R.string.vip_not_paid), ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog());
        assertTrue(events.isEmpty());
        assertTrue(server.requests("/user/GooglePrePay").isEmpty());
        g.closeButton.performClick();
        waitFor(() -> !events.isEmpty());
        assertEquals("[cancel]", events.toString());
    }

    @Test
    public void anAllowedPurchaseIsReportedAndOnlyTheServerMakesVip() throws Exception {
        BillingClient.allowPurchaseForTest("monthly_vip");
        VipDialogBinding g = openDialog();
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
