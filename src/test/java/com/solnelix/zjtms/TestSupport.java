package com.solnelix.zjtms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.solnelix.zjtms.application.TestWxApplication;
import com.solnelix.zjtms.application.WxApplication;
import com.solnelix.zjtms.bean.UserInfoBean;

import java.util.function.BooleanSupplier;

import stubserver.AccountApi;
import stubserver.Store;

/** Shared by the tests: the server stand-in's store, a logged-in user, waiting for answers. */
public class TestSupport {
    public static Store store() {
        return TestWxApplication.server.store;
    }

    public static WxApplication app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Logs the seeded user in on the server and stores it in the app, as a log-in does. */
    public static Store.Rec login() {
        Store.Rec user = store().first("user", "mobile", AccountApi.PHONE);
        user.put("token", store().newToken());
        app().setUserInfo(new Gson().fromJson(new Gson().toJson(AccountApi.view(user)), UserInfoBean.class));
        return user;
    }

    /** Runs the main looper, where the app's callbacks arrive, until the condition holds (10 s at most). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }
}
