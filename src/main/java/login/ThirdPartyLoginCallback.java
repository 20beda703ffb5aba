package login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import core.AppUtils;

/**
 * Told by ThirdPartyLogin about each account that signed in with Google.
 */
public class ThirdPartyLoginCallback {
    public void onLogin(GoogleSignInAccount account) {
        AppUtils.log("google sign-in: " + account.getEmail());
    }
}
