package c.c.d.h;

import java.util.Map;

/** Stand-in for Firestore's QueryDocumentSnapshot. */
public class D extends j_2 {

    public D(String id, Map<String, Object> data) {
        super(id, data);
    }
}
