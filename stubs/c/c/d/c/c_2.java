package c.c.d.c;

/** Stand-in for Firebase Auth's sign-in result. */
public class c_2 {
}
