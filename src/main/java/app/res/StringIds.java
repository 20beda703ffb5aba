package app.res;

import com.ixvivel.face3.R;

public final class StringIds {
    public static final int choiceTextType1 = R.string.choiceTextType1;
    public static final int choiceTextType2 = R.string.choiceTextType2;
    public static final int defaultConfirmText = R.string.defaultConfirmText;
    public static final int emailHintText = R.string.emailHintText;
    public static final int fillAllFieldsText = R.string.fillAllFieldsText;
    public static final int invalidEmailText = R.string.invalidEmailText;
    public static final int login_cancelled = R.string.login_cancelled;
    public static final int phoneHintText = R.string.phoneHintText;
    public static final int privacyPolicyTitle = R.string.privacyPolicyTitle;
    public static final int receiveCouponText = R.string.receiveCouponText;
    public static final int userAgreementTitle = R.string.userAgreementTitle;

    private StringIds() {
    }
}
