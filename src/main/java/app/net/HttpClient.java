package app.net;


import app.callback.HttpCallback;
import app.member.CredentialStore;
import core.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Posts form-encoded requests to the app's server. Every request carries the stored uid and token
 * besides its own parameters. The server answers a JSON object {"code":0,"msg":"",...}: code 0
 * hands the whole object to onSuccess, any other code reaches onError as an ErrorInfo, and so does
 * a failure to reach the server (code -1). Callbacks run on the main thread.
 * <p>
 * The server's base URL is the system property "app.server" (default http://127.0.0.1:8080).
 */
public class HttpClient {
    public static final String SERVER_PROPERTY = "app.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";
    private static final int TIMEOUT = 15000;
    private static final int TASK_TIMEOUT = 60000;

    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "http-client");
        thread.setDaemon(true);
        return thread;
    });
    private CredentialStore credentials;

    public static String getServer() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    public void init(CredentialStore credentialStore) {
        credentials = credentialStore;
    }

    public void post(String path, HashMap<String, String> params, HttpCallback callback) {
        send(path, params, callback, TIMEOUT);
    }

    /**
     * Like post, with a longer read timeout: used for the image tasks, which the server works on
     * before it answers.
     */
    public void postAsync(String path, HashMap<String, String> params, HttpCallback callback) {
        send(path, params, callback, TASK_TIMEOUT);
    }

    /**
     * Blocks the calling thread (never call it on the main thread). Returns the answer, or null
     * when the request failed.
     */
    public JSONObject postSync(String path, HashMap<String, String> params) {
        Object result = execute(path, params, TIMEOUT);
        return result instanceof JSONObject ? (JSONObject) result : null;
    }

    @SuppressWarnings("unchecked")
    private void send(String path, HashMap<String, String> params, HttpCallback callback, int timeout) {
        executor.execute(() -> {
            Object result = execute(path, params, timeout);
            AppUtils.post(() -> {
                if (result instanceof JSONObject) callback.onSuccess(result);
                else callback.onError(result);
            });
        });
    }

    /** Returns the JSONObject of a successful answer, or the ErrorInfo of a failed one. */
    private Object execute(String path, HashMap<String, String> params, int timeout) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(getServer() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            byte[] body = encodeForm(params).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return new ErrorInfo(ErrorInfo.NETWORK, "HTTP " + status);
            }
            JSONObject json;
            try (InputStream in = connection.getInputStream()) {
                json = new JSONObject(readAll(in));
            }
            int code = json.optInt("code", 0);
            if (code != 0) {
                return new ErrorInfo(code, json.optString("msg"));
            }
            return json;
        } catch (Exception e) {
            return new ErrorInfo(ErrorInfo.NETWORK, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private String encodeForm(HashMap<String, String> params) throws Exception {
        HashMap<String, String> all = new HashMap<>();
        if (params != null) all.putAll(params);
        if (credentials != null && credentials.uid > 0) {
            all.put("uid", String.valueOf(credentials.uid));
            all.put("token", credentials.token == null ? "" : credentials.token);
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            if (builder.length() > 0) builder.append('&');
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            builder.append('=');
            builder.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
