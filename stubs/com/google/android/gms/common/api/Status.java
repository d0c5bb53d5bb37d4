package com.google.android.gms.common.api;

import c.c.a.b.d.a.j_2;

/** Stand-in for Play services' Status: a call's success or failure code. */
public final class Status implements j_2 {

    public static final Status a_5 = new Status(0);
    public static final Status c_4 = new Status(13);

    public final int code;

    public Status(int code) {
        this.code = code;
    }

    /** Whether the call succeeded. */
    public boolean e() {
        return code <= 0;
    }
}
