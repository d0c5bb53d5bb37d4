package c.c.a.b.b.a.a;

import android.content.Context;
import c.c.a.b.d.a.e_2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/** Stand-in for Google Sign-In's client. */
public class b_2 {

    public final Context a;
    public final GoogleSignInOptions c_4;
    public final e_2 g = new e_2();

    public b_2(Context context, GoogleSignInOptions options) {
        a = context;
        c_4 = options;
    }

    /** The implementation mode: this stand-in takes the plain sign-in intent (see h_2). */
    public int c() {
        // Fixed mode here; the real client checks Play services.
        return 2;
    }
}
