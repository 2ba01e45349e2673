package com.solnelix.wxbaselibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version, for the about screen.
 */
public class VersionUtils {

    /**
     * The app's versionName from its manifest; "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
