package c.c.a.b.l;

/** Stand-in for Play services' Task: an already completed result or failure. */
public class g_2<T> {

    private final T result;
    private final Exception exception;

    public g_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Whether the task succeeded. */
    public boolean d() {
        return exception == null;
    }

    /** The task's result. */
    public T b() {
        return result;
    }

    /** Adds a completion listener; the task is complete, so it is called at once. */
    public g_2<T> a(c_2<T> listener) {
        listener.a(this);
        return this;
    }

    /** The result, or the task's exception thrown when it is an X. */
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }
}
