package com.google.android.gms.common.api.internal;

import c.c.a.b.d.a.j_2;

/** Stand-in for Play services' BasePendingResult: a call whose result is set once it is done. */
public class BasePendingResult {

    public j_2 result;

    public void a(j_2 result) {
        this.result = result;
    }
}
