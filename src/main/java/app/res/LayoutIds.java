package app.res;

import com.ixvivel.face3.R;

public final class LayoutIds {
    public static final int activityFeedback = R.layout.activity_feedback;
    public static final int activityPrivacy = R.layout.activity_privacy;
    public static final int choiceLayout = R.layout.choice_layout;
    public static final int itemGroup = R.layout.item_privacy_group;
    public static final int itemLine = R.layout.item_privacy_line;
    public static final int itemSection = R.layout.item_privacy_section;
    public static final int loadingLayout = R.layout.loading_layout;
    public static final int messageDialogLayout = R.layout.dialog_privacy_message;
    public static final int progressLayout = R.layout.progress_layout;
    public static final int webPageLayout = R.layout.dialog_web_page;

    private LayoutIds() {
    }
}
