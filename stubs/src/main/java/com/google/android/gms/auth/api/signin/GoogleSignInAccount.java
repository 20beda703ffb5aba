// Stand-in for Google sign-in's GoogleSignInAccount (play-services-auth); see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    /** Stand-in only: tests build the account they give to GoogleSignIn.setAccountForTest. */
    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
