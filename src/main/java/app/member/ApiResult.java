package app.member;

import app.net.ErrorInfo;

/** Reads what a failed request handed to onError. */
public class ApiResult {

    /**
     * The ErrorInfo behind an error, or null when the error is something else (a plain message,
     * null) or a code the app has no message for.
     */
    public static ErrorInfo resolveStatus(Object error) {
        if (!(error instanceof ErrorInfo)) return null;
        ErrorInfo info = (ErrorInfo) error;
        return info.getMessageRes() == 0 ? null : info;
    }
}
