package app.vip;

/**
 * Receives a result that a ResultForwarder passes on, with the key and payload it captured.
 */
public abstract class ResultHandler {

    protected abstract void onResult(String key, String payload, Object data);

    // Called by ResultForwarder when its result arrives
    public static void handleResult(ResultHandler handler, String key, String payload, Object data) {
        handler.onResult(key, payload, data);
    }
}
