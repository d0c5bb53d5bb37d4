package c.c.d.h;

/** Stand-in for Firestore's FirebaseFirestoreException. */
public class p extends Exception {

    public p(String message) {
        super(message);
    }
}
