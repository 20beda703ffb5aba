// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, not served
// by the registry here). It acts as a Play Store that lists the app's VIP subscriptions (the ids of
// app.quota.VipConfig.vipProductIds) at the prices held below, where nobody pays: every purchase
// flow ends as cancelled by the user. Only a test's own call (allowPurchaseForTest) lets the
// purchase of a product complete, with a new order id and purchase token.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The subscriptions the store lists, by sku, with the price it shows. */
    private static final Map<String, String> SUBSCRIPTIONS = new LinkedHashMap<>();

    static {
        SUBSCRIPTIONS.put("yearly_vip", "$29.99");
        SUBSCRIPTIONS.put("monthly_vip", "$4.99");
    }

    /** Skus whose purchase flow a test lets complete as bought; null allows none. */
    private static Set<String> purchasesAllowedForTest;

    /** Test only: a purchase flow for sku completes as bought from now on. */
    public static void allowPurchaseForTest(String sku) {
        if (purchasesAllowedForTest == null) purchasesAllowedForTest = new HashSet<>();
        purchasesAllowedForTest.add(sku);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new StandInClient(listener);
        }
    }

    private static final class StandInClient extends BillingClient {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final SecureRandom random = new SecureRandom();
        private final PurchasesUpdatedListener purchasesListener;
        private boolean ready;

        StandInClient(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }

        private static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).build();
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            ready = true;
            main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            List<SkuDetails> found = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                String price = SkuType.SUBS.equals(params.getSkuType()) ? SUBSCRIPTIONS.get(sku) : null;
                if (price == null) continue;
                try {
                    found.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType())
                            .put("price", price).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            main.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            String sku = params.getSkuDetails().getSku();
            if (!SUBSCRIPTIONS.containsKey(sku)) {
                return result(BillingResponseCode.ITEM_UNAVAILABLE);
            }
            if (purchasesAllowedForTest == null || !purchasesAllowedForTest.contains(sku)) {
                main.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
                return result(BillingResponseCode.OK);
            }
            List<Purchase> purchases = new ArrayList<>();
            try {
                String orderId = String.format("GPA.%04d-%04d-%04d-%05d", random.nextInt(10000),
                        random.nextInt(10000), random.nextInt(10000), random.nextInt(100000));
                purchases.add(new Purchase(new JSONObject().put("orderId", orderId).put("productId", sku)
                        .put("purchaseToken", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()))
                        .put("purchaseState", 0).toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            main.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases));
            return result(BillingResponseCode.OK);
        }
    }
}
