package com.google.firebase.firestore;

import c.c.a.b.d.b.t;
import c.c.a.b.l.g_2;
import c.c.d.h.b.J;
import c.c.d.h.j_2;
import c.c.d.h.k;
import c.c.d.h.o;
import c.c.d.h.p;
import c.c.d.h.w;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for Firestore's DocumentReference: reads, writes and listens to one stored document. */
public class DocumentReference {

    private final o db;
    private final String collection;
    private final String id;

    public DocumentReference(o db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    /** Get: a missing document is a snapshot that doesn't exist. */
    public g_2<j_2> a() {
        return t.c(snapshot());
    }

    /** Set: replaces the document's fields. */
    public g_2<Void> a(Map<String, Object> data) {
        db.documents(collection).put(id, new HashMap<>(data));
        changed();
        return t.c(null);
    }

    /** Update: sets the given fields and values of an existing document. */
    public g_2<Void> a(String field, Object value, Object... more) {
        Map<String, Object> data = db.documents(collection).get(id);
        if (data == null) {
            return t.a(new p("NOT_FOUND: no document to update: " + collection + "/" + id));
        }
        // Dots stay literal here; a real update treats them as field paths.
        data.put(field, value);
        for (int i = 0; i + 1 < more.length; i += 2) {
            data.put((String) more[i], more[i + 1]);
        }
        changed();
        return t.c(null);
    }

    /** Listens to the document: called now and after each later write. */
    public w a(k listener) {
        J registration = new J(listeners(), listener);
        // Synchronous here; real listeners fire asynchronously.
        listener.a(snapshot(), null);
        return registration;
    }

    private j_2 snapshot() {
        Map<String, Object> data = db.documents(collection).get(id);
        return new j_2(id, data == null ? null : new HashMap<>(data));
    }

    private List<k> listeners() {
        return db.listeners.computeIfAbsent(collection + "/" + id, key -> new CopyOnWriteArrayList<>());
    }

    private void changed() {
        for (k listener : listeners()) {
            listener.a(snapshot(), null);
        }
    }
}
