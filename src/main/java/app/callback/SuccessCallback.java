package app.callback;

public interface SuccessCallback<T> {
    void onSuccess(T data);

    default void onError(Object error) {
        CallbackUtils.handleError(this, error);
    }
}
