package graphics;

import androidx.core.graphics.ColorUtils;

/**
 * Colour arithmetic, as in androidx.core's ColorUtils (which does the work).
 */
public class ColorMath {

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    /** fg drawn over bg. */
    public static int composite(int fg, int bg) {
        return ColorUtils.compositeColors(fg, bg);
    }
}
