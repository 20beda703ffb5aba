/*
 * Shows short toasts, keeping the last one in a static field so each new toast cancels the one
 * before. The resource and error variants resolve a string and post the toast to the UI thread;
 * showErrorFrom maps an error object through ApiResult.resolveStatus and falls back to the generic
 * error message when that gives null.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.member.ApiResult;
import app.net.ErrorInfo;
import app.ui.strings.ToastStrings;

public class ToastUtils {
    private static Toast toast;

    private static void showToastNow(Activity activity, String message) {
        showToast(activity, message);
    }

    /**
     * Does not switch threads itself; showToastOnUiThread does that for callers off the UI thread.
     */
    public static void showToast(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastResource(Activity activity, int messageResource) {
        String message = activity.getResources().getString(messageResource);
        showToastOnUiThread(activity, message);
    }

    public static void showToastOnUiThread(Activity activity, String message) {
        activity.runOnUiThread(() -> showToastNow(activity, message));
    }

    public static void showGenericError(Activity activity) {
        showToastResource(activity, ToastStrings.genericError);
    }

    public static void showErrorFrom(Activity activity, Object errorObject) {
        // A null activity shows nothing.
        if (activity == null) {
            return;
        }

        ErrorInfo errorInfo = ApiResult.resolveStatus(errorObject);
        if (errorInfo == null) {
            showGenericError(activity);
            return;
        }

        showToastResource(activity, errorInfo.getMessageRes());
    }

    public static void showUnknownError(Activity activity) {
        showToastResource(activity, ToastStrings.unknownError);
    }
}
