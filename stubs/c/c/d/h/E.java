package c.c.d.h;

import java.util.Iterator;
import java.util.List;

/** Stand-in for Firestore's QuerySnapshot: the documents a query found, in its order. */
public class E implements Iterable<D> {

    private final List<D> documents;

    public E(List<D> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<D> iterator() {
        return documents.iterator();
    }
}
