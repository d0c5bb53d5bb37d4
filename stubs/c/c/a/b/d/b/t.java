package c.c.a.b.d.b;

import c.c.a.b.l.g_2;

/** Stand-in for Play services' Preconditions and Tasks helpers. */
public final class t {

    public static Object a(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static Object a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** A failed task. */
    public static <T> g_2<T> a(Exception exception) {
        return new g_2<>(null, exception);
    }

    /** A successful task. */
    public static <T> g_2<T> c(T result) {
        return new g_2<>(result, null);
    }
}
