package c.c.d.c;

/** Stand-in for Firebase Auth's user, known by the email its id token names. */
public class o {

    private final String email;

    public o(String email) {
        this.email = email;
    }

    /** The user's id: the email. */
    public String e() {
        return email;
    }
}
