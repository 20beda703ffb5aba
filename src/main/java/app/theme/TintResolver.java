package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Reads a colour state list from a styled attribute, as material's MaterialResources (which does
 * the work).
 */
public class TintResolver {

    public static ColorStateList resolve(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
