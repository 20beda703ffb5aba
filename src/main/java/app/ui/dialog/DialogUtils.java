/*
 * Holds two static methods that take a ConfirmCallback and have empty bodies.
 */
package app.ui.dialog;

public final class DialogUtils {
    public static void dismissDialog(ConfirmDialogFragment.ConfirmCallback callback) {
    }

    public static void showDialog(ConfirmDialogFragment.ConfirmCallback callback) {
    }
}
