/*
 * Decoding helpers for request handlers. createBitmapOptions supplies fresh BitmapFactory options,
 * calculateInSampleSize sets their downscaling factor from the target and source sizes, and Result
 * carries what a load produced.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okio.Source;

public final class Utils {

    static BitmapFactory.Options createBitmapOptions(Request request) {
        return new BitmapFactory.Options();
    }

    // The largest sample size that still decodes a width x height image no smaller than the target.
    static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height,
                                      BitmapFactory.Options options, Request request) {
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // A zero target leaves that axis unconstrained; e.g. a 0x100 target against a 400x450
            // image gives ratios MAX and 4, so the sample size is 4.
            int heightRatio = reqHeight == 0 ? Integer.MAX_VALUE : height / reqHeight;
            int widthRatio = reqWidth == 0 ? Integer.MAX_VALUE : width / reqWidth;
            sampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
        }
        options.inSampleSize = sampleSize;
        // Cleared so that the next decode with these options returns pixels instead of bounds
        // only.
        options.inJustDecodeBounds = false;
    }

    public static final class Result {

        public final Bitmap bitmap;
        public final Source source;
        public final ImageLoader.LoadedFrom loadedFrom;
        public final int orientation;

        public Result(Bitmap bitmap, Source source, ImageLoader.LoadedFrom loadedFrom, int orientation) {
            this.bitmap = bitmap;
            this.source = source;
            this.loadedFrom = loadedFrom;
            this.orientation = orientation;
        }
    }
}
