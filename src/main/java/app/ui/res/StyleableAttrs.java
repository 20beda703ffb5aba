package app.ui.res;

import com.google.android.material.R;

public final class StyleableAttrs {
    public static final int[] checkBoxStyleable = R.styleable.MaterialCheckBox;
    public static final int buttonTint = R.styleable.MaterialCheckBox_buttonTint;
    public static final int useMaterialThemeAttr = R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
