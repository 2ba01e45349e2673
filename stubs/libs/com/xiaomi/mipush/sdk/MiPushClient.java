// Stand-in for the push service's client: registration gives this install a stable registration id,
// kept in the app's SharedPreferences together with the app id it was registered for, and delivered to
// the app's receivers of ACTION_REGISTRATION (declared with <package>.permission.MIPUSH_RECEIVE).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {

    /** The broadcast that carries the registration id (extra EXTRA_REG_ID) after registerPush. */
    public static final String ACTION_REGISTRATION = "com.xiaomi.mipush.sdk.REGISTRATION";
    public static final String EXTRA_REG_ID = "reg_id";

    private static final String PREFS = "push_registration";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!appId.equals(prefs.getString("app_id", null)) || prefs.getString("reg_id", null) == null) {
            prefs.edit()
                    .putString("app_id", appId)
                    .putString("reg_id", UUID.randomUUID().toString().replace("-", ""))
                    .apply();
        }
        context.sendBroadcast(new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName())
                .putExtra(EXTRA_REG_ID, prefs.getString("reg_id", null)));
    }
}
