package c.c.a.b.b.a.a.a;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import c.c.a.b.b.a.a.c_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Sign-In's helper. The sign-in intent opens Google's account picker,
 * which is not on this machine; the picker answers with the chosen account's id token in the
 * extra ID_TOKEN of its result.
 */
public final class i_2 {

    public static final String ID_TOKEN = "idToken";
    public static final Logger a = new Logger();
    public static GoogleSignInAccount signedIn;

    /** The intent that opens the account picker. */
    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage("com.google.android.gms")
                .putExtra("serverClientId", options.serverClientId);
    }

    /** Reads the picker's answer: null for none, a failed status when no account was chosen. */
    public static c_2 a(Intent data) {
        if (data == null) {
            return null;
        }
        String idToken = data.getStringExtra(ID_TOKEN);
        if (idToken == null) {
            return new c_2(null, Status.c_4);
        }
        signedIn = new GoogleSignInAccount(idToken);
        return new c_2(signedIn, Status.a_5);
    }

    /** Forgets the signed-in Google account. */
    public static void a(Context context) {
        signedIn = null;
    }

    public static class Logger {
        public void a(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}
