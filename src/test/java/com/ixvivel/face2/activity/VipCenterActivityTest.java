package com.ixvivel.face2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ixvivel.face3.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.callback.ConfirmCallback;
import app.flow.NavigationHelper;
import app.session.SessionManager;
import core.AppContext;
import core.Prefs;
import testing.AppTestCase;

public class VipCenterActivityTest extends AppTestCase {
    private final List<String> events = new ArrayList<>();
    private final ConfirmCallback callback = new ConfirmCallback() {
        public void onConfirm() {
            events.add("confirm");
        }

        public void onCancel() {
            events.add("cancel");
        }
    };

    /** The home screen of a user who has spent the launch screen's free uses and today's ad. */
    private Home2Activity home() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        Prefs.putInt("free_uses", 0);
        Date date = new Date();
        Prefs.putString("isReceiveAd", "" + date.getYear() + date.getMonth() + date.getDate());
        return start(Home2Activity.class);
    }

    private static String text(VipCenterActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private VipCenterActivity openPage() {
        Home2Activity home = home();
        NavigationHelper.getInstance().requestFreeUse(home, true, callback);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = nextStarted(home);
        assertEquals(VipCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("vip_dialog"));
        assertSame(callback, VipCenterActivity.callback);
        VipCenterActivity page = start(VipCenterActivity.class, intent).get();
        waitFor(() -> text(page, R.id.btnBuy).contains("¥"));
        return page;
    }

    @Test
    public void noFreeUsesOpenThePageWithServerPricesAndPlanChoice() {
        server.setSku(187, "Lifetime VIP", 300, 99);
        server.setSku(189, "Monthly VIP", 60, 22.5);
        VipCenterActivity page = openPage();
        assertEquals("¥199.0", text(page, R.id.vip_long_real_price));
        assertEquals("¥68.0", text(page, R.id.vip_year_real_price));
        assertEquals("¥22.5", text(page, R.id.vip_month_real_price));
        assertEquals("原价\n¥300.0", text(page, R.id.vip_long_origin_price));
        assertEquals("立即购买 ¥199.0", text(page, R.id.btnBuy));
        page.findViewById(R.id.cl_PackYears).performClick();
        assertEquals("立即购买 ¥22.5", text(page, R.id.btnBuy));
        page.findViewById(R.id.cl_PackageConsecutiveQuarter).performClick();
        assertEquals("立即购买 ¥68.0", text(page, R.id.btnBuy));
    }

    @Test
    public void claimingTheCouponLowersTheLongPlanAndStartsTheCountdown() {
        VipCenterActivity page = openPage();
        page.findViewById(R.id.get_coupons).performClick();
        assertEquals("¥88.0", text(page, R.id.vip_long_real_price));
        assertEquals("立即购买 ¥88.0", text(page, R.id.btnBuy));
        assertEquals(View.VISIBLE, page.findViewById(R.id.count_down).getVisibility());
        waitFor(() -> text(page, R.id.count_down).matches("29:5\\d"));
    }

    @Test
    public void couponTakenBeforeThePricesArriveStartsOnlyTheCountdown() {
        waitFor(() -> SessionManager.getInstance().isInitDone());
        deviceLogin();
        server.failNext("/user/ListSku2", 10008);
        VipCenterActivity page = start(VipCenterActivity.class);
        waitFor(() -> page.getString(R.string.errcode_10008).equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.get_coupons).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.count_down).getVisibility());
        assertFalse(text(page, R.id.btnBuy).contains("¥"));
    }

    @Test
    public void paymentsThatCannotCompleteLeaveTheUserUnpaidAndBackCancels() {
        VipCenterActivity page = openPage();
        page.findViewById(R.id.wx_method).performClick();
        page.findViewById(R.id.btnBuy).performClick();
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders().isEmpty());

        page.findViewById(R.id.zfb_method).performClick();
        page.findViewById(R.id.btnBuy).performClick();
        waitFor(() -> page.getString(R.string.genericError).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipayapp", server.orders().get(0).get("type"));
        assertFalse(page.isFinishing());
        assertTrue(events.isEmpty());
        assertFalse(SessionManager.getInstance().getUserInfo().isVip());

        page.findViewById(R.id.close).performClick();
        assertEquals("[cancel]", events.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirPages() {
        VipCenterActivity page = openPage();
        page.findViewById(R.id.greement).performClick();
        assertEquals(AppContext.getUserAgreementUrl(), loadedUrl());
        page.findViewById(R.id.privacy).performClick();
        assertEquals(AppContext.getPrivacyPolicyUrl(), loadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aUserMadeVipSeesNoPaywallAndNoBadge() throws Exception {
        assertEquals(View.VISIBLE, home().findViewById(R.id.vip).getVisibility());
        boolean[] done = new boolean[2];
        SessionManager.getInstance().ensureLoggedIn(ok -> done[0] = ok);
        waitFor(() -> done[0]);
        server.setVip(SessionManager.getInstance().getUid(), true);
        SessionManager.getInstance().fetchUserInfo(ok -> done[1] = true);
        waitFor(() -> done[1]);

        assertEquals(View.GONE, home().findViewById(R.id.vip).getVisibility());
        assertEquals(View.GONE, start(HomeActivity.class).findViewById(R.id.img_vip).getVisibility());
        Prefs.putString("showAITip_OK", "1");
        File photo = new File(context().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EditPageActivity edit = start(EditPageActivity.class,
                new Intent(context(), EditPageActivity.class).setData(Uri.fromFile(photo))).get();
        assertEquals(View.GONE, edit.findViewById(R.id.imageView4).getVisibility());
        edit.findViewById(R.id.constrain35).performClick(); // a VIP-only tool
        waitFor(() -> !server.requests("/user/RequestTask").isEmpty());
        assertNull(nextStarted(edit));
    }
}
