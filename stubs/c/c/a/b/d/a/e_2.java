package c.c.a.b.d.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** Stand-in for Play services' GoogleApiClient: carries calls out on this device. */
public class e_2 {

    public <T extends BasePendingResult> T a(T call) {
        // Completes every call at once with success; real calls run asynchronously.
        call.a(Status.a_5);
        return call;
    }
}
