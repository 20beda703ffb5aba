package vip;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvivel.face3.R;

import app.callback.ConfirmCallback;
import app.ui.dialog.MessageDialogFragment;

/** The home screens' daily offer of a reward ad, as a confirm dialog. */
public class VipDialogHelper {

    /** Confirm leads to onConfirm, cancel to onCancel. */
    public static void showConfirm(AppCompatActivity activity, ConfirmCallback callback) {
        MessageDialogFragment.showMessage(activity.getString(R.string.ad_reward_offer), activity, callback);
    }
}
