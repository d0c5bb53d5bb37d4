package c.c.a.b.l;

/** Stand-in for Play services' OnCompleteListener. */
public interface c_2<T> {
    void a(g_2<T> task);
}
