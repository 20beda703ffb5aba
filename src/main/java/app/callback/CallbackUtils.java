package app.callback;

import core.AppUtils;

public final class CallbackUtils {
    private CallbackUtils() {
    }

    /** Default failure handling of a SuccessCallback that has none of its own: the error is logged. */
    public static void handleError(SuccessCallback callback, Object error) {
        AppUtils.logDebug("unhandled error: " + error);
    }
}
