/*
 * Asks the user for privacy consent in two ways. requestPrivacyConsent reports success at once
 * when the session already has consent; otherwise it launches PrivacyActivity for a result and, on
 * RESULT_OK, initializes the session and reports success. showMessageDialog shows a non-cancelable
 * AlertDialog whose two answer buttons dismiss it and call the ActionCallback, while two link
 * buttons open the user agreement or privacy policy in WebPageDialog unless the callback reports
 * an override. getInstance holds one shared helper.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.priratra.globallibs.ui.UiUtils;
import com.priratra.globallibs.ui.activities.PrivacyActivity;

import app.callback.ActionCallback;
import app.callback.SuccessCallback;
import privacy.PrivacyItem;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.session.SessionManager;

public class PrivacyDialogHelper {

    private static PrivacyDialogHelper instance;

    /**
     * Creates the shared helper on first call and returns the same one after that.
     */
    public static PrivacyDialogHelper getInstance() {
        if (instance == null) {
            instance = new PrivacyDialogHelper();
        }

        return instance;
    }

    /**
     * Only RESULT_OK (the agree button) initializes the session and reports success; a decline
     * returns without either.
     */
    private static void onPrivacyAccepted(SuccessCallback callback, ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        SessionManager.getInstance().initialize();
        // Success carries null as its value.
        callback.onSuccess(null);
    }

    /**
     * Dismissal is requested before the callback runs, for cancel and confirm alike.
     */
    private static void onDialogCancelClicked(AlertDialog dialog, ActionCallback callback, View view) {
        UiUtils.dismissDialog(dialog);
        callback.onCancel();
    }

    private static void onDialogConfirmClicked(AlertDialog dialog, ActionCallback callback, View view) {
        UiUtils.dismissDialog(dialog);
        callback.onAccept();
    }

    /**
     * When isUserAgreementOverridden is true, this handler does nothing.
     */
    private static void onUserAgreementClicked(ActionCallback callback, Activity activity, View view) {
        if (!callback.isUserAgreementOverridden()) {
            WebPageDialog.getInstance().showUserAgreement(activity);
        }
    }

    /**
     * When isPrivacyPolicyOverridden is true, this handler does nothing.
     */
    private static void onPrivacyPolicyClicked(ActionCallback callback, Activity activity, View view) {
        if (!callback.isPrivacyPolicyOverridden()) {
            WebPageDialog.getInstance().showPrivacyPolicy(activity);
        }
    }

    /**
     * When isPrivacyAccepted is true, success is reported at once without showing anything. Otherwise
     * items and icon travel through static fields on PrivacyActivity, so they are set before
     * launch. registerForActivityResult must be called before the activity reaches STARTED.
     */
    public static void requestPrivacyConsent(AppCompatActivity activity, PrivacyItem[] items, int iconRes, SuccessCallback callback) {
        if (SessionManager.getInstance().isPrivacyAccepted()) {
            callback.onSuccess(null);
        } else {
            PrivacyActivity.items = items;
            PrivacyActivity.iconRes = iconRes;
            Intent intent = new Intent(activity, PrivacyActivity.class);
            ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
            // Each call that reaches this branch registers a new launcher whose result lambda
            // captures callback.
            ActivityResultLauncher<Intent> launcher = activity.registerForActivityResult(contract, result -> onPrivacyAccepted(callback, result));
            launcher.launch(intent);
        }
    }

    /**
     * Goes through the shared instance rather than this; cancel does nothing and both links open
     * the WebPageDialog pages.
     */
    public void showConsentDialog(Activity activity, final SuccessCallback<Object> callback) {
        getInstance().showSimpleDialog(activity, new ActionCallback() {
            @Override
            public void onAccept() {
                callback.onSuccess(null);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public boolean isUserAgreementOverridden() {
                return false;
            }

            @Override
            public boolean isPrivacyPolicyOverridden() {
                return false;
            }
        });
    }

    public void showMessageDialog(Activity activity, int messageRes, ActionCallback callback) {
        View dialogView = LayoutInflater.from(activity).inflate(LayoutIds.messageDialogLayout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Back and outside taps don't close it: only the buttons answer.
        dialog.setCancelable(false);
        // 0, as passed by showSimpleDialog, keeps the layout's message text; any positive id
        // replaces it.
        if (messageRes > 0) {
            ((TextView) dialogView.findViewById(ViewIds.messageText)).setText(messageRes);
        }

        // Each lambda captures this call's dialog and callback.
        dialogView.findViewById(ViewIds.negativeButton).setOnClickListener(clicked -> onDialogCancelClicked(dialog, callback, clicked));
        dialogView.findViewById(ViewIds.positiveButton).setOnClickListener(clicked -> onDialogConfirmClicked(dialog, callback, clicked));
        dialogView.findViewById(ViewIds.userAgreementButton).setOnClickListener(clicked -> onUserAgreementClicked(callback, activity, clicked));
        dialogView.findViewById(ViewIds.privacyPolicyButton).setOnClickListener(clicked -> onPrivacyPolicyClicked(callback, activity, clicked));
        dialog.show();
    }

    public void showSimpleDialog(Activity activity, ActionCallback callback) {
        // Example: showSimpleDialog(a, cb) equals showMessageDialog(a, 0, cb).
        this.showMessageDialog(activity, 0, callback);
    }
}
