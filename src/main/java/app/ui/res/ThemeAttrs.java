package app.ui.res;

import com.google.android.material.R;

public final class ThemeAttrs {
    public static final int checkboxStyle = R.attr.checkboxStyle;
    public static final int colorBase = R.attr.colorControlActivated;
    public static final int colorSecondary = R.attr.colorOnSurface;
    public static final int colorPrimary = R.attr.colorSurface;
}
