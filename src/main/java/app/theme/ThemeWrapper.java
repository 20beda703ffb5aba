package app.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Applies the materialThemeOverlay of the view's attributes or style, as material's
 * MaterialThemeOverlay (which does the work).
 */
public class ThemeWrapper {

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }
}
