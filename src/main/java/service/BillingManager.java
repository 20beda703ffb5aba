package service;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.ixvivel.face3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.callback.HttpCallback;
import app.member.GoogleOrderInfo;
import app.quota.VipConfig;
import app.session.SessionManager;
import app.ui.dialog.ToastUtils;
import core.AppContext;

/**
 * VIP subscriptions through Google Play Billing (the products VipConfig.vipProductIds).
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static BillingManager instance;

    private final BillingClient client;
    private final HashMap<String, SkuDetails> skuDetails = new HashMap<>();
    private final HashMap<String, MutableLiveData<String>> prices = new HashMap<>();
    /**
     * Ids of the products bought through purchase; set only when a purchase completes.
     */
    private final MutableLiveData<List<String>> products = new MutableLiveData<>();
    private AppCompatActivity purchaseActivity;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    private BillingManager() {
        client = BillingClient.newBuilder(AppContext.context).setListener(this).enablePendingPurchases().build();
    }

    /**
     * Connects to Google Play if needed, then loads the products' details and prices.
     */
    private void refresh() {
        if (!client.isReady()) {
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        querySkuDetails();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
            return;
        }
        querySkuDetails();
    }

    private void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList(VipConfig.vipProductIds))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        client.querySkuDetailsAsync(params, (billingResult, list) -> {
            if (list == null) {
                return;
            }
            for (SkuDetails details : list) {
                skuDetails.put(details.getSku(), details);
                priceOf(details.getSku()).postValue(details.getPrice());
            }
        });
    }

    private MutableLiveData<String> priceOf(String productId) {
        MutableLiveData<String> price = prices.get(productId);
        if (price == null) {
            price = new MutableLiveData<>();
            prices.put(productId, price);
        }
        return price;
    }

    /**
     * The products bought through purchase: it changes only when a purchase completes. Asking for
     * it also refreshes the products' prices.
     */
    public LiveData<List<String>> getProducts() {
        refresh();
        return products;
    }

    /**
     * The price Google Play shows for the product, once its details have loaded.
     */
    public LiveData<String> getPrice(String productId) {
        return priceOf(productId);
    }

    /**
     * Starts Google Play's purchase flow for the product; tells the user when it cannot be bought.
     */
    public void purchase(AppCompatActivity activity, String productId) {
        SkuDetails details = skuDetails.get(productId);
        if (details == null) {
            ToastUtils.showToastResource(activity, R.string.vip_not_paid);
            return;
        }
        purchaseActivity = activity;
        BillingResult result = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            ToastUtils.showToastResource(activity, R.string.vip_not_paid);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        List<String> bought = new ArrayList<>();
        List<GoogleOrderInfo> orders = new ArrayList<>();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    for (String sku : purchase.getSkus()) {
                        bought.add(sku);
                        orders.add(new GoogleOrderInfo(purchase.getOrderId(), sku, purchase.getPurchaseToken()));
                    }
                }
            }
        }
        if (bought.isEmpty()) {
            if (purchaseActivity != null) {
                ToastUtils.showToastResource(purchaseActivity, R.string.vip_not_paid);
            }
            return;
        }
        report(orders);
        products.postValue(bought);
    }

    /**
     * Reports the bought products to the server, then refreshes the user info: only the server makes
     * the user VIP.
     */
    private void report(List<GoogleOrderInfo> orders) {
        SessionManager.getInstance().googlePrePay(orders, new HttpCallback<String>() {
            public void onSuccess(String data) {
                SessionManager.getInstance().fetchUserInfo(null);
            }
        });
    }
}
