package c.c.a.b.b.a.a;

/** Stand-in for Google Sign-In's switch map: implementation mode - 1 to its case. */
public final class h_2 {

    public static final int[] a = {1, 2, 3};
}
