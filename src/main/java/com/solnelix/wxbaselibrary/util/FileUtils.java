package com.solnelix.wxbaselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * File helpers for the settings screen (cache size) and the avatar picker (image from a uri).
 */
public class FileUtils {

    /**
     * The total size in bytes of a folder's files, counted recursively; 0 for a missing folder.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * A size as megabytes with two decimals (e.g. "0.00MB"), or gigabytes from 1 GB up.
     */
    public static String getReadableSize(long size) {
        double megabytes = size / (1024.0 * 1024.0);
        if (megabytes >= 1024) {
            return String.format(Locale.US, "%.2fGB", megabytes / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", megabytes);
    }

    /**
     * Decodes the image at a content or file uri; null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream input = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            return input == null ? null : BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
