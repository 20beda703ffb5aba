/*
 * Shrinks and re-encodes picked images. The bounds are read first, and the source URI is returned
 * untouched when needsCompression says no work is needed. Otherwise the target size comes from
 * scaleToLimits. The stream is then decoded with a power-of-two sample size, scaled to the exact
 * target, rotated per EXIF and written to a new cache file as JPEG or PNG, whose URI is returned.
 * On I/O or decode failures the error is logged and the source URI is returned instead.
 */
package app.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import core.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCompressor {

    /**
     * Example: a 4000x3000 source with target 1440x1080 has halves 2000x1500; at size 1 both
     * exceed the target, so the size becomes 2, and 1000 is not above 1440, so the result is 2.
     * That gives a 2000x1500 decode, which the matrix then scales the rest of the way.
     */
    public static int calculateInSampleSize(BitmapFactory.Options opts, int targetW, int targetH) {
        int sourceH = opts.outHeight;
        int sourceW = opts.outWidth;
        int inSampleSize = 1;

        if (sourceH > targetH || sourceW > targetW) {
            int halfH = sourceH / 2;
            int halfW = sourceW / 2;

            // Calculate the largest inSampleSize value that is a power of 2
            // and keeps both height and width larger than the requested
            // height and width.
            while ((halfH / inSampleSize) > targetH && (halfW / inSampleSize) > targetW) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Only PNG keeps its own format; JPEG, null and any other MIME type encode as JPEG.
     */
    static Bitmap.CompressFormat compressFormatForMime(String mime) {
        if (mime == null) return Bitmap.CompressFormat.JPEG;
        switch (mime) {
            case "image/jpeg":
                return Bitmap.CompressFormat.JPEG;
            case "image/png":
                return Bitmap.CompressFormat.PNG;
            default:
                return Bitmap.CompressFormat.JPEG;
        }
    }

    /**
     * Fills outWidth and outHeight without allocating pixels. If opening the stream throws, the
     * options come back with the dimensions never filled in.
     */
    public static BitmapFactory.Options decodeBounds(Uri src) {
        BitmapFactory.Options optBounds = new BitmapFactory.Options();
        try {
            InputStream inputStream = FileUtils.openInputStream(src);
            optBounds.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, optBounds);
            inputStream.close();
        } catch (IOException e) {
            AppUtils.logException(e);
        }
        return optBounds;
    }

    /**
     * Returns the extension that matches the format compressFormatForMime picks for the same MIME
     * type.
     */
    static String extensionForMime(String mime) {
        if (mime == null) return "jpg";
        switch (mime) {
            case "image/jpeg":
                return "jpg";
            case "image/png":
                return "png";
            case "image/gif":
                // compressFormatForMime encodes a GIF as JPEG, so its file gets the JPEG extension.
                return "jpg";
            default:
                return "jpg";
        }
    }

    /**
     * mime must be non-null; any string containing "image/" matches.
     */
    public static boolean isImageMime(String mime) {
        return mime.contains("image/");
    }

    /**
     * Uses the default width and quality; maxHeight stays 0, so height is limited only through the
     * width ratio. With quality below 100, needsCompression returns true, and even small images
     * are re-encoded.
     */
    public static Uri compressImage(Uri uri, FileInfo fileInfo) {
        CompressOptions options = new CompressOptions();
        options.maxWidth = defaultMaxSize;
        options.quality = defaultQuality;
        return compressImageWith(uri, fileInfo, options);
    }

    public static Uri compressImageWith(Uri src, FileInfo fileInfo, CompressOptions options) {
        // The bounds pass decides whether any work is needed before pixels are decoded.
        BitmapFactory.Options bounds = decodeBounds(src);

        if (!needsCompression(bounds.outWidth, bounds.outHeight, options)) {
            return src;
        }

        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            // A fresh stream is needed because decodeBounds consumed and closed its own.
            inputStream = FileUtils.openInputStream(src);
            // E.g. 4000x3000 with maxWidth 1440 and maxHeight 0 gives a target of 1440x1080.
            int[] dims = scaleToLimits(bounds.outWidth, bounds.outHeight, options);
            int targetW = dims[0];
            int targetH = dims[1];

            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
            decodeOpts.inSampleSize = calculateInSampleSize(bounds, targetW, targetH);
            decodeOpts.inJustDecodeBounds = false;

            // Read through its own stream before decoding, since decodeStream consumes
            // inputStream.
            int rotation = readExifRotation(src);

            bitmap = BitmapFactory.decodeStream(inputStream, null, decodeOpts);
            if (bitmap == null) {
                // Caught below with the IOException, so the caller gets the source URI back
                // after the finally block closes the stream.
                throw new IllegalArgumentException("\u56fe\u50cf\u6d41\u89e3\u6790\u5931\u8d25");
            }

            Matrix matrix = new Matrix();
            int srcW = bitmap.getWidth();
            int srcH = bitmap.getHeight();

            // Sampling stops at a power-of-two size, so the matrix covers the rest; e.g. a
            // 2000x1500 decode for a 1440x1080 target gets scale 0.72 on both axes.
            if (srcW != targetW || srcH != targetH) {
                matrix.setScale((float) targetW / srcW, (float) targetH / srcH);
            }

            // Rotation is applied after scaling, so an image with a 90-degree EXIF tag comes out
            // with the target width and height swapped.
            matrix.postRotate(rotation);

            // When the matrix scales or rotates, a new bitmap replaces the decoded one; the
            // finally block recycles whichever bitmap is held last, after compress has run.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, srcW, srcH, matrix, true);

            String ext = extensionForMime(fileInfo.mimeType);
            File cacheFile = FileUtils.createCacheFile(ext);
            Uri output = FileUriUtils.getUriForFile(cacheFile);
            // Try-with-resources closes the cache file stream before its URI is returned.
            try (OutputStream os = FileUtils.openOutputStream(output)) {
                Bitmap.CompressFormat format = compressFormatForMime(fileInfo.mimeType);
                bitmap.compress(format, options.quality, os);
            }
            return output;

        } catch (IOException | IllegalArgumentException e) {
            AppUtils.logException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    AppUtils.logException(e);
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Reached after a logged exception; the caller gets the source URI unchanged.
        return src;
    }

    /**
     * Worked cases: limits 0 and 0 at quality 100 return false. maxWidth 1440, maxHeight 0 and
     * quality 100 on a 1000x800 image return true, because 0 < 800.
     */
    static boolean needsCompression(int origW, int origH, CompressOptions opts) {
        if (opts.maxWidth == 0 && opts.maxHeight == 0 && opts.quality == 100) {
            return false;
        }
        return (opts.maxWidth < origW)
                || (opts.maxHeight < origH)
                || (opts.quality != 100);
    }

    /**
     * Public and mutable; compressImage reads them on each call, so a change applies to later
     * compressions.
     */
    public static int defaultMaxSize = 1440;
    public static int defaultQuality = 85;

    /**
     * Caps width first, then checks height against the already reduced height, keeping the aspect
     * ratio and truncating; a zero limit is skipped. Example: 3000x4000 with limits 1440x1440
     * becomes 1440x1920 after the width step, then 1080x1440.
     */
    static int[] scaleToLimits(int origW, int origH, CompressOptions opts) {
        int newW = origW;
        int newH = origH;

        if (opts.maxWidth != 0 && opts.maxWidth < origW) {
            float ratio = (float) opts.maxWidth / origW;
            newW = opts.maxWidth;
            newH = (int) (origH * ratio);
        }

        if (opts.maxHeight != 0 && opts.maxHeight < newH) {
            float ratio = (float) opts.maxHeight / newH;
            newH = opts.maxHeight;
            newW = (int) (newW * ratio);
        }

        return new int[]{newW, newH};
    }

    /**
     * Returns 0 on API 24 and below without reading. Otherwise it maps the three rotate
     * orientations to degrees, and flipped, normal or missing orientations to 0.
     */
    static int readExifRotation(Uri uri) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            return 0;
        }
        int rotation = 0;
        try (InputStream invIs = FileUtils.openInputStream(uri)) {
            ExifInterface exif = new ExifInterface(invIs);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            AppUtils.logException(e);
        }
        return rotation;
    }
}
