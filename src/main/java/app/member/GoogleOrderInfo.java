package app.member;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** A Google Play purchase to report to the server: order id, product id and purchase token. */
public class GoogleOrderInfo {
    public String orderId;
    public String productId;
    public String purchaseToken;

    public GoogleOrderInfo(String orderId, String productId, String purchaseToken) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public static JSONArray toJsonArray(List<GoogleOrderInfo> orders) {
        JSONArray array = new JSONArray();
        for (GoogleOrderInfo order : orders) {
            JSONObject json = new JSONObject();
            try {
                json.put("orderId", order.orderId);
                json.put("productId", order.productId);
                json.put("purchaseToken", order.purchaseToken);
            } catch (Exception e) {
                // keys are non-null, put cannot fail
            }
            array.put(json);
        }
        return array;
    }
}
