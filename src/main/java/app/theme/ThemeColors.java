/*
 * Color helpers over theme attributes. They resolve attribute values from a context or view,
 * either with a fallback or throwing when the attribute is missing, and mix colors by alpha
 * compositing. blend draws the second color over the first at a fraction of its own alpha.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public class ThemeColors {

    /**
     * Scales the existing alpha by a/255 in integer math; e.g. alpha 200 with a = 128 gives 25600
     * / 255 = 100.
     */
    public static int applyAlpha(int color, int a) {
        return ColorUtils.setAlphaComponent(color, a * Color.alpha(color) / 255);
    }

    public static int resolveAttrData(Context context, int attr, int fallback) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        // Yields the raw data word of the resolved attribute, or fallback when the theme does not
        // define it.
        return value != null ? value.data : fallback;
    }

    public static int getColorByName(Context context, int attr, String name) {
        return MaterialAttributes.resolveOrThrow(context, attr, name);
    }

    public static int getViewAttr(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view, attr);
    }

    public static int resolveViewAttr(View view, int attr, int fallback) {
        return resolveAttrData(view.getContext(), attr, fallback);
    }

    public static boolean isLight(int color) {
        // Zero returns false before luminance is computed; a relative luminance above 0.5 counts
        // as light.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int overlay(int bg, int fg) {
        // Composites fg over bg.
        return ColorUtils.compositeColors(fg, bg);
    }

    public static int blend(int c1, int c2, float factor) {
        // factor 0.5 with an opaque c2 gives alpha round(127.5) = 128, so c2 covers about half of
        // c1.
        return overlay(c1, ColorUtils.setAlphaComponent(c2, Math.round(factor * Color.alpha(c2))));
    }

    public static int blendViewColors(View view, int attr1, int attr2, float factor) {
        return blend(getViewAttr(view, attr1), getViewAttr(view, attr2), factor);
    }
}
