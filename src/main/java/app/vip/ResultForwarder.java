/*
 * Adapts a SuccessCallback to the static ResultHandler.handleResult, binding the handler, key and
 * payload at construction so the success data reaches it alongside them.
 */
package app.vip;

import app.callback.SuccessCallback;

// Passes a successful result on to ResultHandler together with the captured key and payload
public final class ResultForwarder implements SuccessCallback {
    public final ResultHandler handler;
    public final String payload;
    public final String key;

    public ResultForwarder(ResultHandler handler, String key, String payload) {
        this.handler = handler;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final void onSuccess(Object data) {
        ResultHandler.handleResult(handler, key, payload, data);
    }
}
