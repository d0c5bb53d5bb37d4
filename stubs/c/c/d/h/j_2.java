package c.c.d.h;

import c.c.d.m_2;
import java.util.Map;

/** Stand-in for Firestore's DocumentSnapshot: a copy of a document's fields, null when missing. */
public class j_2 {

    public final Key b;
    public final Map<String, Object> data;

    public j_2(String id, Map<String, Object> data) {
        b = new Key(new Path(id));
        this.data = data;
    }

    /** Whether the document exists. */
    public boolean a() {
        return data != null;
    }

    /**
     * On a missing document these getters throw; real ones give null.
     */
    public Boolean a(String field) {
        return (Boolean) data.get(field);
    }

    /** A whole number field as long. */
    public Long b(String field) {
        Number number = (Number) data.get(field);
        return number == null ? null : number.longValue();
    }

    public String c(String field) {
        return (String) data.get(field);
    }

    public m_2 d(String field) {
        return (m_2) data.get(field);
    }

    /** The document's key. */
    public static class Key {
        public final Path c_4;

        Key(Path path) {
            c_4 = path;
        }
    }

    /** The document's path. */
    public static class Path {
        private final String id;

        Path(String id) {
            this.id = id;
        }

        /** The last segment: the document's id. */
        public String h() {
            return id;
        }
    }
}
