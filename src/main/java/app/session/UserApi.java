package app.session;

import core.AppContext;
import core.AppUtils;
import app.callback.HttpCallback;
import app.config.FeatureFlags;
import app.member.AppConfig;
import app.member.CredentialStore;
import app.member.GoogleOrderInfo;
import app.member.SignatureInfo;
import app.member.UserInfo;
import app.net.HttpClient;
import app.util.StringUtils;
import web.WebViewHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class UserApi {
    private static UserApi instance;
    private HttpClient httpClient;
    private CredentialStore session;

    public static void reportAction(UserApi userApi, int action, String oaid) {
        userApi.uploadAction(action, oaid);
    }

    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
            instance.initSession();
        }
        return instance;
    }

    private void uploadAction(int action, String oaid) {
        if (StringUtils.isEmpty(oaid)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("oaid", oaid);
        params.put("action", String.valueOf(action));
        httpClient.post("/user/AdUpload", params, new ActionReportCallback(this, action));
    }

    public void uuidLogin(HttpCallback<JSONObject> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", AppContext.getUuid());
        params.put("devicemodel", android.os.Build.MODEL);
        httpClient.post("/user/UUIDLogin", params, callback);
    }

    public void wxBindLogin(String code, boolean resetOld, HttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("devicemodel", android.os.Build.MODEL);
        if (resetOld) params.put("resetoldaccount", "100");
        httpClient.post("/user/WXBindLogin", params, callback);
    }

    public void wxLogin(String code, HttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("devicemodel", android.os.Build.MODEL);
        httpClient.post("/user/WXLogin", params, callback);
    }

    public void prePayWxApp(String packageId, String skuId, HttpCallback<JSONObject> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "wxapp");
        params.put("price", packageId);
        params.put("skuid", skuId);
        httpClient.post("/user/PrePay", params, callback);
    }

    public void prePayAlipayGama(String packageId, String skuId, HttpCallback<JSONObject> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "alipayapp");
        params.put("price", packageId);
        params.put("skuid", skuId);
        params.put("alipay_gama", "1");
        httpClient.post("/user/PrePay", params, callback);
    }

    public void prePayAlipay(String packageId, String skuId, HttpCallback<JSONObject> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "alipayapp");
        params.put("price", packageId);
        params.put("skuid", skuId);
        httpClient.post("/user/PrePay", params, callback);
    }

    public void prePayAlipayV2(String packageId, String skuId, HttpCallback<JSONObject> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "alipayapp");
        params.put("price", packageId);
        params.put("skuid", skuId);
        params.put("alipay_v2", "1");
        httpClient.post("/user/PrePay", params, callback);
    }

    public void bindPhone(String phone, String smsCode, HttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vcode", smsCode);
        params.put("phone", phone);
        httpClient.post("/user/BindPhone", params, callback);
    }

    public void cancelAccount(HttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        httpClient.post("/user/CancelAccount", params, callback);
    }

    public void sendFeedback(String message, String contact, HttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", message);
        params.put("contact", contact);
        httpClient.post("/user/Feedback", params, callback);
    }

    public void listSkus(int[] skuIds, HttpCallback callback) {
        String joined = WebViewHelper.join(skuIds, ",");
        HashMap<String, String> params = new HashMap<>();
        params.put("psize", "100");
        params.put("skuids", joined);
        httpClient.post("/user/ListSku2", params, callback);
    }

    public void requestSmsCode(String phone, HttpCallback<String> callback) {
        String[] parts = WebViewHelper.splitPair(phone);
        if (parts != null) {
            session.save(Integer.parseInt(parts[1]), parts[0]);
            callback.onError(null);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        httpClient.post("/user/GetSMSCode", params, new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                callback.onSuccess(data.optString("vcode"));
            }
        });
    }

    public int getUid() {
        return session.uid;
    }

    public void fetchUserInfo(HttpCallback<UserInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("editor", "5");
        httpClient.post("/user/GetUInfo", params, new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                callback.onSuccess(new UserInfo(data));
            }
        });
    }

    public void googlePrePay(List<GoogleOrderInfo> orders, HttpCallback<String> callback) {
        String orderList = GoogleOrderInfo.toJsonArray(orders).toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderlist", orderList);
        params.put("pkg", AppContext.packageName);
        httpClient.post("/user/GooglePrePay", params, new HttpCallback() {
            public void onError(Object data) {
                callback.onError(null);
            }

            public void onSuccess(Object data) {
                callback.onSuccess(null);
            }
        });
    }

    public Boolean isLoggedIn() {
        return session.uid > 0;
    }

    public void initSession() {
        session = new CredentialStore();
        session.load();
        httpClient = new HttpClient();
        httpClient.init(session);
    }

    public boolean isTestAccount() {
        if (session.token == null) return false;
        return session.token.equals("123456");
    }

    public void fetchConfig(HttpCallback<AppConfig> callback) {
        httpClient.post("/pub/Cfg2", null, new HttpCallback<JSONObject>() {
            @Override
            public void onError(Object data) {
                callback.onError(data.toString());
            }

            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(new AppConfig(data));
            }
        });
    }

    public void clearSession() {
        session.clear();
    }

    public void phoneBindLogin(String phone, String smsCode, boolean resetOld, HttpCallback<JSONObject> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("devicemodel", android.os.Build.MODEL);
        params.put("vcode", smsCode);
        if (resetOld) params.put("resetoldaccount", "100");
        httpClient.post("/user/PhoneBindLogin", params, callback);
    }

    public void phoneLogin(String phone, String smsCode, HttpCallback<JSONObject> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("devicemodel", android.os.Build.MODEL);
        params.put("vcode", smsCode);
        httpClient.post("/user/PhoneLogin", params, callback);
    }

    public void requestEmailCode(String email, HttpCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        httpClient.post("/user/GetEmailCode", params, new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                callback.onSuccess(data.optString("vcode"));
            }
        });
    }

    public void emailLogin(String email, String code, HttpCallback<JSONObject> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("devicemodel", android.os.Build.MODEL);
        params.put("vcode", code);
        httpClient.post("/user/EmailLogin", params, callback);
    }

    public void queryTask(String taskId, String taskType, HttpCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskid", taskId);
        params.put("tasktype", taskType);
        httpClient.post("/user/QueryTask", params, new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                callback.onSuccess(data.optString("data"));
            }
        });
    }

    public void requestTask(String taskType, JSONObject taskParams, HttpCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tasktype", taskType);
        params.put("taskparams", taskParams.toString());
        httpClient.postAsync("/user/RequestTask", params, new HttpCallback<JSONObject>() {
            public void onError(Object data) {
                callback.onError(data);
            }

            public void onSuccess(JSONObject data) {
                callback.onSuccess(data.optString("data"));
            }
        });
    }

    public SignatureInfo signOssFile(String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("signcontent", content);
        JSONObject result = httpClient.postSync("/user/OSSFileSign3", params);
        return new SignatureInfo(result);
    }

    public void saveAccount(int uid, String token) {
        session.save(uid, token);
        AppUtils.notifyAccountChanged(uid);
    }

    public void scheduleUpload(int actionType) {
        if (!FeatureFlags.isOaidReportEnabled()) return;
        AppUtils.fetchOaid(new OaidUploadCallback(this, actionType));
    }
}
