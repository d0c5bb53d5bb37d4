package c.c.d.c;

/** Stand-in for Firebase Auth's Google credential. */
public class s {

    public final String idToken;
    public final String accessToken;

    public s(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
