package app.member;

import core.Prefs;

import org.json.JSONObject;

/** The signed-in user as /user/GetUInfo describes them. */
public class UserInfo {
    private static final String KEY_MEMBER = "member_info";

    /** The VIP plan the user holds ("vipinfo": title and expiry), null when none. */
    public static class SkuInfo {
        public String title;
        public String expire;

        SkuInfo(JSONObject json) {
            title = json.optString("title");
            expire = json.optString("expire");
        }
    }

    public int uid;
    public String nickname;
    public String phone;
    public String headUrl;
    public boolean wxBound;
    public boolean vip;
    public boolean couponReceived;
    public SkuInfo skuInfo;
    public SkuInfo memberInfo;
    public String loginToken;

    public UserInfo(JSONObject json) {
        uid = json.optInt("uid");
        nickname = json.optString("nickname");
        phone = json.optString("phone");
        headUrl = json.optString("headimgurl");
        wxBound = json.optBoolean("wxbind");
        vip = json.optBoolean("isvip");
        couponReceived = json.optBoolean("coupon");
        JSONObject vipInfo = json.optJSONObject("vipinfo");
        if (vipInfo != null) skuInfo = new SkuInfo(vipInfo);
        memberInfo = skuInfo;
    }

    /** Remembers the title of the held VIP plan; null forgets it. */
    public static void saveMemberInfo(String member) {
        Prefs.putString(KEY_MEMBER, member);
    }

    public void setLoginToken(String token) {
        loginToken = token;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean needsPhoneBinding() {
        return phone.isEmpty();
    }

    public boolean hasWechatBinding() {
        return wxBound;
    }

    public boolean hasReceivedCoupon() {
        return couponReceived;
    }

    public String getDisplayName() {
        if (!nickname.isEmpty()) return nickname;
        if (!phone.isEmpty()) return phone;
        return String.valueOf(uid);
    }

    /** The held plan and its expiry, e.g. "Yearly VIP 2026-01-31"; empty without a plan. */
    public String getVipInfoText() {
        if (memberInfo == null) return "";
        return memberInfo.title + " " + memberInfo.expire;
    }
}
