// Stand-in for Google sign-in's GoogleSignInClient (play-services-auth); see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    /** An intent no app here answers; the result comes from GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
