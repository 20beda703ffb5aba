package app.helper;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callback.HttpCallback;

/**
 * Downloads a URL to a file on a worker thread. The callback runs on the main thread: onSuccess
 * with destPath, or onError with the exception (a partly written file is deleted).
 */
public final class DownloadUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "download");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtils() {
    }

    /**
     * @param params  query parameters appended to url, may be null
     * @param headers request headers, may be null
     */
    public static void download(String url, HashMap<String, String> params, HashMap<String, String> headers,
                                String destPath, HttpCallback<String> callback) {
        executor.execute(() -> {
            try {
                downloadSync(url, params, headers, destPath);
                mainHandler.post(() -> callback.onSuccess(destPath));
            } catch (Exception e) {
                new File(destPath).delete();
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    private static void downloadSync(String url, HashMap<String, String> params, HashMap<String, String> headers,
                                     String destPath) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(withQuery(url, params)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            File file = new File(destPath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String withQuery(String url, HashMap<String, String> params) throws UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) {
                builder.append('&');
            }
            first = false;
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
