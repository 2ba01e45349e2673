package com.solnelix.zjtms.application;

import android.os.Handler;

import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The Application Robolectric creates for every test ("Test" + the manifest's name): it starts a
 * fresh server stand-in and points zjtms.api at it before WxApplication builds its API. It resets
 * the static state that Robolectric keeps across the Applications of one sandbox: Picasso's
 * singleton (the last test's one is shut down, its loads waited for, and what they posted to the
 * main thread dropped, so a late load of that test cannot land in this one), and ButterKnife's
 * click debouncing, which a test that ends right after a click leaves switched off (its
 * re-enabling runnable dies with that test's looper).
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
            Picasso last = (Picasso) singleton.get(null);
            singleton.set(null, null);
            if (last != null) stop(last);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (IOException | ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }

    private static void stop(Picasso picasso) throws ReflectiveOperationException, InterruptedException {
        Field dispatcher = Picasso.class.getDeclaredField("dispatcher"), service = dispatcher.getType().getDeclaredField("service"),
                handler = Picasso.class.getDeclaredField("HANDLER");
        dispatcher.setAccessible(true);
        service.setAccessible(true);
        handler.setAccessible(true);
        ExecutorService loads = (ExecutorService) service.get(dispatcher.get(picasso));
        picasso.shutdown();
        loads.awaitTermination(10, TimeUnit.SECONDS);
        ((Handler) handler.get(null)).removeCallbacksAndMessages(null);
    }
}
