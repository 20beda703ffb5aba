package service;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.callback.HttpCallback;
import app.member.ProductSku;
import app.session.SessionManager;
import core.AppUtils;
import wechat.WxLoginManager;

/**
 * The VIP plans and their orders: plans from /user/ListSku2, orders from /user/PrePay, paid through
 * the Alipay SDK or the WeChat opensdk. Every callback runs on the main thread, where the app's
 * HttpClient answers.
 */
public class OrderService {
    private static OrderService instance;

    private final HashMap<Integer, ProductSku> products = new HashMap<>();
    /** The WeChat order waiting for WeChat's answer through WXPayEntryActivity. */
    private HttpCallback wechatPayCallback;

    public static OrderService getInstance() {
        if (instance == null) {
            instance = new OrderService();
        }
        return instance;
    }

    /**
     * Loads the plans with these sku ids; onSuccess(true) once getProduct can answer for them.
     */
    public void fetchProducts(int[] skuCodes, HttpCallback<Boolean> callback) {
        SessionManager.getInstance().listSkus(skuCodes, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray list = data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    ProductSku product = new ProductSku(list.optJSONObject(i));
                    products.put(product.id, product);
                }
                callback.onSuccess(true);
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The plan with this sku id, as last loaded by fetchProducts; null before that.
     */
    public ProductSku getProduct(int code) {
        return products.get(code);
    }

    /**
     * Orders the plan and pays it with Alipay (payType 2: the order signed for the SDK's payV2).
     * onSuccess once Alipay reports it paid (resultStatus 9000); otherwise onError with the status.
     */
    public void placeOrder(Activity activity, int payType, String price, String productId, HttpCallback callback) {
        SessionManager.getInstance().prePayAlipay(payType == 2, price, productId, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                String orderInfo = data.optString("orderstr");
                // PayTask blocks until Alipay answers, so it runs off the main thread.
                new Thread(() -> {
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    String status = result.get("resultStatus");
                    if ("9000".equals(status)) {
                        SessionManager.getInstance().fetchUserInfo(null);
                        AppUtils.runOnMain(() -> callback.onSuccess(result));
                    } else {
                        AppUtils.runOnMain(() -> callback.onError(status));
                    }
                }).start();
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Orders the plan and hands its pay request to WeChat; WeChat's answer comes back through
     * onWechatPayResult. onError when the order or the request to WeChat fails.
     */
    public void createWechatOrder(Activity activity, String price, String productId, HttpCallback callback) {
        SessionManager.getInstance().prePayWxApp(price, productId, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                PayReq req = new PayReq();
                req.appId = data.optString("appid");
                req.partnerId = data.optString("partnerid");
                req.prepayId = data.optString("prepayid");
                req.packageValue = data.optString("package");
                req.nonceStr = data.optString("noncestr");
                req.timeStamp = data.optString("timestamp");
                req.sign = data.optString("sign");
                wechatPayCallback = callback;
                if (!WxLoginManager.api.sendReq(req)) {
                    wechatPayCallback = null;
                    callback.onError(null);
                }
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    /** WeChat's answer to the order sent last: errCode 0 is paid, any other is not. */
    public void onWechatPayResult(int errCode) {
        HttpCallback callback = wechatPayCallback;
        wechatPayCallback = null;
        if (callback == null) {
            return;
        }
        if (errCode == 0) {
            SessionManager.getInstance().fetchUserInfo(null);
            callback.onSuccess(errCode);
        } else {
            callback.onError(errCode);
        }
    }
}
