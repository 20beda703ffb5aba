/*
 * Binds the forty-three views of the activity_vip_center_ad layout to public final fields under a
 * LinearLayout root. The two inflate methods inflate the layout and hand its root to bind, which
 * can also be called directly on a root inflated elsewhere. bind resolves ids one at a time in a
 * fixed order, and only when all of them are found does it call the private constructor, so a
 * returned binding never holds a null view. The first absent id aborts the work and is reported by
 * resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvivel.face3.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBindings;

/**
 * Follows the same contract as ActivitySettingBinding, with a different root type and view set:
 * construction only through bind, and every field fixed once set.
 */
public final class ActivityVipCenterAdBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; a layout whose top-level
   * element is another class fails at that cast with ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Banner comes from the com.youth.banner library; bind assigns its lookup to this type, so the
   * view under R.id.banner must be that class or a subclass, or the assignment throws
   * ClassCastException.
   */
  public final Banner banner;

  public final TextView btnBuy;

  public final TextView btnContinueAd;

  public final ConstraintLayout clConsecutiveMonthly;

  public final ConstraintLayout clCoupons;

  public final ConstraintLayout clPackYears;

  public final ConstraintLayout clPackageConsecutiveQuarter;

  public final ImageView close;

  public final TextView countDown;

  public final ImageView getCoupons;

  /**
   * Named agreement although bind fills it from the id greement, so the layout must keep that id
   * exactly as written.
   */
  public final TextView agreement;

  public final ImageView imageView24;

  public final ImageView imageView25;

  public final ImageView imageView26;

  public final ImageView imageView5;

  public final ImageView imgCheckBoxAlipay;

  /**
   * Several views come in pairs whose second member has a 2 suffix in both field and id, such as
   * wxIcon2 and zfbMethod2; each half is its own id and its own required lookup, so removing
   * either from the layout makes bind throw.
   */
  public final ImageView imgCheckBoxAlipay2;

  public final ImageView imgCheckBoxWx;

  public final ImageView imgCheckBoxWx2;

  public final ConstraintLayout payMethod;

  public final ConstraintLayout payMethodCoupons;

  public final TextView privacy;

  public final TextView textView27;

  /**
   * The long, month and year groups each bind four views, a check box image plus origin price,
   * real price and title text, and all twelve of these are required.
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

  public final ImageView wxIcon;

  public final ImageView wxIcon2;

  public final ConstraintLayout wxMethod;

  public final ConstraintLayout wxMethod2;

  public final ImageView zfbIcon;

  public final ImageView zfbIcon2;

  public final ConstraintLayout zfbMethod;

  public final ConstraintLayout zfbMethod2;

  /**
   * Only bind calls this, after all forty-three lookups returned non-null, so each stored field is
   * non-null from the moment the object exists.
   */
  private ActivityVipCenterAdBinding(LinearLayout rootView, Banner banner, TextView btnBuy,
      TextView btnContinueAd, ConstraintLayout clConsecutiveMonthly, ConstraintLayout clCoupons,
      ConstraintLayout clPackYears, ConstraintLayout clPackageConsecutiveQuarter, ImageView close,
      TextView countDown, ImageView getCoupons, TextView agreement, ImageView imageView24,
      ImageView imageView25, ImageView imageView26, ImageView imageView5,
      ImageView imgCheckBoxAlipay, ImageView imgCheckBoxAlipay2, ImageView imgCheckBoxWx,
      ImageView imgCheckBoxWx2, ConstraintLayout payMethod, ConstraintLayout payMethodCoupons,
      TextView privacy, TextView textView27, ImageView vipLongCheckBox,
      TextView vipLongOriginPrice, TextView vipLongRealPrice, TextView vipLongTitle,
      ImageView vipMonthCheckBox, TextView vipMonthOriginPrice, TextView vipMonthRealPrice,
      TextView vipMonthTitle, ImageView vipYearCheckBox, TextView vipYearOriginPrice,
      TextView vipYearRealPrice, TextView vipYearTitle, ImageView wxIcon, ImageView wxIcon2,
      ConstraintLayout wxMethod, ConstraintLayout wxMethod2, ImageView zfbIcon, ImageView zfbIcon2,
      ConstraintLayout zfbMethod, ConstraintLayout zfbMethod2) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBuy = btnBuy;
    this.btnContinueAd = btnContinueAd;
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
   * Returns the LinearLayout that bind received, the container of every bound view.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without LayoutParams from a parent; delegates to the
   * three-argument form with null and false.
   */
  public static ActivityVipCenterAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVipCenterAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root LayoutParams that match
    // parent; attaching is done by hand below, and parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_vip_center_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before this call, so a missing id throws only after the root is
    // already in the parent's hierarchy.
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry every required id, not only one produced by inflate;
   * lookup order is the order below, and only the first missing id is ever reported.
   */
  public static ActivityVipCenterAdBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id holding the resource id that returned null; falling
    // through to the return inside means the full set was found.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnContinueAd;
      TextView btnContinueAd = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueAd == null) {
        break missingId;
      }

      // Id names mix styles, as cl_ConsecutiveMonthly against clCoupons, while the fields all drop
      // the underscore; use the R.id name exactly as written here, not one rebuilt from the field
      // name.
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
      ConstraintLayout clPackageConsecutiveQuarter =
          ViewBindings.findChildViewById(rootView, id);
      if (clPackageConsecutiveQuarter == null) {
        break missingId;
      }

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

      // The only lookup whose id and field name differ by more than underscores and case, so
      // renaming either side needs this line changed too.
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

      // pay_method and pay_method_coupons are separate ConstraintLayout ids; each must exist, and
      // a view of another class under either id fails at this assignment.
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

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      // The four vip_long ids come before the four vip_month ids and those before vip_year, so
      // when several are absent the long group's id is the one named in the exception.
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

      // Arguments follow the constructor's parameters by position; long runs share a type, such as
      // the ImageView and TextView groups, so swapping two neighbours would still compile and bind
      // the wrong views.
      return new ActivityVipCenterAdBinding((LinearLayout) rootView, banner, btnBuy, btnContinueAd,
          clConsecutiveMonthly, clCoupons, clPackYears, clPackageConsecutiveQuarter, close,
          countDown, getCoupons, agreement, imageView24, imageView25, imageView26, imageView5,
          imgCheckBoxAlipay, imgCheckBoxAlipay2, imgCheckBoxWx, imgCheckBoxWx2, payMethod,
          payMethodCoupons, privacy, textView27, vipLongCheckBox, vipLongOriginPrice,
          vipLongRealPrice, vipLongTitle, vipMonthCheckBox, vipMonthOriginPrice, vipMonthRealPrice,
          vipMonthTitle, vipYearCheckBox, vipYearOriginPrice, vipYearRealPrice, vipYearTitle,
          wxIcon, wxIcon2, wxMethod, wxMethod2, zfbIcon, zfbIcon2, zfbMethod, zfbMethod2);
    }
    // Worked case: if banner through close all resolve but count_down is absent, id still holds
    // R.id.count_down here, getResourceName returns its full name in package:id/count_down form,
    // and that text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
