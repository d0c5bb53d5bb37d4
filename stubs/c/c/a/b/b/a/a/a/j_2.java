package c.c.a.b.b.a.a.a;

import c.c.a.b.d.a.e_2;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** Stand-in for Google Sign-In's sign-out call. */
public class j_2 extends BasePendingResult {

    public j_2(e_2 apiClient) {
    }
}
