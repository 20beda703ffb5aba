package app.res;

import com.ixvivel.face3.R;

public final class ViewIds {
    public static final int agreeButton = R.id.agreeButton;
    public static final int appIcon = R.id.appIcon;
    public static final int appNameText = R.id.appNameText;
    public static final int backButton = R.id.backButton;
    public static final int chinaLoginDestination = R.id.chinaLoginDestination;
    public static final int choiceText = R.id.choiceText;
    public static final int closeButton = R.id.closeButton;
    public static final int contactInput = R.id.contactInput;
    public static final int contentInput = R.id.contentInput;
    public static final int copyPhoneButton = R.id.copyPhoneButton;
    public static final int copyQqButton = R.id.copyQqButton;
    public static final int copyQqGroupButton = R.id.copyQqGroupButton;
    public static final int copyWechatButton = R.id.copyWechatButton;
    public static final int emailLoginDestination = R.id.emailLoginDestination;
    public static final int emailSection = R.id.emailSection;
    public static final int groupList = R.id.groupList;
    public static final int groupTitle = R.id.groupTitle;
    public static final int imageList = R.id.imageList;
    public static final int lineText = R.id.lineText;
    public static final int messageText = R.id.messageText;
    public static final int navHost = R.id.navHost;
    public static final int negativeButton = R.id.negativeButton;
    public static final int otherLoginDestination = R.id.otherLoginDestination;
    public static final int phoneCountryLabel = R.id.phoneCountryLabel;
    public static final int phoneLoginDestination = R.id.phoneLoginDestination;
    public static final int phoneSection = R.id.phoneSection;
    public static final int positiveButton = R.id.positiveButton;
    public static final int privacyPolicyButton = R.id.privacyPolicyButton;
    public static final int privacyPolicyItem = R.id.privacyPolicyItem;
    public static final int progressBar = R.id.progressBar;
    public static final int qqRow = R.id.qqRow;
    public static final int scrollView = R.id.scrollView;
    public static final int sectionLabel = R.id.sectionLabel;
    public static final int sectionList = R.id.sectionList;
    public static final int sendEmailButton = R.id.sendEmailButton;
    public static final int statusBar = R.id.statusBar;
    public static final int submitButton = R.id.submitButton;
    public static final int titleText = R.id.titleText;
    public static final int userAgreementButton = R.id.userAgreementButton;
    public static final int userAgreementItem = R.id.userAgreementItem;
    public static final int webView = R.id.webView;
    public static final int wechatRow = R.id.wechatRow;

    private ViewIds() {
    }
}
