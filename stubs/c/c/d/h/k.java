package c.c.d.h;

/** Stand-in for Firestore's EventListener. */
public interface k {
    void a(Object snapshot, p error);
}
