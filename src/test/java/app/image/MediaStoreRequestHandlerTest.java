/*
 * Runs MediaStoreRequestHandler under Robolectric with native graphics, so real bitmaps are
 * decoded. The nested Media provider answers every query with orientation 90, reports a MIME type
 * the tests can switch, and renders blank PNG thumbnails at the requested size. The image bytes
 * come from a stream registered on the resolver. Media's switches are static, so setUp resets them
 * before each test.
 */
package app.image;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okio.Okio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: MediaStore images for callers, with MediaStore's provider played by the test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaStoreRequestHandlerTest {

    /**
     * Its media authority sends queries and thumbnail opens to the Media provider registered in
     * setUp.
     */
    static final Uri IMAGE = Uri.parse("content://media/external/images/media/7");

    /** MediaStore's provider: the orientation column, the type, thumbnails; the content is registered below. */
    public static class Media extends ContentProvider {
        static String type = "image/jpeg";
        /**
         * Static so a test can set it before load; setUp resets both because statics outlive a
         * single test.
         */
        static boolean queryFails;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (queryFails) {
                // A failing query; the handler is expected to report orientation 0 instead of
                // passing the failure on.
                throw new IllegalStateException("no media database");
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // MatrixCursor needs one value per column, so this row fits only a one-column
            // projection.
            cursor.addRow(new Object[]{90});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return type;
        }

        /** The thumbnail, in the size that the thumbnail kind asks for. */
        @Override
        public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType, Bundle opts) throws FileNotFoundException {
            // The thumbnail size the handler asked for, read from the open options.
            Point size = opts.getParcelable(ContentResolver.EXTRA_SIZE, Point.class);
            try {
                File file = File.createTempFile("thumbnail", ".png");
                file.deleteOnExit();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // A blank PNG of exactly the requested size, so the result's width shows which
                    // thumbnail size the handler asked for.
                    Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length());
            } catch (IOException e) {
                // The override may only throw FileNotFoundException, so any write failure is
                // rethrown as one.
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    MediaStoreRequestHandler handler;

    @Before
    public void setUp() {
        Media.type = "image/jpeg";
        Media.queryFails = false;
        Robolectric.setupContentProvider(Media.class, "media");
        // openInputStream(IMAGE) serves these bytes, and the stream test reads them back through
        // the result's source.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(IMAGE, new ByteArrayInputStream("jpeg bytes".getBytes()));
        handler = new MediaStoreRequestHandler(RuntimeEnvironment.getApplication());
    }

    @Test
    public void handlesOnlyMediaContent() {
        assertTrue(handler.canHandle(new Request(IMAGE, 0, 0)));
        // A Uri with the same scheme but the contacts authority is rejected, and so is an https
        // Uri whose host is media.
        assertFalse(handler.canHandle(new Request(Uri.parse("content://contacts/people/7"), 0, 0)));
        assertFalse(handler.canHandle(new Request(Uri.parse("https://media/images/7"), 0, 0)));
    }

    @Test
    public void smallTargetsGetMediaStoresThumbnail() throws Exception {
        // Each triple is target width, target height, expected thumbnail width. 96x96 fits the
        // small thumbnail, a 97-wide target needs the 512 one, and 512x384 is the largest target
        // still served by a thumbnail.
        for (int[] size : new int[][]{{96, 96, 96}, {97, 40, 512}, {512, 384, 512}}) {
            Utils.Result result = handler.load(new Request(IMAGE, size[0], size[1]), 0);
            assertEquals(size[2], result.bitmap.getWidth());
            assertNull(result.source);
            assertEquals(90, result.orientation);
            assertEquals(ImageLoader.LoadedFrom.DISK, result.loadedFrom);
        }
    }

    @Test
    public void videosOfAnySizeGetTheThumbnail() throws Exception {
        // For a video type, a target larger than 512 still gets the 512 thumbnail, and a small
        // target gets the 96 one.
        Media.type = "video/mp4";
        assertEquals(512, handler.load(new Request(IMAGE, 2000, 2000), 0).bitmap.getWidth());
        assertEquals(96, handler.load(new Request(IMAGE, 50, 50), 0).bitmap.getWidth());
    }

    @Test
    public void largeOrUnsizedImagesGetTheContentStream() throws Exception {
        // A 0x0 request is unsized, so no bitmap is decoded and the registered bytes come back as
        // the source, still with orientation 90.
        Utils.Result unsized = handler.load(new Request(IMAGE, 0, 0), 0);
        assertNull(unsized.bitmap);
        assertEquals("jpeg bytes", Okio.buffer(unsized.source).readUtf8());
        assertEquals(90, unsized.orientation);
        // A width of 513 is one past the largest thumbnail target, so the handler falls back to
        // the stream.
        assertNull(handler.load(new Request(IMAGE, 513, 100), 0).bitmap);
    }

    @Test
    public void failedOrientationQueryMeansNoRotation() throws Exception {
        Media.queryFails = true;
        assertEquals(0, handler.load(new Request(IMAGE, 0, 0), 0).orientation);
    }

    @Test
    public void policiesReadTheirFlags() {
        // Zero flags and NO_STORE alone allow the cache, and adding NO_CACHE refuses it. OFFLINE
        // permits offline use even alongside NO_CACHE.
        assertTrue(CachePolicy.allowsCache(0));
        assertTrue(CachePolicy.allowsCache(CachePolicy.NO_STORE.flag));
        assertFalse(CachePolicy.allowsCache(CachePolicy.NO_CACHE.flag | CachePolicy.NO_STORE.flag));
        assertTrue(NetworkPolicy.isOfflineAllowed(NetworkPolicy.OFFLINE.flag | NetworkPolicy.NO_CACHE.flag));
        assertFalse(NetworkPolicy.isOfflineAllowed(NetworkPolicy.NO_CACHE.flag | NetworkPolicy.NO_STORE.flag));
    }
}
