package com.google.firebase.firestore;

import c.c.a.b.d.b.t;
import c.c.a.b.l.g_2;
import c.c.d.h.D;
import c.c.d.h.E;
import c.c.d.h.o;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Firestore's Query over the in-memory store: equality filters and one order. */
public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    protected final o db;
    protected final String collection;
    private final Map<String, Object> equalTo;
    private final Comparator<D> order;

    protected Query(o db, String collection, Map<String, Object> equalTo, Comparator<D> order) {
        this.db = db;
        this.collection = collection;
        this.equalTo = equalTo;
        this.order = order;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> filters = new HashMap<>(equalTo);
        filters.put(field, value);
        return new Query(db, collection, filters, order);
    }

    @SuppressWarnings("unchecked")
    public Query orderBy(String field, Direction direction) {
        // A found document without this field makes the sort fail here; Firestore instead leaves
        // such documents out of the results.
        Comparator<D> byField = (x, y) -> ((Comparable<Object>) x.data.get(field)).compareTo(y.data.get(field));
        return new Query(db, collection, equalTo, direction == Direction.DESCENDING ? byField.reversed() : byField);
    }

    public g_2<E> get() {
        List<D> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : db.documents(collection).entrySet()) {
            if (document.getValue().entrySet().containsAll(equalTo.entrySet())) {
                found.add(new D(document.getKey(), new HashMap<>(document.getValue())));
            }
        }
        // With no orderBy, results come in the store map's iteration order, not by document id as
        // in Firestore.
        if (order != null) {
            found.sort(order);
        }
        return t.c(new E(found));
    }
}
