package com.google.firebase.auth;

import c.c.a.b.d.b.t;
import c.c.a.b.l.g_2;
import c.c.d.c.c_2;
import c.c.d.c.o;
import c.c.d.c.s;

/** Stand-in for Firebase Auth: one signed-in user for the process, named by the id token. */
public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private o currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user, or null. */
    public o b() {
        return currentUser;
    }

    /** Signs out. */
    public void c() {
        currentUser = null;
    }

    /** Signs in the account that the credential's id token names. */
    public g_2<c_2> a(s credential) {
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return t.a(new IllegalArgumentException("empty id token"));
        }
        // Accepts any non-empty token unchecked; real sign-in verifies it.
        currentUser = new o(credential.idToken);
        return t.c(new c_2());
    }
}
