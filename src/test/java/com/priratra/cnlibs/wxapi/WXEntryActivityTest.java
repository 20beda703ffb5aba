package com.priratra.cnlibs.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import app.session.SessionManager;
import testing.AppTestCase;

public class WXEntryActivityTest extends AppTestCase {
    /** Sends WeChat's answer to an auth request to the app the way WeChat does, and opens it. */
    private static WXEntryActivity answer(int errCode, String code) {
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
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return start(WXEntryActivity.class, intent).get();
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
}
