package com.solnelix.zjtms.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file scaled down so that it fits within the given width and height.
 */
public class ImageCompressUtil {

    /**
     * Reads the bounds first, then decodes with the power-of-two sample size that keeps both sides
     * at least as large as asked (larger sides are allowed, no upscaling). Returns null if the
     * file cannot be decoded.
     */
    public static Bitmap compressBySize(String pathName, int targetWidth, int targetHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        int sample = 1;
        if (width > 0 && height > 0 && targetWidth > 0 && targetHeight > 0) {
            while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) {
                sample *= 2;
            }
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(pathName, opts);
    }
}
