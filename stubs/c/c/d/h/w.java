package c.c.d.h;

/** Stand-in for Firestore's ListenerRegistration. */
public interface w {
}
