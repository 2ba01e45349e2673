package com.solnelix.wxbaselibrary.manager;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches (internal and external cache folders, plus the contents of any extra
 * folders given). Shared preferences, databases and files are kept, so the login survives.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context, String... filepath) {
        cleanInternalCache(context);
        cleanExternalCache(context);
        if (filepath != null) {
            for (String path : filepath) {
                if (path != null) {
                    deleteFilesByDirectory(new File(path));
                }
            }
        }
    }

    private static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    private static void cleanExternalCache(Context context) {
        deleteFilesByDirectory(context.getExternalCacheDir());
    }

    /**
     * Deletes what a folder holds, keeping the folder. A plain file (not a folder) is left alone.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] children = directory.listFiles();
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
