package attr;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Theme attribute lookups, as in material's MaterialAttributes (which does the work).
 */
public class AttrResolver {

    /** The resolved value, or null when the theme does not define the attribute. */
    public static TypedValue resolve(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    /** The attribute's data; throws naming the requesting component when it is not defined. */
    public static int resolveInt(Context context, int attr, String name) {
        return MaterialAttributes.resolveOrThrow(context, attr, name);
    }

    public static int resolveViewInt(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view, attr);
    }
}
