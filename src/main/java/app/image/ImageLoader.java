/*
 * Holds only the LoadedFrom enum; its single constant DISK labels where a Result came from.
 */
package app.image;

public final class ImageLoader {

    public enum LoadedFrom {
        DISK
    }
}
