package app.callback;

public interface ActionCallback {
    void onAccept();

    boolean allowBack();

    boolean allowTouchOutside();

    void onCancel();
}
