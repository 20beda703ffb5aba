package app.callback;

public final class ProgressCallbacks {
    private ProgressCallbacks() {
    }

    /** Default progress handling of an UploadCallback that shows none: nothing to do. */
    public static void notifyProgress(UploadCallback callback, float progress) {
    }
}
