package app.ui.res;

import com.google.android.material.R;

public final class DefaultStyles {
    public static final int checkBox = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
}
