/*
 * Bit flags for memory caching; allowsCache is true unless the NO_CACHE bit (1) is set.
 */
package app.image;

public enum CachePolicy {

    NO_CACHE(1),
    NO_STORE(2);

    public static boolean allowsCache(int memoryPolicy) {
        return (memoryPolicy & NO_CACHE.flag) == 0;
    }

    /**
     * Distinct power-of-two value, so several flags can be OR-ed into one int mask.
     */
    public final int flag;

    CachePolicy(int flag) {
        this.flag = flag;
    }

}
