package a.a.a.a;

import c.c.a.b.d.a.b_2;
import com.google.android.gms.common.api.Status;

/** Stand-in for Play services' ApiExceptionUtil. */
public final class c_2 {

    public static b_2 a(Status status) {
        return new b_2(status);
    }
}
