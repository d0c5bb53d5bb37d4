package c.c.d.c;

/** Stand-in for Firebase Auth's sign-in result. */
public class c_2 {

    public final o user;

    public c_2(o user) {
        this.user = user;
    }
}
