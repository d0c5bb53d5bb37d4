package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's account: the id token that names it. */
public class GoogleSignInAccount {

    public final String d;

    /**
     * Only the id token is held; the real account also carries email and profile.
     */
    public GoogleSignInAccount(String idToken) {
        d = idToken;
    }
}
