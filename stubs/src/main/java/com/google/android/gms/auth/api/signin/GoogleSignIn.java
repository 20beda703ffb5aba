// Stand-in for Google sign-in (com.google.android.gms:play-services-auth), which cannot run here.
// It signs in nobody: only an account that a test hands to setAccountForTest comes back from the
// sign-in screen; without one every sign-in ends as cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Status code of a sign-in the user cancelled (GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
    private static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount accountForTest;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The account the sign-in screen answered with: the test's account, or a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (accountForTest == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        return Tasks.forResult(accountForTest);
    }

    /** Test entry only: the account the next sign-ins return; null signs in nobody again. */
    public static void setAccountForTest(GoogleSignInAccount account) {
        accountForTest = account;
    }
}
