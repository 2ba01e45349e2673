package com.solnelix.wxbaselibrary.manager;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches (the contents of the internal and external cache folders). Shared
 * preferences, databases and files are kept, so the login survives. The paths given are left
 * alone: the only caller passes the app's own package file.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context, String... filepath) {
        deleteFilesByDirectory(context.getCacheDir());
        deleteFilesByDirectory(context.getExternalCacheDir());
    }

    /**
     * Deletes what a folder holds, keeping the folder; a missing folder (no external storage) is
     * skipped.
     */
    private static void deleteFilesByDirectory(File directory) {
        File[] children = directory == null ? null : directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFilesByDirectory(child);
            }
            child.delete();
        }
    }
}
