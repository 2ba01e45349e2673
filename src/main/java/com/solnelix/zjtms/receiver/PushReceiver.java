package com.solnelix.zjtms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnelix.zjtms.application.WxApplication;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Receives the push service's registration id and stores it, so that log-in binds it (user/bind)
 * and the log-in screen unbinds it (user/unbind).
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ((WxApplication) context.getApplicationContext()).setPushUserId(intent.getStringExtra(MiPushClient.EXTRA_REG_ID));
    }
}
