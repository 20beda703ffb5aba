package callbacks;

/**
 * Reports on one ad, to the screen that asked for it (through session.AdController) and to the
 * controller from an ads.AdProvider. Not the app's event bus (app.event.EventListener).
 */
public interface AdCallback {

    /**
     * The ad has closed. Status 0: it ran to its end (a reward video: the reward was earned);
     * any other status: it closed early.
     */
    void onResult(int status, String msg);

    /** The ad could not be loaded or played. */
    void onError(int status, String msg);

    default void onClosed() {
        AdCallbacks.notifyClosed(this);
    }

    default void onShow() {
        AdCallbacks.notifyShown(this);
    }

    /** Provider side: the requested ad is loaded and can be shown. */
    default void onLoaded() {
    }

    /** Provider side: the shown ad closed with this status; reported as onClosed, then onResult. */
    default void onClose(int status, String msg) {
        onClosed();
        onResult(status, msg);
    }
}
