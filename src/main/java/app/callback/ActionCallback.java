package app.callback;

public interface ActionCallback {
    void onAccept();

    boolean isUserAgreementOverridden();

    boolean isPrivacyPolicyOverridden();

    void onCancel();
}
