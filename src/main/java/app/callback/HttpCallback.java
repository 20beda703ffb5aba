package app.callback;

public interface HttpCallback<T> {
    void onSuccess(T data);

    default void onError(Object error) {
        onFailure(error);
    }

    default void onFailure(Object error) {
    }
}
