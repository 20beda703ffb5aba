package web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.UUID;

public class WebViewHelper {

    /**
     * A token that changes on every call, appended to urls as a query so caches are bypassed.
     */
    public static String cacheBust() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Closes the given activity together with every activity below it in the task, which leaves
     * the app. Used when the consent page is declined.
     */
    public static void close(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * A new random id on every call, without dashes.
     */
    public static String uniqueId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static String join(int[] values, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    /**
     * Splits "text:digits" into {text, digits}. Anything else is not a pair and gives null.
     */
    public static String[] splitPair(String value) {
        if (value == null) {
            return null;
        }
        int index = value.indexOf(':');
        if (index <= 0 || index != value.lastIndexOf(':')) {
            return null;
        }
        String first = value.substring(0, index);
        String second = value.substring(index + 1);
        if (second.isEmpty() || !second.matches("[0-9]{1,9}")) {
            return null;
        }
        return new String[] {first, second};
    }
}
