// Stand-in for the push service's client: registration gives this install a stable registration id,
// kept in the app's SharedPreferences together with the app id it was registered for.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {

    private static final String PREFS = "push_registration";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!appId.equals(prefs.getString("app_id", null)) || prefs.getString("reg_id", null) == null) {
            prefs.edit()
                    .putString("app_id", appId)
                    .putString("reg_id", UUID.randomUUID().toString().replace("-", ""))
                    .apply();
        }
    }
}
