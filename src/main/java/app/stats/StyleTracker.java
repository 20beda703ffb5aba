package app.stats;

import android.util.Log;

/**
 * Records which editor style was applied: writes one log line per use.
 */
public final class StyleTracker {
    private static final String TAG = "StyleTracker";

    private StyleTracker() {
    }

    public static void track(StyleType type) {
        Log.d(TAG, "style used: " + type.name());
    }
}
