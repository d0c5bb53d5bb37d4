/*
 * Immutable image request: a content Uri plus the target width and height to decode toward.
 */
package app.image;

import android.net.Uri;

public class Request {

    public final Uri uri;
    public final int targetWidth;
    public final int targetHeight;

    public Request(Uri uri, int targetWidth, int targetHeight) {
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    /**
     * Zero means no target on that axis, so (0, 0) is unsized while (97, 0) counts as sized.
     */
    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }
}
