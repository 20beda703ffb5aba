/*
 * Wraps the view tree of the activity_vip_center layout in an object whose final fields point
 * straight at its named child views, so calling code can reach them without repeated lookups.
 * Either inflate overload builds the tree and hands its root to bind, and bind can also be given a
 * tree built elsewhere. bind looks up each required id in a fixed order and constructs the binding
 * only when every lookup succeeds. The first id not found is turned into its resource name and
 * reported in a NullPointerException. Instances hold only these references and are not changed
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvivel.face3.R;
import com.youth.banner.Banner;

/**
 * The constructor is private, so instances come only from bind, which has already checked that
 * every public field is non-null.
 */
public final class ActivityVipCenterBinding {
    /**
     * Widget from the com.youth.banner library; bind fails if the layout has no view under the
     * banner id, or if that view is not a Banner.
     */
    public final Banner banner;
    public final TextView btnBuy;
    /**
     * These four ConstraintLayout fields are looked up under the ids cl_ConsecutiveMonthly,
     * clCoupons, cl_PackYears and cl_PackageConsecutiveQuarter, so search the layout by id, not by
     * field name.
     */
    public final ConstraintLayout clConsecutiveMonthly;
    public final ConstraintLayout clCoupons;
    public final ConstraintLayout clPackYears;
    public final ConstraintLayout clPackageConsecutiveQuarter;
    public final ImageView close;
    public final TextView countDown;
    public final ImageView getCoupons;
    /**
     * Filled from the id greement; the lookup in bind, not this field name, decides which view it
     * refers to.
     */
    public final TextView agreement;
    /**
     * Bound under ids of the same names; nothing in this class gives them further meaning.
     */
    public final ImageView imageView24;
    public final ImageView imageView25;
    public final ImageView imageView26;
    public final ImageView imageView5;
    /**
     * Two parallel sets of check box images, unsuffixed and suffixed 2, each matched further down
     * by an icon and a ConstraintLayout container with the same wx or zfb prefix and suffix.
     */
    public final ImageView imgCheckBoxAlipay;
    public final ImageView imgCheckBoxAlipay2;
    public final ImageView imgCheckBoxWx;
    public final ImageView imgCheckBoxWx2;
    /**
     * Two separate containers from the ids pay_method and pay_method_coupons; this class does not
     * record which method views sit inside which.
     */
    public final ConstraintLayout payMethod;
    public final ConstraintLayout payMethodCoupons;
    public final TextView privacy;
    /**
     * Typed as plain View, so any view class under the statusBar id binds here without a cast
     * failure.
     */
    public final View statusBar;
    public final TextView textView27;
    /**
     * The long, month and year plan blocks share one shape: a check box image, an original price,
     * a real price and a title text, each bound from the matching vip_*_ id.
     */
    public final ImageView vipLongCheckBox;
    public final TextView vipLongOriginPrice;
    public final TextView vipLongRealPrice;
    public final TextView vipLongTitle;
    public final ImageView vipMonthCheckBox;
    public final TextView vipMonthOriginPrice;
    public final TextView vipMonthRealPrice;
    public final TextView vipMonthTitle;
    public final ImageView vipYearCheckBox;
    public final TextView vipYearOriginPrice;
    public final TextView vipYearRealPrice;
    public final TextView vipYearTitle;
    /**
     * Icons and containers for the two method sets; the 2 suffix marks the second set, matching
     * the check boxes above.
     */
    public final ImageView wxIcon;
    public final ImageView wxIcon2;
    public final ConstraintLayout wxMethod;
    public final ConstraintLayout wxMethod2;
    public final ImageView zfbIcon;
    public final ImageView zfbIcon2;
    public final ConstraintLayout zfbMethod;
    public final ConstraintLayout zfbMethod2;
    /**
     * The inflated layout root, kept private and exposed through getRoot; bind requires it to be a
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Parameters are stored as given, so the argument order in bind must match this list exactly:
     * many neighbouring parameters share a type, and a swap would compile and silently bind the
     * wrong view.
     */
    private ActivityVipCenterBinding(LinearLayout rootView, Banner banner, TextView btnBuy, ConstraintLayout clConsecutiveMonthly, ConstraintLayout clCoupons, ConstraintLayout clPackYears, ConstraintLayout clPackageConsecutiveQuarter, ImageView close, TextView countDown, ImageView getCoupons, TextView agreement, ImageView imageView24, ImageView imageView25, ImageView imageView26, ImageView imageView5, ImageView imgCheckBoxAlipay, ImageView imgCheckBoxAlipay2, ImageView imgCheckBoxWx, ImageView imgCheckBoxWx2, ConstraintLayout payMethod, ConstraintLayout payMethodCoupons, TextView privacy, View statusBar, TextView textView27, ImageView vipLongCheckBox, TextView vipLongOriginPrice, TextView vipLongRealPrice, TextView vipLongTitle, ImageView vipMonthCheckBox, TextView vipMonthOriginPrice, TextView vipMonthRealPrice, TextView vipMonthTitle, ImageView vipYearCheckBox, TextView vipYearOriginPrice, TextView vipYearRealPrice, TextView vipYearTitle, ImageView wxIcon, ImageView wxIcon2, ConstraintLayout wxMethod, ConstraintLayout wxMethod2, ImageView zfbIcon, ImageView zfbIcon2, ConstraintLayout zfbMethod, ConstraintLayout zfbMethod2) {
        this.rootView = rootView;
        this.banner = banner;
        this.btnBuy = btnBuy;
        this.clConsecutiveMonthly = clConsecutiveMonthly;
        this.clCoupons = clCoupons;
        this.clPackYears = clPackYears;
        this.clPackageConsecutiveQuarter = clPackageConsecutiveQuarter;
        this.close = close;
        this.countDown = countDown;
        this.getCoupons = getCoupons;
        this.agreement = agreement;
        this.imageView24 = imageView24;
        this.imageView25 = imageView25;
        this.imageView26 = imageView26;
        this.imageView5 = imageView5;
        this.imgCheckBoxAlipay = imgCheckBoxAlipay;
        this.imgCheckBoxAlipay2 = imgCheckBoxAlipay2;
        this.imgCheckBoxWx = imgCheckBoxWx;
        this.imgCheckBoxWx2 = imgCheckBoxWx2;
        this.payMethod = payMethod;
        this.payMethodCoupons = payMethodCoupons;
        this.privacy = privacy;
        this.statusBar = statusBar;
        this.textView27 = textView27;
        this.vipLongCheckBox = vipLongCheckBox;
        this.vipLongOriginPrice = vipLongOriginPrice;
        this.vipLongRealPrice = vipLongRealPrice;
        this.vipLongTitle = vipLongTitle;
        this.vipMonthCheckBox = vipMonthCheckBox;
        this.vipMonthOriginPrice = vipMonthOriginPrice;
        this.vipMonthRealPrice = vipMonthRealPrice;
        this.vipMonthTitle = vipMonthTitle;
        this.vipYearCheckBox = vipYearCheckBox;
        this.vipYearOriginPrice = vipYearOriginPrice;
        this.vipYearRealPrice = vipYearRealPrice;
        this.vipYearTitle = vipYearTitle;
        this.wxIcon = wxIcon;
        this.wxIcon2 = wxIcon2;
        this.wxMethod = wxMethod;
        this.wxMethod2 = wxMethod2;
        this.zfbIcon = zfbIcon;
        this.zfbIcon2 = zfbIcon2;
        this.zfbMethod = zfbMethod;
        this.zfbMethod2 = zfbMethod2;
    }

    /**
     * Returns the same top-level LinearLayout that bind received, the view to pass to
     * setContentView or add to a container.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no parent-derived layout params and is attached
     * nowhere; the caller must place it, for example with setContentView(binding.getRoot()).
     */
    public static ActivityVipCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; when
     * false, parent may be null and only serves to build layout params.
     */
    public static ActivityVipCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned View is the layout root itself;
        // with true, LayoutInflater would return the parent, and bind would search and cast the
        // wrong view.
        View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can wrap a tree inflated elsewhere as long as it is this layout's tree: the root must be a
     * LinearLayout and every listed id must be found below it with the expected view class.
     */
    public static ActivityVipCenterBinding bind(View rootView) {
        // Set before each lookup so that, on any failed lookup, it still holds the id that was
        // just missed.
        int id;
        // Labelled block used as the single exit for every missing-view case: any break skips
        // construction and lands on the error path below, and success returns from inside, so the
        // code after the block runs only on failure.
        missingId: {
            id = R.id.banner;
            // findChildViewById searches below rootView, and its generic result is cast to the
            // declared type here, so a view of another class under this id throws
            // ClassCastException rather than the missing-view error.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.btnBuy;
            TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.cl_ConsecutiveMonthly;
            ConstraintLayout clConsecutiveMonthly = ViewBindings.findChildViewById(rootView, id);
            if (clConsecutiveMonthly == null) {
                break missingId;
            }

            id = R.id.clCoupons;
            ConstraintLayout clCoupons = ViewBindings.findChildViewById(rootView, id);
            if (clCoupons == null) {
                break missingId;
            }

            id = R.id.cl_PackYears;
            ConstraintLayout clPackYears = ViewBindings.findChildViewById(rootView, id);
            if (clPackYears == null) {
                break missingId;
            }

            id = R.id.cl_PackageConsecutiveQuarter;
            ConstraintLayout clPackageConsecutiveQuarter = ViewBindings.findChildViewById(rootView, id);
            if (clPackageConsecutiveQuarter == null) {
                break missingId;
            }

            // Example: if every earlier lookup succeeds but the layout has no close view, the
            // break leaves id equal to R.id.close, the thrown message ends in ":id/close", and the
            // lookups after this one never run.
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.count_down;
            TextView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.get_coupons;
            ImageView getCoupons = ViewBindings.findChildViewById(rootView, id);
            if (getCoupons == null) {
                break missingId;
            }

            id = R.id.greement;
            TextView agreement = ViewBindings.findChildViewById(rootView, id);
            if (agreement == null) {
                break missingId;
            }

            id = R.id.imageView24;
            ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
            if (imageView24 == null) {
                break missingId;
            }

            id = R.id.imageView25;
            ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
            if (imageView25 == null) {
                break missingId;
            }

            id = R.id.imageView26;
            ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
            if (imageView26 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.img_check_box_alipay;
            ImageView imgCheckBoxAlipay = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckBoxAlipay == null) {
                break missingId;
            }

            id = R.id.img_check_box_alipay2;
            ImageView imgCheckBoxAlipay2 = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckBoxAlipay2 == null) {
                break missingId;
            }

            id = R.id.img_check_box_wx;
            ImageView imgCheckBoxWx = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckBoxWx == null) {
                break missingId;
            }

            id = R.id.img_check_box_wx2;
            ImageView imgCheckBoxWx2 = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckBoxWx2 == null) {
                break missingId;
            }

            id = R.id.pay_method;
            ConstraintLayout payMethod = ViewBindings.findChildViewById(rootView, id);
            if (payMethod == null) {
                break missingId;
            }

            id = R.id.pay_method_coupons;
            ConstraintLayout payMethodCoupons = ViewBindings.findChildViewById(rootView, id);
            if (payMethodCoupons == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView textView27 = ViewBindings.findChildViewById(rootView, id);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.vip_long_check_box;
            ImageView vipLongCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (vipLongCheckBox == null) {
                break missingId;
            }

            id = R.id.vip_long_origin_price;
            TextView vipLongOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (vipLongOriginPrice == null) {
                break missingId;
            }

            id = R.id.vip_long_real_price;
            TextView vipLongRealPrice = ViewBindings.findChildViewById(rootView, id);
            if (vipLongRealPrice == null) {
                break missingId;
            }

            id = R.id.vip_long_title;
            TextView vipLongTitle = ViewBindings.findChildViewById(rootView, id);
            if (vipLongTitle == null) {
                break missingId;
            }

            id = R.id.vip_month_check_box;
            ImageView vipMonthCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (vipMonthCheckBox == null) {
                break missingId;
            }

            id = R.id.vip_month_origin_price;
            TextView vipMonthOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (vipMonthOriginPrice == null) {
                break missingId;
            }

            id = R.id.vip_month_real_price;
            TextView vipMonthRealPrice = ViewBindings.findChildViewById(rootView, id);
            if (vipMonthRealPrice == null) {
                break missingId;
            }

            id = R.id.vip_month_title;
            TextView vipMonthTitle = ViewBindings.findChildViewById(rootView, id);
            if (vipMonthTitle == null) {
                break missingId;
            }

            id = R.id.vip_year_check_box;
            ImageView vipYearCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (vipYearCheckBox == null) {
                break missingId;
            }

            id = R.id.vip_year_origin_price;
            TextView vipYearOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (vipYearOriginPrice == null) {
                break missingId;
            }

            id = R.id.vip_year_real_price;
            TextView vipYearRealPrice = ViewBindings.findChildViewById(rootView, id);
            if (vipYearRealPrice == null) {
                break missingId;
            }

            id = R.id.vip_year_title;
            TextView vipYearTitle = ViewBindings.findChildViewById(rootView, id);
            if (vipYearTitle == null) {
                break missingId;
            }

            id = R.id.wx_icon;
            ImageView wxIcon = ViewBindings.findChildViewById(rootView, id);
            if (wxIcon == null) {
                break missingId;
            }

            id = R.id.wx_icon2;
            ImageView wxIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (wxIcon2 == null) {
                break missingId;
            }

            id = R.id.wx_method;
            ConstraintLayout wxMethod = ViewBindings.findChildViewById(rootView, id);
            if (wxMethod == null) {
                break missingId;
            }

            id = R.id.wx_method2;
            ConstraintLayout wxMethod2 = ViewBindings.findChildViewById(rootView, id);
            if (wxMethod2 == null) {
                break missingId;
            }

            id = R.id.zfb_icon;
            ImageView zfbIcon = ViewBindings.findChildViewById(rootView, id);
            if (zfbIcon == null) {
                break missingId;
            }

            id = R.id.zfb_icon2;
            ImageView zfbIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (zfbIcon2 == null) {
                break missingId;
            }

            id = R.id.zfb_method;
            ConstraintLayout zfbMethod = ViewBindings.findChildViewById(rootView, id);
            if (zfbMethod == null) {
                break missingId;
            }

            id = R.id.zfb_method2;
            ConstraintLayout zfbMethod2 = ViewBindings.findChildViewById(rootView, id);
            if (zfbMethod2 == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the root cast happens only
            // here, so a tree with another root class fails with ClassCastException even after all
            // ids were found.
            return new ActivityVipCenterBinding((LinearLayout) rootView, banner, btnBuy,
                    clConsecutiveMonthly, clCoupons, clPackYears, clPackageConsecutiveQuarter,
                    close, countDown, getCoupons, agreement, imageView24, imageView25, imageView26,
                    imageView5, imgCheckBoxAlipay, imgCheckBoxAlipay2, imgCheckBoxWx, imgCheckBoxWx2,
                    payMethod, payMethodCoupons, privacy, statusBar, textView27, vipLongCheckBox,
                    vipLongOriginPrice, vipLongRealPrice, vipLongTitle, vipMonthCheckBox,
                    vipMonthOriginPrice, vipMonthRealPrice, vipMonthTitle, vipYearCheckBox,
                    vipYearOriginPrice, vipYearRealPrice, vipYearTitle, wxIcon, wxIcon2, wxMethod,
                    wxMethod2, zfbIcon, zfbIcon2, zfbMethod, zfbMethod2);
        }
        // This String is separate from the label of the same name, since Java keeps labels and
        // variables in different namespaces; getResourceName turns the numeric id into its
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported and later ids are not checked, so fixing one id
        // can reveal the next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
