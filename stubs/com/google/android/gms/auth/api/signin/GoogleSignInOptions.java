package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Google Sign-In's options: the scopes asked for and the server client id. */
public class GoogleSignInOptions {

    /**
     * Empty scopes; the real DEFAULT_SIGN_IN requests the basic profile.
     */
    public static final GoogleSignInOptions f = new GoogleSignInOptions(new HashSet<>(), null);
    public static final String b = "email";

    public final Set<String> scopes;
    public final String serverClientId;

    public GoogleSignInOptions(Set<String> scopes, String serverClientId) {
        this.scopes = scopes;
        this.serverClientId = serverClientId;
    }

    /** Builder. */
    public static class a_2 {

        public final Set<String> a;
        private String serverClientId;

        public a_2(GoogleSignInOptions options) {
            a = new HashSet<>(options.scopes);
            serverClientId = options.serverClientId;
        }

        /** Asks for an id token for this server client id. */
        public a_2 a(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(a, serverClientId);
        }
    }
}
