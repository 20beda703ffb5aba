package app.callback;

public interface ConfirmCallback {
    void onConfirm();

    void onCancel();

    default void onFailure(Object error) {
        ConfirmCallbacks.handleFailure(this, error);
    }
}
