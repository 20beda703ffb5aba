/*
 * Shows the VIP purchase page: three products whose prices come from OrderService, a choice
 * between Alipay and WeChat Pay, a rotating image banner and a coupon timer. onCreate inflates the
 * layout, then calls initViews, loadProducts and initBanner in that order. Price labels and the
 * buy button depend on two pieces of shared state: the products list, filled once the fetch
 * succeeds, and hasUnusedCoupon. hasUnusedCoupon adds 100 to the price of products.get(2) when no
 * unused coupon is available. A purchase that succeeds, or a back press, reports to the static
 * callback, which onDestroy clears.
 */
package com.ixvivel.face2.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvivel.face3.R;
import com.priratra.globallibs.ui.CouponController;
import com.youth.banner.indicator.CircleIndicator;

import service.OrderService;
import app.session.SessionManager;

import app.member.ProductSku;

import app.ui.binding.ActivityVipCenterBinding;

import app.quota.VipConfig;

import app.ui.dialog.MessageDialogFragment;
import app.ui.dialog.ToastUtils;
import app.ui.dialog.WebPageDialog;

import wechat.WxLoginManager;

import core.AppUtils;
import core.Prefs;

import base.BaseActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.callback.ConfirmCallback;
import app.callback.HttpCallback;

import adapter.BannerImageAdapter;

/**
 * 会员中心页面
 */
public class VipCenterActivity extends BaseActivity {

    private  ActivityVipCenterBinding binding;


    /**
     * Only one of useAliPay and useWeChatPay is true after a selector runs. initViews always calls
     * selectAlipayOption or selectWechatOption, so these defaults never reach onBuyClick.
     */
    private boolean useAliPay = false;

    private DecimalFormat priceFormat;
    /**
     * Product id and price chosen by the select*Option methods. Until the user taps a product,
     * selectedId stays null and selectedPrice stays 0, and onBuyClick then falls back to
     * products.get(2).
     */
    private String selectedId;
    private float selectedPrice;

    private boolean useWeChatPay = true;



    /**
     * Places an order through OrderService with the product code and the price string, passed as
     * its fourth and third arguments. On success, a user who still needs phone binding gets a
     * confirm dialog: confirm finishes this page and opens PhoneActivity, while cancel leaves the
     * page open.
     */
    private void requestBindPay(String code,String bindTip) {
        OrderService aliPayUtil = OrderService.getInstance();
        aliPayUtil.placeOrder(VipCenterActivity.this, 2, bindTip, code, new HttpCallback() {
            @Override
            public void onError(Object httpResponse) {
                ToastUtils.showErrorFrom(VipCenterActivity.this, httpResponse);
            }

            @Override
            public void onSuccess(Object httpResponse) {
                if (SessionManager.getInstance().getUserInfo().needsPhoneBinding()) {
                    MessageDialogFragment.showTitledMessageWithConfirm(getString(R.string.to_bind), getString(R.string.SYS_HINT), getString(R.string.bind_tip), VipCenterActivity.this, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            finishWithCallback();
                            Intent intent = new Intent(VipCenterActivity.this, PhoneActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    finishWithCallback();
                }
            }
        });
    }

    /**
     * Set by whoever opens this page. onConfirm fires on a successful purchase and onCancel on
     * back press. The field is static, so onDestroy clears it so that a later instance does not
     * report to an old caller.
     */
    public static ConfirmCallback callback;

    private final java.util.List<Integer> pendingIds = new ArrayList<>();

    /**
     * Works out the price string to send, then runs the payment path for the selected method.
     * Example: with nothing tapped and no unused coupon, selectedId becomes the id of
     * products.get(2), and a realPrice of 88 gives the string "188.0".
     */
    private void onBuyClick() {
        // Products arrive asynchronously, so a tap before loadProducts succeeds would make
        // products.get(2) throw.
        if (products.isEmpty()) {
            ToastUtils.showToastResource(this, R.string.errcode_10008);
            return;
        }
        String selectedId1 = String.valueOf(selectedPrice == 0 ? products.get(2).realPrice : selectedPrice);


        if (selectedId==null)
            selectedId=String.valueOf(products.get(2).id);
        // The matching product's realPrice replaces the selectedPrice fallback.
        for (ProductSku item : products) {
            if (selectedId.equals(String.valueOf(item.id))) {
                selectedId1 = String.valueOf(item.realPrice);
            }
        }
        // products.get(2) is the only product whose price depends on the coupon, so this overrides
        // the loop result to match what updatePrices and updateBuyButton display.
        if (selectedId.equals(products.get(2).id + "")) {
            selectedId1 = hasUnusedCoupon() ? String.valueOf(products.get(2).realPrice) : String.valueOf(products.get(2).realPrice + 100);
        }
        if (useAliPay) {
            requestBindPay(selectedId, selectedId1);
        }
        // The install check comes before payWithWeChat; without WeChat the user only sees a
        // message and no order is created.
        if (useWeChatPay) {
            if (WxLoginManager.isWxInstalled()) {
                payWithWeChat(selectedId, selectedId1);
            } else {
                showMessage("未安装微信客户端");
            }
        }
    }

    private void selectAlipayOption() {
        binding.imgCheckBoxAlipay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_box_sel));
        binding.imgCheckBoxWx.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_box));
        binding.imgCheckBoxAlipay2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_box_sel));
        binding.imgCheckBoxWx2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_box));
        useAliPay = true;
        useWeChatPay = false;
    }

    private void selectWechatOption() {
        binding.imgCheckBoxAlipay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_box));
        binding.imgCheckBoxWx.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_box_sel));
        binding.imgCheckBoxAlipay2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_box));
        binding.imgCheckBoxWx2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_box_sel));
        useWeChatPay = true;
        useAliPay = false;
    }

    /**
     * Double-brace initialisation; the four drawables appear in this order in the banner.
     */
    private ArrayList<Integer> bannerImages = new ArrayList<Integer>() {{
        add(R.drawable.rotating_img_1);
        add(R.drawable.rotating_img_2);
        add(R.drawable.rotating_img_3);
        add(R.drawable.rotating_img_4);
    }};

    /**
     * Registering this activity as the banner's lifecycle observer ties the banner's playback to
     * the page's lifecycle.
     */
    private void initBanner() {
        binding.banner.addBannerLifecycleObserver(this);//添加绑定
        binding.banner.setAdapter(new BannerImageAdapter(bannerImages))
                .setIndicator(new CircleIndicator(this));
        binding.banner.setBannerGalleryEffect(80, 20);
    }

    /**
     * Holds the products in reverse order of VipConfig.vipCodes: index 0 is vipCodes[2] and index
     * 2 is vipCodes[0]. Every price and selection method indexes it directly, so it must hold all
     * three entries once filled.
     */
    private final List<ProductSku> products = new ArrayList<>();

    private void loadProducts() {
        OrderService.getInstance().fetchProducts(VipConfig.vipCodes, new HttpCallback<Boolean>() {


            // Writes the real and struck-through original prices for all three products. It then
            // rewrites the price of products.get(2) and the buy button from the coupon state,
            // overwriting the plain price set just above.
            private void updatePrices() {
                // The fetch can finish after the page is gone, so the binding is checked before it
                // is used.
                if (binding != null) {
                    binding.vipLongRealPrice.setText("¥" + priceFormat.format(products.get(2).realPrice));
                    binding.vipYearRealPrice.setText("¥" + priceFormat.format(products.get(1).realPrice));
                    binding.vipMonthRealPrice.setText("¥" + priceFormat.format(products.get(0).realPrice));

                    binding.vipLongOriginPrice.setText("原价\n¥" + priceFormat.format(products.get(2).price));
                    binding.vipYearOriginPrice.setText("原价\n¥" + priceFormat.format(products.get(1).price));
                    binding.vipMonthOriginPrice.setText("原价\n¥" + priceFormat.format(products.get(0).price));

                    if (hasUnusedCoupon()) {
                        binding.vipLongRealPrice.setText("¥" + priceFormat.format(products.get(2).realPrice));
                        binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice) + "");
                    } else {
                        binding.vipLongRealPrice.setText("¥" + priceFormat.format(products.get(2).realPrice + 100F));
                        binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice + 100F) + "");
                    }
                }
            }



            @Override
            public void onSuccess(Boolean aBoolean) {
                // Adds the three products in reverse order of the codes; the list is not cleared
                // first, so this relies on loadProducts running once per instance.
                products.add(OrderService.getInstance().getProduct(VipConfig.vipCodes[2]));
                products.add(OrderService.getInstance().getProduct(VipConfig.vipCodes[1]));
                products.add(OrderService.getInstance().getProduct(VipConfig.vipCodes[0]));
                // runOnUi carries out the view updates in updatePrices.
                runOnUi(this::updatePrices);
            }

            @Override
            public void onError(Object httpResponse) {
                ToastUtils.showErrorFrom(VipCenterActivity.this, httpResponse);
            }
        });
    }

    /**
     * Wires the click handlers and sets the default look: clConsecutiveMonthly and vipLongCheckBox
     * are highlighted, the same as selectYearOption, but selectedId stays null until a tap.
     */
    private void initViews() {
        binding.agreement.setOnClickListener(this::onAgreementClick);
        binding.privacy.setOnClickListener(this::onPrivacyClick);
        binding.close.setOnClickListener(this::onBackClick);
        binding.btnBuy.setOnClickListener(this::onBuyButtonClick);
        binding.clConsecutiveMonthly.setOnClickListener(this::onYearClick);
        binding.clPackageConsecutiveQuarter.setOnClickListener(this::onMonthClick);
        binding.clPackYears.setOnClickListener(this::onQuarterClick);
        binding.clConsecutiveMonthly.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_sel_bg));
        binding.clPackageConsecutiveQuarter.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_bg));
        binding.clPackYears.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_bg));

        binding.vipLongCheckBox.setImageResource(R.drawable.check_box_sel);
        binding.vipYearCheckBox.setImageResource(R.drawable.check_box2);
        binding.vipMonthCheckBox.setImageResource(R.drawable.check_box2);

        binding.wxMethod.setOnClickListener(this::onWechatOptionClick);
        binding.wxMethod2.setOnClickListener(this::onWechatLabelClick);
        binding.zfbMethod.setOnClickListener(this::onAlipayOptionClick);
        binding.zfbMethod2.setOnClickListener(this::onAlipayLabelClick);

        // ORing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags and strikes through the
        // original prices.
        binding.vipLongOriginPrice.setPaintFlags(binding.vipLongOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.vipYearOriginPrice.setPaintFlags(binding.vipYearOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.vipMonthOriginPrice.setPaintFlags(binding.vipMonthOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Users who need phone binding or are already VIP default to WeChat Pay; everyone else
        // defaults to Alipay.
        if (SessionManager.getInstance().getUserInfo().needsPhoneBinding() || SessionManager.getInstance().getUserInfo().isVip()) {
            selectWechatOption();
        } else {
            selectAlipayOption();
        }

        // Sets hasCoupon before the coupon controller starts, because updateBuyButton, given to
        // the controller, reads it through hasUnusedCoupon.
        refreshCouponState();
        CouponController controller = new CouponController();
        // The values 100 and 188 match the status text that follows: 100 off an order of 188.
        controller.init(100, 188, binding.getCoupons, binding.countDown, binding.countDown, this, this::updateBuyButton, false);
        controller.setStatusText("满188立减100元");
    }

    private void onAgreementClick(View v) {
        WebPageDialog.getInstance().showUserAgreement(this);
    }

    private void onPrivacyClick(View v) {
        WebPageDialog.getInstance().showPrivacyPolicy(this);

    }

    private void onAlipayLabelClick(View view) {
        selectAlipayOption();
    }

    /**
     * Does nothing until the products are loaded; updatePrices then follows the coupon state.
     */
    private void updateBuyButton() {
        if (products.isEmpty()) {
            return;
        }
        // The price of products.get(2) is always refreshed. The buy button is only rewritten while
        // that product is selected, or nothing is selected yet, so the price of another selected
        // product is kept. This label uses the float's plain string form, not priceFormat.
        if (hasUnusedCoupon()) {
            binding.vipLongRealPrice.setText("¥" + products.get(2).realPrice);
            if (selectedId != null && !selectedId.equals(String.valueOf(products.get(2).id))) {
                return;
            }

            binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice) + "");

        } else {
            binding.vipLongRealPrice.setText("¥" + (products.get(2).realPrice + 100F));
            if (selectedId != null && !selectedId.equals(String.valueOf(products.get(2).id))) return;
            binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice + 100F) + "");
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onBuyButtonClick(View view) {
        onBuyClick();
    }

    private void onYearClick(View view) {
        selectYearOption();
    }

    private void onMonthClick(View view) {
        selectMonthOption();
    }

    private void onQuarterClick(View view) {
        selectQuarterOption();
    }

    private void onWechatOptionClick(View view) {
        selectWechatOption();
    }

    private void onWechatLabelClick(View view) {
        selectWechatOption();
    }

    private void onAlipayOptionClick(View view) {
        selectAlipayOption();
    }

    /**
     * Selects products.get(2). Unlike the other two selectors, its button price follows the coupon
     * state, adding 100 when no unused coupon is available.
     */
    private void selectYearOption() {
        if (products.isEmpty()) {
            ToastUtils.showToastResource(this, R.string.errcode_10008);
            return;
        }
        selectedPrice = products.get(2).realPrice;
        selectedId = String.valueOf(products.get(2).id);
        if (hasUnusedCoupon())
            binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice) + "");
        else
            binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice + 100F) + "");

        binding.clConsecutiveMonthly.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_sel_bg));
        binding.clPackageConsecutiveQuarter.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_bg));
        binding.clPackYears.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_bg));

        binding.vipLongCheckBox.setImageResource(R.drawable.check_box_sel);
        binding.vipYearCheckBox.setImageResource(R.drawable.check_box2);
        binding.vipMonthCheckBox.setImageResource(R.drawable.check_box2);
    }

    /**
     * Selects products.get(0) and highlights clPackYears and vipMonthCheckBox.
     */
    private void selectQuarterOption() {
        if (products.isEmpty()) {
            ToastUtils.showToastResource(this, R.string.errcode_10008);
            return;
        }
        selectedPrice = products.get(0).realPrice;
        selectedId = String.valueOf(products.get(0).id);
        binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(0).realPrice) + "");
        binding.clConsecutiveMonthly.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_bg));
        binding.clPackageConsecutiveQuarter.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_bg));
        binding.clPackYears.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_sel_bg));

        binding.vipLongCheckBox.setImageResource(R.drawable.check_box2);
        binding.vipYearCheckBox.setImageResource(R.drawable.check_box2);
        binding.vipMonthCheckBox.setImageResource(R.drawable.check_box_sel);
    }

    /**
     * Selects products.get(1) and highlights clPackageConsecutiveQuarter and vipYearCheckBox.
     */
    private void selectMonthOption() {
        if (products.isEmpty()) {
            ToastUtils.showToastResource(this, R.string.errcode_10008);
            return;
        }

        selectedPrice = products.get(1).realPrice;
        selectedId = String.valueOf(products.get(1).id);
        binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(1).realPrice) + "");
        binding.clConsecutiveMonthly.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_bg));
        binding.clPackageConsecutiveQuarter.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_sel_bg));
        binding.clPackYears.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_option_bg));

        binding.vipLongCheckBox.setImageResource(R.drawable.check_box2);
        binding.vipYearCheckBox.setImageResource(R.drawable.check_box_sel);
        binding.vipMonthCheckBox.setImageResource(R.drawable.check_box2);
    }

    /**
     * True when the user info reports a coupon already received. It suppresses hasUnusedCoupon
     * even when the stored flag is set.
     */
    private boolean hasCoupon = false;

    /**
     * Shows payMethodCoupons to users who have not received a coupon, and payMethod to those who
     * have.
     */
    private void refreshCouponState() {
        if (SessionManager.getInstance().getUserInfo().hasReceivedCoupon()) {
            hasCoupon = true;
            binding.payMethodCoupons.setVisibility(View.GONE);
            binding.payMethod.setVisibility(View.VISIBLE);
        } else {
            hasCoupon = false;
            binding.payMethodCoupons.setVisibility(View.VISIBLE);
            binding.payMethod.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a WeChat order with the price string and product id. Success runs finishWithCallback,
     * and failure shows the error from the response.
     */
    private void payWithWeChat(String selectedId, String price) {
        OrderService.getInstance().createWechatOrder(VipCenterActivity.this, price, selectedId, new HttpCallback() {
            @Override
            public void onError(Object httpResponse) {
                ToastUtils.showErrorFrom(VipCenterActivity.this, httpResponse);
            }

            @Override
            public void onSuccess(Object httpResponse) {
                finishWithCallback();
            }
        });
    }

    /**
     * Notifies the caller before finish(), so onConfirm runs while this page still exists.
     */
    void finishWithCallback() {
        if (callback != null)
            callback.onConfirm();
        finish();
    }

    final String couponKey = "HasReceivedCoupon";

    /**
     * True only when the stored flag under couponKey is set and hasCoupon is false. Example: flag
     * set and no coupon received gives true, and products.get(2) keeps its real price.
     */
    public boolean hasUnusedCoupon() {
        AppUtils.logDebug("Coupon_Key=====" + Prefs.getString(couponKey));
        return Prefs.getBoolean(couponKey) && !hasCoupon;
    }

    /**
     * Reports onCancel before the default back handling closes the page.
     */
    @Override
    public void onBackPressed() {
        if (callback != null)
            callback.onCancel();
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVipCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyStatusBar(false, binding.statusBar);

        // Prices show one decimal, rounded half up; for example 88 gives "88.0" and 19.99 gives
        // "20.0". This must be created before loadProducts, because updatePrices uses it.
        priceFormat = new DecimalFormat("0.0");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);

        initViews();
        loadProducts();
        initBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callback = null;
    }
}
