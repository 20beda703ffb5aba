package app.callback;

public interface UploadCallback {
    void onSuccess(String url);

    default void onError(Object error) {
        onFailure(error);
    }

    default void onFailure(Object error) {
    }

    default void onProgress(float progress) {
        ProgressCallbacks.notifyProgress(this, progress);
    }
}
