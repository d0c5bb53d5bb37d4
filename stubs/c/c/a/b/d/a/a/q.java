package c.c.a.b.d.a.a;

import c.c.a.b.d.a.e_2;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** Stand-in for Play services' StatusPendingResult. */
public class q extends BasePendingResult {

    public q(e_2 apiClient) {
    }
}
