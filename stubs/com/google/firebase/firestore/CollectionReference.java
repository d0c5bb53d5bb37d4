package com.google.firebase.firestore;

import c.c.a.b.d.b.t;
import c.c.a.b.l.g_2;
import c.c.d.h.o;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Firestore's CollectionReference. */
public class CollectionReference extends Query {

    public CollectionReference(o db, String path) {
        super(db, path, new HashMap<>(), null);
    }

    /** A document of this collection. */
    public DocumentReference a(String id) {
        return new DocumentReference(db, collection, id);
    }

    /** Adds a document with a generated id. */
    public g_2<DocumentReference> add(Map<String, Object> data) {
        // Twenty hex characters; real ids are twenty alphanumerics.
        DocumentReference document = a(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        document.a(data);
        return t.c(document);
    }
}
