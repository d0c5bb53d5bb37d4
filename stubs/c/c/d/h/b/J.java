package c.c.d.h.b;

import c.c.d.h.k;
import c.c.d.h.w;
import java.util.List;

/** Stand-in for Firestore's listener registration: a() stops the listener. */
public class J implements w {

    private final List<k> listeners;
    private final k listener;

    public J(List<k> listeners, k listener) {
        this.listeners = listeners;
        this.listener = listener;
        listeners.add(listener);
    }

    public void a() {
        listeners.remove(listener);
    }
}
