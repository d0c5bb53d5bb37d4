package c.c.a.b.d.b;

import c.c.a.b.d.a.b_2;
import c.c.a.b.l.g_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** Stand-in for Play services' PendingResultUtil: a pending call's outcome as a task. */
public final class s {

    public static g_2<Void> a(BasePendingResult pendingResult) {
        // Read at once; an unfinished call fails here, where the real task waits.
        Status status = (Status) pendingResult.result;
        return status != null && status.e() ? t.c(null) : t.a(new b_2(status));
    }
}
