/*
 * Full-screen membership purchase dialog that loads three products from OrderService, lets the
 * user pick a plan and a payment path, and places the order through submitOrder or payWithWechat.
 * The products list is filled in reverse order of VipConfig.vipCodes, and every plan method reads
 * it by position. Index 2 is the plan charged 100 more unless the HasReceivedCoupon preference is
 * true. Outcomes reach the caller's ConfirmCallback through notifyPaySuccess, notifyPayFailure,
 * onDismiss or the reward-ad path. The static open and dismissCurrentDialog keep at most one
 * dialog tracked in currentDialog.
 */
package app.vip;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import adapter.BannerImageAdapter;
import base.BaseActivity;
import app.base.BaseDialogFragment;
import callbacks.AdCallback;
import app.callback.ConfirmCallback;
import app.callback.HttpCallback;
import app.ui.binding.ActivityVipCenterAdBinding;
import app.flow.NavigationHelper;
import app.member.ProductSku;
import app.quota.FreeCounter;
import app.quota.VipConfig;
import session.AdController;
import service.OrderService;
import app.session.SessionManager;
import app.ui.dialog.LoadingDialogFragment;
import app.ui.dialog.MessageDialogFragment;
import app.ui.dialog.ToastUtils;
import app.ui.dialog.WebPageDialog;
import core.AppUtils;
import core.Prefs;
import wechat.WxLoginManager;

import com.ixvivel.face2.activity.PhoneActivity;
import com.ixvivel.face2.activity.VipCenterActivity;
import com.ixvivel.face3.R;
import com.priratra.globallibs.ui.CouponController;
import com.youth.banner.indicator.CircleIndicator;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VipPurchaseDialog extends BaseDialogFragment {

    /**
     * Set only by open when showing as a dialog; dismissCurrentDialog dismisses and clears it, so
     * instances shown any other way are not tracked.
     */
    public static VipPurchaseDialog currentDialog = null;

    private ActivityVipCenterAdBinding binding;
    private final BaseActivity activity;
    /**
     * Zero until a plan is picked; buy() treats zero as "use the index 2 product".
     */
    private float selectedPrice;
    /**
     * Null until a plan is picked; buy() then defaults it to the index 2 product's id.
     */
    private String selectedProductId;
    /**
     * Preference key read by hasReceivedCoupon; its boolean decides whether the index 2 plan is
     * shown and charged 100 higher.
     */
    final String couponKey = "HasReceivedCoupon";
    private DecimalFormat priceFormat;
    private final ConfirmCallback callback;
    private final boolean showAsDialog;

    private final List<Integer> imageIds = new ArrayList<>();

    private ArrayList<Integer> bannerImages = new ArrayList<Integer>() {
        {
            add(R.drawable.rotating_img_1);
            add(R.drawable.rotating_img_2);
            add(R.drawable.rotating_img_3);
            add(R.drawable.rotating_img_4);
        }
    };

    /**
     * Kept mutually exclusive by selectAlipay and selectWechat; initViews replaces these defaults
     * according to the user's bindings.
     */
    private boolean aliPayChecked = false;
    private boolean wechatPayChecked = true;

    /**
     * loadProducts adds three entries at once, so a non-empty list always has indices 0 to 2.
     * Index 0 holds vipCodes[2] and index 2 holds vipCodes[0].
     */
    private final List<ProductSku> products = new ArrayList<>();

    public VipPurchaseDialog(BaseActivity activity, boolean showAsDialog, ConfirmCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
        this.showAsDialog = showAsDialog;
    }

    /**
     * Resolves the product id and amount, then sends them down the selected payment path. Example:
     * with nothing picked and index 2 realPrice 98, the price starts at 98 and the id defaults to
     * index 2. Without the coupon the override below makes it 198. Picking index 0 at 30 yields 30
     * with no surcharge.
     */
    private void buy() {
        // An empty list means loadProducts has not succeeded yet; a toast replaces any order
        // attempt.
        if (products.isEmpty()) {
            ToastUtils.showToastResource(requireActivity(), R.string.errcode_10008);
            return;
        }

        String price = String.valueOf(selectedPrice == 0 ? products.get(2).realPrice : selectedPrice);
        if (selectedProductId == null) {
            selectedProductId = String.valueOf(products.get(2).id);
        }

        // When an id matches, that product's realPrice replaces selectedPrice, so the amount comes
        // from the loaded list.
        for (ProductSku product : products) {
            if (selectedProductId.equals(String.valueOf(product.id))) {
                price = String.valueOf(product.realPrice);
            }
        }

        // Without the coupon the long-term plan costs 100 more
        if (selectedProductId.equals(String.valueOf(products.get(2).id))) {
            price = String.valueOf(hasReceivedCoupon() ? products.get(2).realPrice : 100 + products.get(2).realPrice);
        }

        // At most one of these branches runs, since each select method sets one flag and clears
        // the other.
        if (aliPayChecked) {
            submitOrder(selectedProductId, price);
        }

        if (wechatPayChecked) {
            if (WxLoginManager.isWxInstalled()) {
                payWithWechat(selectedProductId, price);
            } else {
                // No order is created when the client is missing; only the host activity's message
                // is shown.
                activity.showMessage("未安装微信客户端");
            }
        }
    }

    private void submitOrder(String productId, String price) {
        // An error reports failure to the caller and shows the server error; a success may first
        // require phone binding.
        OrderService.getInstance().placeOrder(activity, 2, price, productId, new HttpCallback() {
            @Override
            public void onError(Object data) {
                notifyPayFailure();
                ToastUtils.showErrorFrom(requireActivity(), data);
            }

            @Override
            public void onSuccess(Object data) {
                // Users who must bind a phone get a prompt. Only confirming it reports success and
                // opens PhoneActivity, while cancelling leaves the dialog open and the caller
                // unnotified.
                if (SessionManager.getInstance().getUserInfo().needsPhoneBinding()) {
                    MessageDialogFragment.showTitledMessageWithConfirm(activity.getString(R.string.to_bind), activity.getString(R.string.SYS_HINT), activity.getString(R.string.bind_tip), activity, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            notifyPaySuccess();
                            activity.startActivity(new Intent(activity, PhoneActivity.class));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    notifyPaySuccess();
                }
            }
        });
    }

    /**
     * The layout has two sets of payment check boxes; both are kept in step so whichever section
     * refreshVipStatus shows matches the flags.
     */
    private void selectAlipay() {
        binding.imgCheckBoxAlipay.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box_sel));
        binding.imgCheckBoxWx.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box));
        binding.imgCheckBoxAlipay2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box_sel));
        binding.imgCheckBoxWx2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box));
        aliPayChecked = true;
        wechatPayChecked = false;
    }

    private void selectWechat() {
        binding.imgCheckBoxAlipay.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box));
        binding.imgCheckBoxWx.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box_sel));
        binding.imgCheckBoxAlipay2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box));
        binding.imgCheckBoxWx2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.check_box_sel));
        wechatPayChecked = true;
        aliPayChecked = false;
    }

    void dismissDialog() {
        dismissCurrentDialog();
    }

    void notifyPayFailure() {
        if (callback != null) {
            callback.onFailure(null);
        }
    }

    void notifyPaySuccess() {
        dismissCurrentDialog();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    /**
     * Static so other screens can close the tracked dialog. Any exception from dismiss is logged
     * and swallowed, so currentDialog is still cleared.
     */
    public static void dismissCurrentDialog() {
        if (currentDialog == null) {
            return;
        }
        try {
            currentDialog.dismiss();
        } catch (Exception e) {
            AppUtils.logError(e);
        }
        currentDialog = null;
    }

    private void initBanner() {
        binding.banner.addBannerLifecycleObserver(this);

        binding.banner.setAdapter(new BannerImageAdapter(bannerImages));
        binding.banner.setIndicator(new CircleIndicator(requireContext()));
        binding.banner.setBannerGalleryEffect(80, 20);
    }

    private void loadProducts() {
        // The success callback writes the UI through runOnUiThread and skips it entirely when
        // binding is null.
        OrderService.getInstance().fetchProducts(VipConfig.vipCodes, new HttpCallback<Boolean>() {
            @Override
            public void onError(Object data) {
                ToastUtils.showErrorFrom(requireActivity(), data);
            }

            @Override
            public void onSuccess(Boolean data) {
                // Added in reverse code order, so products.get(2) is vipCodes[0]; the plan
                // selectors, buy() and updatePriceText all rely on these positions.
                products.add(OrderService.getInstance().getProduct(VipConfig.vipCodes[2]));
                products.add(OrderService.getInstance().getProduct(VipConfig.vipCodes[1]));
                products.add(OrderService.getInstance().getProduct(VipConfig.vipCodes[0]));
                activity.runOnUiThread(() -> {
                    if (binding != null) {
                        binding.vipLongRealPrice.setText("¥" + products.get(2).realPrice);
                        binding.vipYearRealPrice.setText("¥" + products.get(1).realPrice);
                        binding.vipMonthRealPrice.setText("¥" + products.get(0).realPrice);

                        binding.vipLongOriginPrice.setText("原价\n¥" + products.get(2).price);
                        binding.vipYearOriginPrice.setText("原价\n¥" + products.get(1).price);
                        binding.vipMonthOriginPrice.setText("原价\n¥" + products.get(0).price);

                        // Overwrites the long price just set. Without the coupon, both the label
                        // and the button show realPrice + 100; for example, 98 becomes 198, which
                        // the button shows as 198.00 through priceFormat.
                        if (hasReceivedCoupon()) {
                            binding.vipLongRealPrice.setText("¥" + products.get(2).realPrice);
                            binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice) + "");
                        } else {
                            binding.vipLongRealPrice.setText("¥" + (products.get(2).realPrice + 100));
                            binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice + 100) + "");
                        }
                    }
                });
            }
        });
    }

    private void initViews() {
        binding.agreement.setOnClickListener(this::onAgreementClick);
        binding.privacy.setOnClickListener(this::onPrivacyClick);

        // Each option view maps to a fixed products index: clConsecutiveMonthly to 2,
        // clPackageConsecutiveQuarter to 1, clPackYears to 0.
        binding.clConsecutiveMonthly.setOnClickListener(this::onYearlyOptionClick);
        binding.clPackageConsecutiveQuarter.setOnClickListener(this::onQuarterlyOptionClick);
        binding.clPackYears.setOnClickListener(this::onMonthlyOptionClick);

        // The index 2 option starts highlighted while selectedProductId stays null; buy() falls
        // back to index 2, so the highlighted plan and the charged plan agree.
        binding.clConsecutiveMonthly.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_sel_bg));
        binding.clPackageConsecutiveQuarter.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_bg));
        binding.clPackYears.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_bg));

        binding.vipLongCheckBox.setImageResource(R.drawable.check_box_sel);
        binding.vipYearCheckBox.setImageResource(R.drawable.check_box2);
        binding.vipMonthCheckBox.setImageResource(R.drawable.check_box2);

        binding.wxMethod.setOnClickListener(this::onWechatOptionClick);
        binding.wxMethod2.setOnClickListener(this::onWechatCheckClick);

        binding.zfbMethod.setOnClickListener(this::onAlipayOptionClick);
        binding.zfbMethod2.setOnClickListener(this::onAlipayCheckClick);

        binding.vipLongOriginPrice.setPaintFlags(binding.vipLongOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.vipYearOriginPrice.setPaintFlags(binding.vipYearOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.vipMonthOriginPrice.setPaintFlags(binding.vipMonthOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        CouponController couponController = new CouponController();
        // Whenever the coupon controller calls back, updatePriceText re-reads the coupon
        // preference and refreshes the long price and buy button.
        couponController.init(100f, 188f, binding.getCoupons, binding.countDown, binding.countDown, activity, () -> {
            updatePriceText();
        }, false);
        couponController.setStatusText("满188立减100元");

        binding.close.setOnClickListener(this::onDismissClick);
        binding.btnBuy.setOnClickListener(this::onBuyButtonClick);

        // Users who still need phone binding or already have a WeChat binding default to the
        // WeChat path; all others default to Alipay.
        if (SessionManager.getInstance().getUserInfo().needsPhoneBinding() || SessionManager.getInstance().getUserInfo().hasWechatBinding()) {
            selectWechat();
        } else {
            selectAlipay();
        }

        refreshVipStatus();
    }

    /**
     * Reads index 2, so products must already be loaded. The long price label always follows the
     * coupon state, but the button text changes only when index 2 or no plan is selected, so a
     * chosen index 0 or 1 price is kept.
     */
    private void updatePriceText() {
        if (hasReceivedCoupon()) {
            binding.vipLongRealPrice.setText("¥" + products.get(2).realPrice);
            if(selectedProductId != null && !selectedProductId.equals(String.valueOf(products.get(2).id))) {
                return;
            }
            binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice) + "");
        } else {
            binding.vipLongRealPrice.setText("¥" + (products.get(2).realPrice + 100));
            if(selectedProductId != null && !selectedProductId.equals(String.valueOf(products.get(2).id))) {
                return;
            }
            binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice + 100) + "");
        }
    }

    private void onDismissClick(View v) {
        dismissDialog();
    }

    private void onBuyButtonClick(View v) {
        buy();
    }

    private void onAgreementClick(View v) {
        WebPageDialog.getInstance().showUserAgreement(requireActivity());
    }

    private void onPrivacyClick(View v) {
        WebPageDialog.getInstance().showPrivacyPolicy(requireActivity());
    }

    private void onYearlyOptionClick(View v) {
        selectYearlyPlan();
    }

    private void onQuarterlyOptionClick(View v) {
        selectQuarterlyPlan();
    }

    private void onMonthlyOptionClick(View v) {
        selectMonthlyPlan();
    }

    private void onWechatOptionClick(View v) {
        selectWechat();
    }

    private void onWechatCheckClick(View v) {
        selectWechat();
    }

    private void onAlipayOptionClick(View v) {
        selectAlipay();
    }

    private void onAlipayCheckClick(View v) {
        selectAlipay();
    }

    /**
     * Charges index 2, and the button adds the 100 surcharge unless the coupon was received,
     * matching what buy() will send.
     */
    private void selectYearlyPlan() {
        if (products.isEmpty()) {
            ToastUtils.showToastResource(requireActivity(), R.string.errcode_10008);
            return;
        }
        selectedPrice = products.get(2).realPrice;
        selectedProductId = String.valueOf(products.get(2).id);
        if (hasReceivedCoupon()) {
            binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(2).realPrice) + "");
        } else {
            binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(100 + products.get(2).realPrice) + "");
        }

        binding.clConsecutiveMonthly.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_sel_bg));
        binding.clPackageConsecutiveQuarter.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_bg));
        binding.clPackYears.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_bg));

        binding.vipLongCheckBox.setImageResource(R.drawable.check_box_sel);
        binding.vipYearCheckBox.setImageResource(R.drawable.check_box2);
        binding.vipMonthCheckBox.setImageResource(R.drawable.check_box2);
    }

    /**
     * Index 0 never gets the surcharge, so the button shows its realPrice directly.
     */
    private void selectMonthlyPlan() {
        if (products.isEmpty()) {
            ToastUtils.showToastResource(requireActivity(), R.string.errcode_10008);
            return;
        }
        selectedPrice = products.get(0).realPrice;
        selectedProductId = String.valueOf(products.get(0).id);
        binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(0).realPrice));

        binding.clConsecutiveMonthly.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_bg));
        binding.clPackageConsecutiveQuarter.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_bg));
        binding.clPackYears.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_sel_bg));

        binding.vipLongCheckBox.setImageResource(R.drawable.check_box2);
        binding.vipYearCheckBox.setImageResource(R.drawable.check_box2);
        binding.vipMonthCheckBox.setImageResource(R.drawable.check_box_sel);
    }

    private void selectQuarterlyPlan() {
        if (products.isEmpty()) {
            ToastUtils.showToastResource(requireActivity(), R.string.errcode_10008);
            return;
        }
        selectedPrice = products.get(1).realPrice;
        selectedProductId = String.valueOf(products.get(1).id);
        binding.btnBuy.setText("立即购买 ¥" + priceFormat.format(products.get(1).realPrice));

        binding.clConsecutiveMonthly.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_bg));
        binding.clPackageConsecutiveQuarter.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_sel_bg));
        binding.clPackYears.setBackground(ContextCompat.getDrawable(activity, R.drawable.vip_option_bg));

        binding.vipLongCheckBox.setImageResource(R.drawable.check_box2);
        binding.vipYearCheckBox.setImageResource(R.drawable.check_box_sel);
        binding.vipMonthCheckBox.setImageResource(R.drawable.check_box2);
    }

    /**
     * Closes any tracked dialog first. When showAsDialog is false, the callback goes to
     * VipCenterActivity through its static field, and nothing is created or tracked here.
     */
    public static void open(BaseActivity activity, boolean showAsDialog, ConfirmCallback callback) {
        if (currentDialog != null) {
            dismissCurrentDialog();
        }
        if (showAsDialog) {
            currentDialog = new VipPurchaseDialog(activity, true, callback);
            currentDialog.show(activity.getSupportFragmentManager(), "vip_dialog");
        } else {
            VipCenterActivity.callback = callback;
            activity.startActivity(new Intent(activity, VipCenterActivity.class));
        }
    }

    /**
     * Exactly one payment section is visible: payMethod for VIP users, payMethodCoupons for
     * everyone else.
     */
    private void refreshVipStatus() {
        if (SessionManager.getInstance().getUserInfo().isVip()) {
            binding.payMethodCoupons.setVisibility(View.GONE);
            binding.payMethod.setVisibility(View.VISIBLE);
        } else {
            binding.payMethodCoupons.setVisibility(View.VISIBLE);
            binding.payMethod.setVisibility(View.GONE);
        }
    }

    private void payWithWechat(String productId, String price) {
        // Order creation success or failure goes straight to the caller, with no phone-binding
        // prompt on this path.
        OrderService.getInstance().createWechatOrder(activity, price, productId, new HttpCallback() {
            @Override
            public void onError(Object data) {
                notifyPayFailure();
                ToastUtils.showErrorFrom(requireActivity(), data);
            }

            @Override
            public void onSuccess(Object data) {
                notifyPaySuccess();
            }
        });
    }

    /**
     * Runs before initViews, which replaces the btnBuy and close listeners set here with handlers
     * that do the same. Its product fetch only hides the loading indicator; the list is filled by
     * loadProducts.
     */
    void initListeners() {
        binding.btnContinueAd.setOnClickListener(this::onFreeAdClick);
        binding.btnBuy.setOnClickListener(this::onBuyClick);
        binding.close.setOnClickListener(this::onCloseClick);

        OrderService.getInstance().fetchProducts(VipConfig.vipCodes, new HttpCallback<Boolean>() {
            @Override
            public void onError(Object data) {
                ToastUtils.showErrorFrom(requireActivity(), data);
            }

            @Override
            public void onSuccess(Boolean data) {
                LoadingDialogFragment.dismissLoading();
            }
        });

    }

    /**
     * The dialog closes before the ad starts; showRewardAd works through the activity field and
     * callback rather than this fragment's view.
     */
    private void onFreeAdClick(View v) {
        dismissCurrentDialog();
        showRewardAd();
    }

    private void onBuyClick(View v) {
        buy();
    }

    private void onCloseClick(View v) {
        dismissDialog();
    }

    /**
     * The log shows the stored value read as a string, but the result comes from the boolean read
     * of the same key.
     */
    public boolean hasReceivedCoupon() {
        AppUtils.logDebug("Coupon_Key=====" + Prefs.getString(couponKey));
        return Prefs.getBoolean(couponKey);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has no title; onStart then makes the window full-screen and match-parent in
        // both directions.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityVipCenterAdBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();

        initListeners();

        // Created before loadProducts and initViews because their price texts are formatted with
        // it, always with two decimals, rounded half up.
        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);

        loadProducts();
        initViews();
        initBanner();

        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // However the dialog closed, the caller gets onConfirm only if the session flag is set and
        // FreeCounter has uses left, and one use is consumed. Example: flag set and 1 remaining
        // gives consume then confirm; 0 remaining gives onCancel.
        super.onDismiss(dialog);
        if (callback != null) {
            if (SessionManager.getInstance().isFlagSet() && FreeCounter.getRemaining() > 0) {
                FreeCounter.consume();
                callback.onConfirm();
            } else {
                callback.onCancel();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Shows a loading indicator, then plays a rewarded ad through AdController on the stored
     * activity.
     */
    void showRewardAd() {
        LoadingDialogFragment.showFrom(activity);
        AdController.getInstance().showRewardAd("YOUR_AD_SLOT_ID", activity, new AdCallback() {
            @Override
            public void onResult(int errcode, String errmsg) {
                // free_uses drops by one on every result, whatever errcode is. Only errcode 0
                // grants onConfirm, after a 200 ms delay that also hides the loading indicator.
                Prefs.putInt("free_uses", Prefs.getInt("free_uses") - 1);
                AppUtils.postDelayed(200, () -> {
                    LoadingDialogFragment.dismissLoading();
                    if (errcode == 0) {
                        callback.onConfirm();
                    }
                });
            }

            @Override
            public void onError(int errcode, String errmsg) {
                ToastUtils.showToastResource(activity, R.string.ad_failed);
                LoadingDialogFragment.dismissLoading();
                // After an ad error, NavigationHelper.requestFreeUse is called with false, and
                // both of its outcomes are ignored here.
                NavigationHelper.getInstance().requestFreeUse(activity, false, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }
}
