package com.priratra.cnlibs.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.ixvivel.face2.activity.LoginActivity;
import com.ixvivel.face3.R;

import app.session.SessionManager;
import testing.AppTestCase;

public class WXEntryActivityTest extends AppTestCase {
    /** Sends WeChat's answer to an auth request to the app the way WeChat does, and opens it. */
    private static WXEntryActivity answer(int errCode, String code) {
        return start(WXEntryActivity.class, answerIntent(errCode, code)).get();
    }

    /** WeChat's answer to an auth request, as the intent that opens WXEntryActivity. */
    private static Intent answerIntent(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + wechat.WxLoginManager.APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(context(), args));
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void authCodeLogsTheWechatAccountIn() {
        int uid = server.addUser(null, "wx-code");
        WXEntryActivity denied = answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertTrue(denied.isFinishing());

        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wx-code");
        assertTrue(entry.isFinishing());
        waitFor(() -> SessionManager.getInstance().isLoggedIn());
        assertEquals(uid, SessionManager.getInstance().getUid());
        assertEquals(1, server.requests("/user/WXLogin").size());
    }

    @Test
    public void wechatAccountOfAnotherUserAsksToSwitchAndOnlyYesSwitches() {
        int other = server.addUser(null, "wx-other");
        int device = deviceLogin();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The screen made anew (turned, say) while it asks: the question closes, no account changes.
        synchronized (server) {
            Robolectric.buildActivity(WXEntryActivity.class, answerIntent(BaseResp.ErrCode.ERR_OK, "wx-other")).create().destroy();
            login.pause().resume();
        }
        waitFor(() -> login.get().getSupportFragmentManager().findFragmentByTag("ChoiceDialogFragment") != null);
        login.recreate();
        idle();
        assertNull(login.get().getSupportFragmentManager().findFragmentByTag("ChoiceDialogFragment"));
        assertEquals(device, SessionManager.getInstance().getUid());

        for (boolean yes : new boolean[]{false, true}) {
            Intent intent = answerIntent(BaseResp.ErrCode.ERR_OK, "wx-other");
            // WeChat's answer opens and closes WXEntryActivity before the server answers; the
            // question then shows on the login screen, which is back on top.
            synchronized (server) {
                Robolectric.buildActivity(WXEntryActivity.class, intent).create().destroy();
                login.pause().resume();
            }
            assertEquals(login.get().getString(R.string.choiceTextType1), answerAccountSwitch(login.get(), yes));
            waitFor(() -> login.get().getSupportFragmentManager().findFragmentByTag("ChoiceDialogFragment") == null);
            if (!yes) assertEquals(device, SessionManager.getInstance().getUid());
        }
        waitFor(() -> SessionManager.getInstance().getUid() == other);
        assertEquals(3, server.requests("/user/WXBindLogin").size());

    }
}
