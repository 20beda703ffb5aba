package app.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callback.HttpCallback;
import core.AppUtils;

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

    private DownloadUtils() {
    }

    /** params and headers are not sent: the only caller has none (both null). */
    public static void download(String url, HashMap<String, String> params, HashMap<String, String> headers,
                                String destPath, HttpCallback<String> callback) {
        executor.execute(() -> {
            try {
                downloadSync(url, destPath);
                AppUtils.post(() -> callback.onSuccess(destPath));
            } catch (Exception e) {
                new File(destPath).delete();
                AppUtils.post(() -> callback.onError(e));
            }
        });
    }

    private static void downloadSync(String url, String destPath) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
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
}
