package app.callback;

import core.AppUtils;

public final class ConfirmCallbacks {
    private ConfirmCallbacks() {
    }

    /** Default failure handling of a ConfirmCallback that has none of its own: the error is logged. */
    public static void handleFailure(ConfirmCallback callback, Object error) {
        AppUtils.logDebug("unhandled failure: " + error);
    }
}
