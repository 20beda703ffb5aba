package login;

import core.AppUtils;

/**
 * Told by ThirdPartyLogin.init that third-party login is set up.
 */
public class ThirdPartyInitCallback {
    public void onInit() {
        AppUtils.log("third-party login ready");
    }
}
