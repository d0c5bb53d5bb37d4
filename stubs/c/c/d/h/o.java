package c.c.d.h;

import com.google.firebase.firestore.CollectionReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Cloud Firestore (FirebaseFirestore): one store for the process that keeps
 * collections of documents (field maps by id) in memory, with the listeners of each document.
 */
public class o {

    private static final o instance = new o();

    public final Map<String, Map<String, Map<String, Object>>> collections = new ConcurrentHashMap<>();
    public final Map<String, List<k>> listeners = new ConcurrentHashMap<>();

    public static o b() {
        return instance;
    }

    /** A collection. */
    public CollectionReference a(String path) {
        return new CollectionReference(this, path);
    }

    /** The documents of a collection, by id. */
    public Map<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, name -> new ConcurrentHashMap<>());
    }
}
