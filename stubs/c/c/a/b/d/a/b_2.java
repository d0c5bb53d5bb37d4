package c.c.a.b.d.a;

import com.google.android.gms.common.api.Status;

/** Stand-in for Play services' ApiException. */
public class b_2 extends Exception {

    public final Status status;

    public b_2(Status status) {
        // A null status still gives a message here, unlike Play services' ApiException, which
        // throws on it.
        super(status == null ? "no status" : "status " + status.code);
        this.status = status;
    }
}
