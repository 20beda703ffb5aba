package callbacks;

/** The default bodies of AdCallback.onClosed and AdCallback.onShow: nothing to do. */
public final class AdCallbacks {

    private AdCallbacks() {
    }

    public static void notifyClosed(AdCallback callback) {
    }

    public static void notifyShown(AdCallback callback) {
    }
}
