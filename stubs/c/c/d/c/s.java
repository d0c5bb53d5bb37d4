package c.c.d.c;

/** Stand-in for Firebase Auth's Google credential. */
public class s {

    public final String idToken;

    public s(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}
