package com.solnelix.zjtms.application;

import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The Application Robolectric creates for every test ("Test" + the manifest's name): it starts a
 * fresh server stand-in and points zjtms.api at it before WxApplication builds its API. It resets
 * the static state that Robolectric keeps across the Applications of one sandbox: Picasso's
 * singleton, and ButterKnife's click debouncing, which a test that ends right after a click
 * leaves switched off (its re-enabling runnable dies with that test's looper).
 */
public class TestWxApplication extends WxApplication {
    /** The server stand-in of the running test. */
    public static StubServer server;

    @Override
    public void onCreate() {
        try {
            if (server != null) server.stop();
            server = new StubServer();
            System.setProperty("zjtms.api", server.start());
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (IOException | ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
