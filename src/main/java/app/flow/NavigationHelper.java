/*
 * Opens the app's screens through explicit intents and gates paid features behind login.
 * requestFreeUse shows a loading dialog, works out whether a free use is allowed, and asks
 * SessionManager to ensure login with a NavigateCallback. That callback comes back through
 * dispatchRouteAfterAuth to routeAfterAuth, which sends the user to login or to a VIP purchase
 * dialog. Home and settings navigation suppress the transition animation when the Home2 debug
 * option is on.
 */
package app.flow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixvivel.face2.activity.EditPageActivity;
import com.ixvivel.face2.activity.ExcessivePageActivity;
import com.ixvivel.face2.activity.GoogleLoginActivity;
import com.ixvivel.face2.activity.Home2Activity;
import com.ixvivel.face2.activity.HomeActivity;
import com.ixvivel.face2.activity.LoginActivity;
import com.ixvivel.face2.activity.SettingActivity;

import app.session.SessionManager;
import app.vip.GoogleVipDialog;
import app.vip.VipPurchaseDialog;

import base.BaseActivity;

import com.priratra.globallibs.ui.UiUtils;

import core.AppUtils;
import core.Prefs;

import app.callback.ConfirmCallback;

import config.DebugConfig;

public class NavigationHelper {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static NavigationHelper instance;

    // Called back once the login state is known
    public static void dispatchRouteAfterAuth(NavigationHelper navigator, BaseActivity activity, ConfirmCallback callback, boolean canUseFree, Boolean success) {
        navigator.routeAfterAuth(activity, callback, canUseFree, success);
    }

    public static NavigationHelper getInstance() {
        if (instance == null) {
            instance = new NavigationHelper();
        }
        return instance;
    }

    private void routeAfterAuth(BaseActivity activity, ConfirmCallback callback, boolean canUseFree, Boolean success) {
        // This runs before the branch, so the loading dialog is dismissed on both the login path
        // and the purchase path.
        UiUtils.dismissLoading();
        // A false result means the user is not logged in, so the login screen opens and no
        // purchase dialog appears.
        if (!success) {
            openLogin(activity);
            return;
        }

        // Chooses between the Google VIP dialog and the general purchase dialog; only the general
        // dialog receives the free-use flag.
        if (AppUtils.useGoogleVip()) {
            GoogleVipDialog.showIfNotShowing(activity, callback);
        } else {
            VipPurchaseDialog.open(activity, canUseFree, callback);
        }
    }

    public void openEditPage(Uri data, Activity activity, int type) {
        Intent intent = new Intent(activity, EditPageActivity.class);
        intent.setData(data);
        // The caller's type code travels in the "type" extra alongside the data URI.
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public void openExcessivePageDefault(Uri data, Activity activity) {
        // Uses type 0 when the caller gives none.
        openExcessivePage(data, activity, 0);
    }

    public void openExcessivePage(Uri data, Activity activity, int type) {
        Intent intent = new Intent(activity, ExcessivePageActivity.class);
        intent.setData(data);
        intent.putExtra("type", type);
        AppUtils.log("uri======" + data);
        activity.startActivity(intent);
    }


    public void openHome(Activity activity) {
        // Home2Activity replaces HomeActivity when the debug option is on, and the transition
        // animation is then disabled as well.
        Intent intent = DebugConfig.getInstance().useHome2()?new Intent(activity, Home2Activity.class) : new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        if (DebugConfig.getInstance().useHome2())
            activity.overridePendingTransition(0, 0);

    }
    public void openLogin(Activity activity) {
        activity.startActivity(AppUtils.useGoogleLogin(activity) ? new Intent(activity, GoogleLoginActivity.class) : new Intent(activity, LoginActivity.class));
    }

    public void openSettings(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
        if (DebugConfig.getInstance().useHome2())
            activity.overridePendingTransition(0, 0);
    }

    public void requestFreeUse(BaseActivity activity, boolean canUseFree, ConfirmCallback callback) {
        int remainingFreeUses = Prefs.getInt("free_uses");
        // For example, canUseFree true with a stored free_uses of 3 gives true; a count of 0 or
        // below, or canUseFree false, gives false.
        boolean hasFreeQuota = canUseFree && remainingFreeUses > 0;
        // This dialog is dismissed later in routeAfterAuth.
        UiUtils.showLoading(activity);
        SessionManager.getInstance().ensureLoggedIn(new NavigateCallback(this, activity, callback, hasFreeQuota));
    }
}
