package app.session;

import android.app.Activity;

import app.event.EventListener;
import app.event.EventBus;
import app.event.Event;
import core.AppContext;
import core.AppUtils;
import core.Prefs;
import app.res.StringIds;
import app.callback.ConfirmCallback;
import app.callback.HttpCallback;
import app.callback.SuccessCallback;
import app.config.FeatureFlags;
import app.member.AppConfig;
import app.member.GoogleOrderInfo;
import app.member.SignatureInfo;
import app.member.UserInfo;
import app.member.VersionInfo;
import app.ui.dialog.ChoiceDialogFragment;
import app.ui.dialog.ToastUtils;
import app.update.UpdateChecker;
import storage.oss.OssUploader;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionManager {

    private static SessionManager instance;
    private AppConfig settings;
    private UserInfo userInfo;
    private boolean sdkInited = false;
    private boolean initDone = false;
    EventListener initWaiter, loginWaiter;

    private void onInitEvent(SuccessCallback<Boolean> callback, Event result) {
        if (initWaiter != null) {
            EventBus.getInstance().unregister(initWaiter);
            initWaiter = null;
        }
        callback.onSuccess(null);
    }

    private void onLoginEvent(SuccessCallback<Boolean> callback, Event result) {
        if (loginWaiter != null) {
            EventBus.getInstance().unregister(loginWaiter);
            loginWaiter = null;
        }
        callback.onSuccess(null);
    }

    private void submitFeedbackWithImages(ImageUploader uploader, HashMap map, String contact, HttpCallback<Boolean> callback, Boolean success) {
        JSONObject json = uploader.buildImageJson(map);
        String content = json.optString("content");
        JSONArray files = json.optJSONArray("files");
        for (int i = 0; i < files.length(); i++)
            content += "\n[IMG]" + files.optString(i) + "[/IMG]";
        sendFeedback(content, contact, callback);
    }

    private void handleTokenLogin(int type, JSONObject result, HttpCallback<Boolean> callback) {
        if (result.optString("token").isEmpty())
            completeLogin(result, callback);
        else
            new ChoiceDialogFragment(type).show(ActivityHolder.getInstance().activity, new ConfirmCallback() {
                public void onCancel() {
                    callback.onError(AppContext.context.getString(StringIds.login_cancelled));
                }

                public void onConfirm() {
                    logout();
                    UserApi.getInstance().saveAccount(result.optInt("uid"), result.optString("token"));
                    completeLogin(result, callback);
                }
            });
    }

    private void applyLoginResult(JSONObject result, HttpCallback<Boolean> callback) {
        UserApi.getInstance().saveAccount(result.optInt("uid"), result.optString("token"));
        Boolean isnew = result.optBoolean("islogin");
        if (!isnew)
            UserApi.getInstance().scheduleUpload(4);
        fetchUserInfo(new HttpCallback<Boolean>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(Boolean data) {
                EventBus.getInstance().notifyEvent(101);
                callback.onSuccess(isnew);
            }
        });
    }

    private void retry() {
        loadConfig();
    }

    private void loginByUuid(HttpCallback<Boolean> callback) {
        if (isLoggedIn()) {
            callback.onError(null);
            return;
        }
        UserApi.getInstance().uuidLogin(new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                applyLoginResult(data, callback);
            }
        });
    }

    public static void onImagesUploaded(SessionManager manager, ImageUploader uploader, HashMap map, String contact, HttpCallback callback, Boolean success) {
        manager.submitFeedbackWithImages(uploader, map, contact, callback, success);
    }

    private void resetState() {
        AppUtils.clearAll();
        LoginStateStore.getInstance().clear();
        UserApi.getInstance().scheduleUpload(1);
    }

    private void completeLogin(JSONObject result, HttpCallback<Boolean> callback) {
        Boolean isnew = result.optBoolean("islogin");
        fetchUserInfo(new HttpCallback<Boolean>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(Boolean data) {
                EventBus.getInstance().notifyEvent(101);
                callback.onSuccess(isnew);
            }
        });
    }

    private void retryInit() {
        AppUtils.postDelayed(300, () -> retry());
    }

    private void markInitDone() {
        initDone = true;
        EventBus.getInstance().notifyEvent(100);
        if (isLoggedIn()) EventBus.getInstance().notifyEvent(101);
    }

    public static SessionManager getInstance() {
        if (instance == null) instance = new SessionManager();
        return instance;
    }

    public VersionInfo getUpdateInfo() {
        try {
            return settings.newVersion;
        } catch (Exception e) {
            AppUtils.logError(e);
        }
        return null;
    }

    public boolean isPrivacyAccepted() {
        if (!FeatureFlags.mmkvEnabled) return true;
        return Prefs.getBoolean("mmkv_first_in");
    }

    public boolean isInitDone() {
        return initDone;
    }

    public Boolean isLoggedIn() {
        return userInfo != null;
    }

    public boolean isFlagSet() {
        return settings.getBoolean("is_sh");
    }

    public Boolean getLoginStatus() {
        if (userInfo == null)
            return false;
        return userInfo.isVip();
    }

    public void logout() {
        UserApi.getInstance().clearSession();
        EventBus.getInstance().notifyEvent(102);
        setUserInfo(null);
    }

    public void bindPhoneLogin(String phone, String sms_code, boolean overwriteOldAccount, HttpCallback<Boolean> callback) {
        UserApi.getInstance().phoneBindLogin(phone, sms_code, overwriteOldAccount, new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                handleTokenLogin(2, data, callback);
            }
        });
    }

    public void loginWithPhone(String phone, String sms_code, HttpCallback<Boolean> callback) {
        UserApi.getInstance().phoneLogin(phone, sms_code, new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                applyLoginResult(data, callback);
            }
        });
    }

    public void loginWithEmail(String email, String code, HttpCallback<Boolean> callback) {
        UserApi.getInstance().emailLogin(email, code, new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                applyLoginResult(data, callback);
            }
        });
    }

    public void sendEmailCode(String email, HttpCallback<String> callback) {
        UserApi.getInstance().requestEmailCode(email, callback);
    }

    public void initialize() {
        markPrivacyAccepted();
        resetState();
    }

    public void sendSmsCode(String phone, HttpCallback<String> callback) {
        UserApi.getInstance().requestSmsCode(phone, callback);
    }

    public void fetchUserInfo(HttpCallback<Boolean> callback) {
        UserApi.getInstance().fetchUserInfo(new HttpCallback<UserInfo>() {
            public void onError(Object data) {
                if (callback == null) return;
                callback.onError(data);
            }

            public void onSuccess(UserInfo data) {
                setUserInfo(data);
                if (callback == null) return;
                callback.onSuccess(true);
            }
        });
    }

    public void sendFeedback(String content, String contact, HttpCallback<Boolean> callback) {
        UserApi.getInstance().sendFeedback(content, contact, new HttpCallback() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(Object data) {
                callback.onSuccess(true);
            }
        });
    }

    public void uploadImages(HashMap<String, Object> feedback, String contact, HttpCallback<Boolean> callback) {
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.collectImageUris(feedback);
        uploader.startUpload(new ImageFeedbackCallback(this, uploader, feedback, contact, callback));
    }

    public void markPrivacyAccepted() {
        Prefs.putBoolean("mmkv_first_in", true);
        EventBus.getInstance().notifyEvent(106);
    }

    public void setUserInfo(UserInfo data) {
        userInfo = data;
        if (data != null) {
            // in debug mode the member info is left untouched
            if (AppUtils.isDebugMode()) userInfo.setLoginToken(DeviceInfo.getInstance().getDeviceId());
            else if (data.skuInfo != null)
                saveMemberInfo(data.skuInfo.title);
        } else {
            saveMemberInfo(null);
        }
        EventBus.getInstance().notifyEvent(103);
    }

    public void saveMemberInfo(String member) {
        UserInfo.saveMemberInfo(member);
        LoginStateStore.getInstance().setLoggedOutState(member == null);
    }

    public SignatureInfo getOssSign(String content) {
        return UserApi.getInstance().signOssFile(content);
    }

    public void refreshUserInfo() {
        if (userInfo == null) return;
        userInfo.setLoginToken(DeviceInfo.getInstance().getDeviceId());
        EventBus.getInstance().notifyEvent(103);
    }

    public void tryInit() {
        if (sdkInited) return;
        if (isPrivacyAccepted()) {
            resetState();
            sdkInited = true;
            AppUtils.logDebug("sdk inited");
        }
    }

    public void bindWechatLogin(String wx_code, boolean overwriteOldAccount, HttpCallback<Boolean> callback) {
        UserApi.getInstance().wxBindLogin(wx_code, overwriteOldAccount, new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                handleTokenLogin(1, data, callback);
            }
        });
    }

    public void loginWithWechat(String wx_code, HttpCallback<Boolean> callback) {
        UserApi.getInstance().wxLogin(wx_code, new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                applyLoginResult(data, callback);
            }
        });
    }

    public void loadConfig() {
        saveMemberInfo(null);
        UserApi.getInstance().fetchConfig(new HttpCallback<AppConfig>() {
            public void onError(Object data) {
                retryInit();
            }

            public void onSuccess(AppConfig data) {
                settings = data;
                OssUploader.setConfig(settings.ossConfig);
                if (UserApi.getInstance().isLoggedIn())
                    fetchUserInfo(new HttpCallback<Boolean>() {
                        public void onError(Object data) {
                            markInitDone();
                        }

                        public void onSuccess(Boolean data) {
                            markInitDone();
                        }
                    });
                else
                    markInitDone();
            }
        });
        tryInit();
    }

    public void bindPhone(String phone, String smscode, HttpCallback<Boolean> callback) {
        UserApi.getInstance().bindPhone(phone, smscode, new HttpCallback() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(Object data) {
                fetchUserInfo(new HttpCallback<Boolean>() {
                    public void onError(Object data) {
                        callback.onError(data);
                    }

                    public void onSuccess(Boolean data) {
                        callback.onSuccess(true);
                    }
                });
            }
        });
    }

    public void cancelAccount(HttpCallback<Boolean> callback) {
        UserApi.getInstance().cancelAccount(new HttpCallback() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(Object data) {
                logout();
                callback.onSuccess(true);
            }
        });
    }

    public void ensureLoggedIn(SuccessCallback<Boolean> callback) {
        if (!FeatureFlags.uuidLoginEnabled) {
            callback.onSuccess(userInfo != null);
            return;
        }
        if (isLoggedIn()) {
            callback.onSuccess(true);
            return;
        }
        loginByUuid(new HttpCallback<Boolean>() {
            public void onError(Object data) {
                AppUtils.logDebug("uuid login failed");
                AppUtils.runOnMain(() -> callback.onError(data));
            }

            public void onSuccess(Boolean data) {
                AppUtils.logDebug("uuid login success");
                AppUtils.runOnMain(() -> callback.onSuccess(isLoggedIn()));
            }
        });
    }

    public void showUpdateDialog(Activity activity) {
        if (UserApi.getInstance().isTestAccount())
            ToastUtils.showToastOnUiThread(activity, "当前测试账号");
        VersionInfo version = getUpdateInfo();
        if (version == null) return;
        if (version.versionCode <= AppContext.versionCode) return;
        UpdateChecker.getInstance().show(activity, version.versionName, version.downloadUrl, AppContext.updateTitle);
    }

    public void waitForInit(SuccessCallback<Boolean> callback) {
        if (isInitDone()) {
            callback.onSuccess(null);
            return;
        }
        initWaiter = (result) -> onInitEvent(callback, result);
        EventBus.getInstance().register(100, initWaiter);
    }

    public void waitForLogin(SuccessCallback<Boolean> callback) {
        if (isLoggedIn()) {
            callback.onSuccess(null);
            return;
        }
        loginWaiter = (result) -> onLoginEvent(callback, result);
        EventBus.getInstance().register(101, loginWaiter);
    }

    public int getIntSetting(String key) {
        String val = settings.getString(key);
        if (val == null) return 0;
        return Integer.parseInt(val);
    }

    public void requestSmsCode(String phone, HttpCallback<String> callback) {
        UserApi.getInstance().requestSmsCode(phone, callback);
    }

    public int getUid() {
        return UserApi.getInstance().getUid();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    // VIP plans and orders (service.OrderService, service.BillingManager)
    public void listSkus(int[] skuIds, HttpCallback<JSONObject> callback) {
        UserApi.getInstance().listSkus(skuIds, callback);
    }

    public void prePayWxApp(String price, String skuId, HttpCallback<JSONObject> callback) {
        UserApi.getInstance().prePayWxApp(price, skuId, callback);
    }

    public void prePayAlipay(boolean v2, String price, String skuId, HttpCallback<JSONObject> callback) {
        if (v2) UserApi.getInstance().prePayAlipayV2(price, skuId, callback);
        else UserApi.getInstance().prePayAlipay(price, skuId, callback);
    }

    public void googlePrePay(List<GoogleOrderInfo> orders, HttpCallback<String> callback) {
        UserApi.getInstance().googlePrePay(orders, callback);
    }
}
