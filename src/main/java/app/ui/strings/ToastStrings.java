package app.ui.strings;

import com.ixvivel.face3.R;

public final class ToastStrings {
    public static final int copied = R.string.copied;
    public static final int genericError = R.string.genericError;
    public static final int success = R.string.success;
    public static final int unknownError = R.string.unknownError;

    private ToastStrings() {
    }
}
