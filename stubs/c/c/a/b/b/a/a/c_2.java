package c.c.a.b.b.a.a;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/** Stand-in for Google Sign-In's result: a status and the chosen account. */
public class c_2 {

    private final Status status;
    public final GoogleSignInAccount b;

    public c_2(GoogleSignInAccount account, Status status) {
        b = account;
        this.status = status;
    }

    public Status c() {
        return status;
    }
}
