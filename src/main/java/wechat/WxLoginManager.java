package wechat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.HttpCallback;
import app.session.SessionManager;

import core.AppContext;

/**
 * WeChat login over the WeChat OpenSDK. WXEntryActivity hands the SDK's auth response to
 * authHandler, which turns the auth code into an app session.
 */
public class WxLoginManager {
    /** WeChat open-platform app id of this app. */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    public static IWXAPI api = WXAPIFactory.createWXAPI(AppContext.context, APP_ID, true);

    /**
     * Receives the result of a WeChat auth request. Until a login page asks for one, a code that
     * arrives still logs in.
     */
    public static AuthHandler authHandler = new WechatLogin(new HttpCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean isNew) {
        }
    });

    static {
        registerApp();
    }

    public interface AuthHandler {
        void onAuthCode(String code);

        void onAuthError(int errCode);
    }

    /**
     * Logs in with the auth code through SessionManager and reports to the callback. A device that
     * already holds a session binds the WeChat account to it instead.
     */
    static class WechatLogin implements AuthHandler {
        private final HttpCallback<Boolean> callback;

        WechatLogin(HttpCallback<Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public void onAuthCode(String code) {
            if (SessionManager.getInstance().isLoggedIn()) {
                SessionManager.getInstance().bindWechatLogin(code, false, callback);
                return;
            }
            SessionManager.getInstance().loginWithWechat(code, callback);
        }

        @Override
        public void onAuthError(int errCode) {
            callback.onError(errCode);
        }
    }

    public static void registerApp() {
        api.registerApp(APP_ID);
    }

    public static boolean isWxInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Asks WeChat for an auth code; the answer comes back through WXEntryActivity and ends in the
     * callback.
     */
    public static boolean login(HttpCallback<Boolean> callback) {
        authHandler = new WechatLogin(callback);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        return api.sendReq(req);
    }
}
