package app.helper;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class LayoutUtils {
    private LayoutUtils() {
    }

    /**
     * The screen width in pixels; the editor's strips centre and clamp their scroll position with it.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
