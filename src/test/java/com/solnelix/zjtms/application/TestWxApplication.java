package com.solnelix.zjtms.application;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.daimajia.slider.library.SliderLayout;
import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.TestLifecycleApplication;

import stubserver.StubServer;

/**
 * The Application Robolectric creates for every test ("Test" + the manifest's name): it starts a
 * fresh server stand-in and points zjtms.api at it before WxApplication builds its API, and resets
 * ButterKnife's click debouncing, which a test that ends right after a click leaves switched off
 * (its re-enabling runnable dies with that test's looper). When a test ends, it ends what the app
 * still has running on other threads, which would otherwise post to the main looper after
 * Robolectric has reset it for the next test: the API calls (cancelled and waited for), Picasso's
 * loads (shut down and waited for; the singleton is dropped) and the sliders' cycling timers; what
 * these posted is dropped.
 */
public class TestWxApplication extends WxApplication implements TestLifecycleApplication {
    /** The server stand-in of the running test. */
    public static StubServer server;

    @Override
    public void onCreate() {
        try {
            if (server != null) server.stop();
            server = new StubServer();
            System.setProperty("zjtms.api", server.start());
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (IOException | ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            stopSliders();
            stopCalls();
            stopPicasso();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void stopCalls() throws ReflectiveOperationException, InterruptedException {
        Dispatcher calls = ((OkHttpClient) mRetrofit.callFactory()).dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 10000;
        while (calls.queuedCallsCount() + calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        handler(mRetrofit.callbackExecutor(), "handler").removeCallbacksAndMessages(null);
    }

    private static void stopPicasso() throws ReflectiveOperationException, InterruptedException {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Picasso picasso = (Picasso) singleton.get(null);
        singleton.set(null, null);
        if (picasso == null) return;
        Field dispatcher = Picasso.class.getDeclaredField("dispatcher"), service = dispatcher.getType().getDeclaredField("service");
        dispatcher.setAccessible(true);
        service.setAccessible(true);
        ExecutorService loads = (ExecutorService) service.get(dispatcher.get(picasso));
        picasso.shutdown();
        loads.awaitTermination(10, TimeUnit.SECONDS);
        handler(null, Picasso.class.getDeclaredField("HANDLER")).removeCallbacksAndMessages(null);
    }

    /** Sliders cycle on a timer thread of their own; the test's screens never destroy them. */
    @SuppressWarnings("unchecked")
    private static void stopSliders() throws ReflectiveOperationException {
        Field windows = WindowManagerGlobal.class.getDeclaredField("mViews");
        windows.setAccessible(true);
        List<View> views = new ArrayList<>((List<View>) windows.get(WindowManagerGlobal.getInstance()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof SliderLayout) {
                ((SliderLayout) view).stopAutoCycle();
                handler(view, "mh").removeCallbacksAndMessages(null);
            }
            if (view instanceof ViewGroup) {
                for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) views.add(((ViewGroup) view).getChildAt(child));
            }
        }
    }

    private static Handler handler(Object owner, String field) throws ReflectiveOperationException {
        return handler(owner, owner.getClass().getDeclaredField(field));
    }

    private static Handler handler(Object owner, Field field) throws ReflectiveOperationException {
        field.setAccessible(true);
        return (Handler) field.get(owner);
    }
}
