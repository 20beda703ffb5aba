package app.res;

import com.ixvivel.face3.R;

public final class StyleIds {
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int dialogWindowAnimation = R.style.dialogWindowAnimation;
    public static final int transparentDialogTheme = R.style.transparentDialogTheme;
    public static final int webPageTheme = R.style.webPageTheme;

    private StyleIds() {
    }
}
