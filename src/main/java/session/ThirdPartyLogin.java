package session;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import app.callback.HttpCallback;
import app.callback.SuccessCallback;
import app.session.SessionManager;

import login.ThirdPartyInitCallback;
import login.ThirdPartyLoginCallback;

/**
 * Google sign-in for the global login screen. startLogin opens the sign-in screen; its answer
 * arrives through the activity's onActivityResult, which hands it to handleActivityResult.
 */
public class ThirdPartyLogin {
    private static final int REQUEST_SIGN_IN = 9001;
    private static ThirdPartyLogin instance;
    private ThirdPartyLoginCallback loginCallback;
    private HttpCallback<Object> pendingCallback;

    public static ThirdPartyLogin getInstance() {
        if (instance == null) {
            instance = new ThirdPartyLogin();
        }
        return instance;
    }

    public void init(ThirdPartyInitCallback initCallback, ThirdPartyLoginCallback loginCallback, boolean debug, Object options, String[] productIds) {
        this.loginCallback = loginCallback;
        initCallback.onInit();
    }

    public void startLogin(Activity activity, HttpCallback<Object> callback) {
        pendingCallback = callback;
        Intent intent = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent();
        activity.startActivityForResult(intent, REQUEST_SIGN_IN);
    }

    /**
     * Results of other requests are ignored. A signed-in account goes to onSuccess once the app
     * holds a session, a failed or cancelled sign-in to onError.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGN_IN || pendingCallback == null) {
            return;
        }
        HttpCallback<Object> callback = pendingCallback;
        pendingCallback = null;
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            if (loginCallback != null) {
                loginCallback.onLogin(account);
            }
            // The server has no Google accounts: the app's session is the device login.
            SessionManager.getInstance().ensureLoggedIn(new SuccessCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean loggedIn) {
                    if (loggedIn) callback.onSuccess(account);
                    else callback.onError(null);
                }

                @Override
                public void onError(Object error) {
                    callback.onError(error);
                }
            });
        } catch (ApiException e) {
            callback.onError(e);
        }
    }
}
