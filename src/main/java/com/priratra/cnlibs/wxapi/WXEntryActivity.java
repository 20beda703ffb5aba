/*
 * Activity that receives WeChat SDK callbacks: onCreate and onNewIntent pass the intent to
 * WxLoginManager.api.handleIntent, which calls onReq or onResp here. Only authorization responses
 * are acted on. After closing the screen, onResp forwards either the error code or the auth code
 * to WxLoginManager.authHandler.
 */
package com.priratra.cnlibs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import wechat.WxLoginManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent intent = getIntent();
            // handleIntent calls back onReq or onResp on this activity. Exceptions are printed,
            // so a bad intent does not crash onCreate, and close this empty screen.
            WxLoginManager.api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent pointing at the newest delivery when this
        // activity is reused.
        setIntent(intent);
        WxLoginManager.api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses other than SendAuth.Resp are ignored.
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }

        int result = resp.errCode;
        // The screen closes for both outcomes before the handler is called.
        finish();

        // Any errCode other than ERR_OK, such as a user cancel, goes to onAuthError; only ERR_OK
        // yields an auth code.
        if (result != BaseResp.ErrCode.ERR_OK) {
            WxLoginManager.authHandler.onAuthError(resp.errCode);
            return;
        }
        SendAuth.Resp authResp = (SendAuth.Resp) resp;
        WxLoginManager.authHandler.onAuthCode(authResp.code);

    }

}
