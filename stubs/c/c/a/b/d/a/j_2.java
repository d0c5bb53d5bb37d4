package c.c.a.b.d.a;

/** Stand-in for Play services' Result. */
public interface j_2 {
}
