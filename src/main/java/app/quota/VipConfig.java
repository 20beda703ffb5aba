/*
 * Holds static configuration for VIP purchases: subscription product IDs, a set of integer codes,
 * and rows of image data.
 */
package app.quota;

public class VipConfig {
    public final static String[] vipProductIds = new String[]{
            "yearly_vip",
            "monthly_vip",
    };
    public final static String[] unsetIds = null;

    public final static int[] vipCodes = {
            187,188,189
    };

    /**
     * Each row is two image URLs followed by a numeric string; rows are kept in the order listed.
     */
    public static String[][] faceImages ={
            {"https://assets.example/ui_res/face2/yj_on.png",
                    "https://assets.example/ui_res/face2/yj_off.png","4"},
            {"https://assets.example/ui_res/face2/year_on.png",
                    "https://assets.example/ui_res/face2/year_off.png","5"},
            {"https://assets.example/ui_res/face2/month_on.png",
                    "https://assets.example/ui_res/face2/month_off.png","6"},
    };
}
