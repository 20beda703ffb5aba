/*
 * Decides whether a free chance is available and shows a one-time notice dialog about uploaded
 * photos. getFreeChanceFlag returns 1 when the session is logged in. When logged out, it returns 1
 * only on manufacturer "huawei" until markFreeChanceUsed stores the "FreeChance" key in Prefs;
 * every other case returns 0. showAiTipDialog stores its own key when the user confirms, so the
 * dialog is skipped on later calls.
 */
package app.quota;

import androidx.appcompat.app.AppCompatActivity;

import core.AppContext;
import core.Prefs;
import app.session.SessionManager;
import app.callback.ConfirmCallback;
import app.ui.dialog.MessageDialogFragment;

public class FreeChanceHelper {
    private static FreeChanceHelper instance = null;

    final String key="FreeChance";

    public FreeChanceHelper() {
    }

    public static FreeChanceHelper getInstance() {
        if (instance == null) {
            instance = new FreeChanceHelper();
        }
        return instance;
    }
    public int getFreeChanceFlag(){
        if (SessionManager.getInstance().getLoginStatus()) {
            return 1;
        } else {
            if(AppContext.manufacturer.equals("huawei")){
                // Only the presence of the key matters; its stored value is never read.
                if (Prefs.hasKey(key)) {
                    return 0;
                }
                return 1;
            }

        }
        return 0;
    }
    public void showAiTipDialog(AppCompatActivity activity){
        String aiTipKey = "showAITip_OK";
        if (Prefs.hasKey(aiTipKey)) {
            return ;
        }
        MessageDialogFragment.showTitledMessage(
                "温馨提示",
                "1、上传的照片使用后会立即删除，不会保留你的照片和数据。\n" + "2、严禁使用未获得本人授权同意的照片。如因照片未授权对他人肖像权造成侵犯所产生的法律责任由本人承担。",
                activity,
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Prefs.putString(aiTipKey, "1");
                    }
                    @Override
                    public void onCancel() {
                        // Declining stores nothing, so the notice appears again the next time this
                        // is called.
                        activity.finish();
                    }
                }
        );
        // Turns off cancel on the dialog after showing it, so it has to be answered through its
        // buttons.
        MessageDialogFragment.getInstance().setCancelable(false);
    }
    public void markFreeChanceUsed(){
        Prefs.putString(key,"1");
    }

}
