/*
 * Bit flags for network requests; isOfflineAllowed is true when the OFFLINE bit (4) is set.
 */
package app.image;

public enum NetworkPolicy {

    NO_CACHE(1),
    NO_STORE(2),
    OFFLINE(4);

    public static boolean isOfflineAllowed(int networkPolicy) {
        return (networkPolicy & OFFLINE.flag) != 0;
    }

    public final int flag;

    NetworkPolicy(int flag) {
        this.flag = flag;
    }
}
