package privacy;

import com.ixvivel.face3.R;

import core.AppContext;

/**
 * One numbered group of the consent page: a title and its lines, read from string resources.
 */
public enum PrivacyItem {
    USER_AGREEMENT(R.string.userAgreementTitle, R.array.privacy_item_user_agreement_lines),
    PRIVACY_POLICY(R.string.privacyPolicyTitle, R.array.privacy_item_privacy_policy_lines),
    PERSONAL_INFO(R.string.privacy_item_personal_info_title, R.array.privacy_item_personal_info_lines);

    private final int titleRes;
    private final int linesRes;

    PrivacyItem(int titleRes, int linesRes) {
        this.titleRes = titleRes;
        this.linesRes = linesRes;
    }

    public String getTitle() {
        return AppContext.context.getString(titleRes);
    }

    public String[] getLines() {
        return AppContext.context.getResources().getStringArray(linesRes);
    }
}
