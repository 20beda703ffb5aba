package app.session;

import app.callback.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Runs the edit page's image tasks on the server (/user/RequestTask) and hands back the answer. */
public class ApiClient {
    private static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    /** apiName is the task type; callback receives the task's answer as a JSONObject. */
    public void request(String apiName, JSONObject params, HttpCallback<JSONObject> callback) {
        UserApi.getInstance().requestTask(apiName, params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    callback.onSuccess(new JSONObject(data));
                } catch (JSONException e) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }
}
