package texts;

/**
 * Text of the coupon offer: spend originalPrice, get price off (the form the purchase pages set
 * with CouponController.setStatusText).
 */
public class PriceFormatter {
    public static String format(String originalPrice, String price) {
        return "满" + originalPrice + "立减" + price + "元";
    }
}
