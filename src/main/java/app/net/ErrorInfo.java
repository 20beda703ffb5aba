package app.net;

import com.ixvivel.face3.R;

/**
 * A failed request: the server's error code and message, or code -1 when the server could not be
 * reached or answered something that is not the JSON envelope.
 */
public class ErrorInfo {
    public static final int NETWORK = -1;

    public final int code;
    public final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * The string shown to the user for this code, or 0 for a code the app has no message for.
     */
    public int getMessageRes() {
        switch (code) {
            case NETWORK:
                return R.string.errcode_network;
            case 10001:
                return R.string.errcode_10001;
            case 10002:
                return R.string.errcode_10002;
            case 10003:
                return R.string.errcode_10003;
            case 10004:
                return R.string.errcode_10004;
            case 10005:
                return R.string.errcode_10005;
            case 10006:
                return R.string.errcode_10006;
            case 10007:
                return R.string.errcode_10007;
            case 10008:
                return R.string.errcode_10008;
            default:
                return 0;
        }
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
