/*
 * Loads images for media-store content URIs. canHandle accepts only those URIs. load first reads
 * the stored rotation and MIME type. When the request names a target size, load tries a
 * media-store thumbnail of the smallest kind that covers it; otherwise, or when no thumbnail comes
 * back, it returns a stream over the full content. Both results report DISK as their source and
 * carry the orientation from getOrientation.
 */
package app.image;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public class MediaStoreRequestHandler extends RequestHandler {

    @Override
    public boolean canHandle(Request request) {
        Uri uri = request.uri;
        // Scheme and authority must both match exactly, so URIs from any other content provider
        // are not accepted.
        return "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    @Override
    public Utils.Result load(Request request, int networkPolicy) throws FileNotFoundException {
        ContentResolver contentResolver = context.getContentResolver();
        // Read up front so every return path can pass it along; a failed query gives 0 rather than
        // an exception.
        int orientation = getOrientation(contentResolver, request.uri);
        String mimeType = contentResolver.getType(request.uri);
        boolean isVideo = mimeType != null && mimeType.startsWith("video/");

        if (request.hasSize()) {
            int targetWidth = request.targetWidth;
            int targetHeight = request.targetHeight;
            // Pick the smallest thumbnail kind that covers the target size.
            ThumbnailSize thumbnailSize = ThumbnailSize.MICRO;
            // Worked case: a 200x100 target exceeds MICRO's 96 width but fits inside MINI's
            // 512x384, so MINI is used; a 600x300 target exceeds MINI too and ends at FULL.
            if (targetWidth > thumbnailSize.maxWidth || targetHeight > thumbnailSize.maxHeight) {
                thumbnailSize = ThumbnailSize.MINI;
                if (targetWidth > thumbnailSize.maxWidth || targetHeight > thumbnailSize.maxHeight) {
                    thumbnailSize = ThumbnailSize.FULL;
                }
            }

            // Images that need FULL skip thumbnails and go straight to the stream below; videos
            // always try a thumbnail first.
            if (isVideo || thumbnailSize != ThumbnailSize.FULL) {
                long id = ContentUris.parseId(request.uri);
                BitmapFactory.Options options = Utils.createBitmapOptions(request);
                options.inJustDecodeBounds = true;
                Utils.calculateInSampleSize(request.targetWidth, request.targetHeight,
                        thumbnailSize.maxWidth, thumbnailSize.maxHeight, options, request);

                Bitmap bitmap;
                if (isVideo) {
                    // Full-size video requests fall back to the mini thumbnail kind.
                    int kind = thumbnailSize == ThumbnailSize.FULL
                            ? MediaStore.Video.Thumbnails.MINI_KIND
                            : thumbnailSize.kind;
                    bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, kind,
                            options);
                } else {
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id,
                            thumbnailSize.kind, options);
                }

                // A null thumbnail is not an error: control falls through to the stream path.
                if (bitmap != null) {
                    return new Utils.Result(bitmap, null, ImageLoader.LoadedFrom.DISK, orientation);
                }
            }
        }

        // openInputStream may throw FileNotFoundException, which load declares and passes on; this
        // result holds a source and no bitmap.
        okio.Source source = okio.Okio.source(context.getContentResolver().openInputStream(request.uri));
        return new Utils.Result(null, source, ImageLoader.LoadedFrom.DISK, orientation);
    }

    /**
     * Returns the value in the first row's orientation column, or 0 when the query yields no
     * cursor, has no rows or throws a RuntimeException; the finally block closes the cursor on
     * every path.
     */
    static int getOrientation(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, DEFAULT_PROJECTION, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(DEFAULT_ORIENTATION_COLUMN_INDEX);
        } catch (RuntimeException ignored) {
            // A failed query is treated as no rotation.
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static final String[] DEFAULT_PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.ORIENTATION
    };
    /**
     * Position of the single orientation column within DEFAULT_PROJECTION.
     */
    private static final int DEFAULT_ORIENTATION_COLUMN_INDEX = 0;

    enum ThumbnailSize {
        MICRO(MediaStore.Images.Thumbnails.MICRO_KIND, 96, 96),
        MINI(MediaStore.Images.Thumbnails.MINI_KIND, 512, 384),
        /**
         * Has no size bound of its own and is chosen only once a target exceeds MINI.
         */
        FULL(MediaStore.Images.Thumbnails.FULL_SCREEN_KIND, -1, -1);

        public final int kind;
        public final int maxWidth;
        public final int maxHeight;

        ThumbnailSize(int kind, int maxWidth, int maxHeight) {
            this.kind = kind;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }

    public MediaStoreRequestHandler(Context context) {
        super(context);
    }
}
