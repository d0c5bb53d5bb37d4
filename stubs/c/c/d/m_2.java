package c.c.d;

import java.util.Date;

/** Stand-in for Firebase's Timestamp, to the second. */
public class m_2 implements Comparable<m_2> {

    /** Seconds since 1970. */
    public final long a;

    public m_2(Date date) {
        // Seconds only; the real Timestamp also keeps nanoseconds.
        a = Math.floorDiv(date.getTime(), 1000L);
    }

    /** Now. */
    public static m_2 f() {
        return new m_2(new Date());
    }

    @Override
    public int compareTo(m_2 other) {
        return Long.compare(a, other.a);
    }
}
