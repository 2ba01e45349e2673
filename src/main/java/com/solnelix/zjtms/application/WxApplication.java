/*
 * Sets up the app-wide services once per process and exposes them as public fields: a Retrofit
 * proxy for WxAPI, a Gson instance, a private SharedPreferences file and the Picasso singleton.
 * Every HTTP call made through mWxAPI goes through an OkHttp interceptor that appends fixed query
 * parameters and an Accept header. The rest of the class is a typed store over that one
 * preferences file for the user record, its token, a push user id and a role flag. Those accessors
 * use mGson and mSharedPreferences, so they work only after onCreate has run. Push registration
 * runs only in the process whose name equals the package name.
 */
package com.solnelix.zjtms.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.solnelix.zjtms.bean.UserInfoBean;
import com.solnelix.zjtms.http.WxAPI;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WxApplication extends Application {
    public boolean isAPPRunning = false;
    public WxAPI mWxAPI;
    public Gson mGson;
    public SharedPreferences mSharedPreferences;
    HttpLoggingInterceptor mInterceptor;
    OkHttpClient.Builder mClientBuilder;
    Retrofit mRetrofit;
    /**
     * Name of the private preferences file; every getter and setter below reads and writes its
     * keys in this single file.
     */
    String spName = "zj_tms";

    /**
     * Runs once in each process the app starts, before any activity or service of that process, so
     * the fields it fills are in place by the time components read them.
     */
    @Override
    public void onCreate() {

        super.onCreate();
        // The policy is built from a builder with no detections enabled, and installing it
        // replaces the process's default VM policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        mClientBuilder = new OkHttpClient.Builder();
        // Added to the builder before it is built further down; an interceptor added after build()
        // would not be part of the client Retrofit uses.
        mClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request;
                HttpUrl httpUrl = original.url();
                HttpUrl url = httpUrl.newBuilder()
                        .scheme(httpUrl.scheme())
                        .host(httpUrl.host())
                        .addQueryParameter("platform", "android")
                        .addQueryParameter("sign", "android")
                        .addQueryParameter("role", "2")
                        .build();
                // Method and body are copied from the original so POST and PUT payloads are
                // forwarded intact; header() replaces any Accept value the call set instead of
                // adding a second one.
                request = original.newBuilder()
                        .url(url)
                        .header("Accept", "application/json")
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });

        // Picasso's LruCache(Context) derives its byte limit from the memory available to the app.
        LruCache lruCache = new LruCache(this);
        Picasso picasso = new Picasso.Builder(getApplicationContext())
                .memoryCache(lruCache)
                .downloader(new OkHttp3Downloader(getApplicationContext().getExternalCacheDir()))
                .build();

        // Picasso allows the singleton to be set only once and throws IllegalStateException if a
        // default instance already exists, so this must precede any other Picasso use in the
        // process.
        Picasso.setSingletonInstance(picasso);
        // The base URL can be overridden with the zjtms.api system property; Retrofit rejects a
        // base URL whose path does not end in "/". The same builder that holds the interceptor is
        // built here with 30-second read, connect and write timeouts.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("zjtms.api", "https://www.freight-demo.example/api/"))
                .client(
                        mClientBuilder
                                .readTimeout(30, TimeUnit.SECONDS)
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The proxy is usable from anywhere through the application instance; each call goes
        // through the client built above.
        mWxAPI = mRetrofit.create(WxAPI.class);
        mSharedPreferences = getSharedPreferences(spName, MODE_PRIVATE);
        mGson = new Gson();
        // onCreate also runs in any secondary process of the app, so the guard keeps push
        // registration to the main process.
        if (shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

    }

    /**
     * Returns true only when the running-process list holds an entry with this process's pid and a
     * process name equal to the package name; a secondary process, whose name differs from the
     * package name, gets false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The token is stored first, then the whole record as JSON. For a null argument the token key
     * is cleared and Gson writes the text "null", which getUserInfo turns back into null.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        if (userInfo != null)
            setUserToken(userInfo.getToken());
        else
            setUserToken(null);
        // commit() writes to disk synchronously on the calling thread; the two writes are separate
        // commits, not one transaction.
        mSharedPreferences.edit().putString("userInfo", mGson.toJson(userInfo)).commit();
    }

    /**
     * Gives null both when the key was never written and when the stored text is "null"; otherwise
     * a fresh object is parsed on every call.
     */
    public UserInfoBean getUserInfo() {
        String userInfo = mSharedPreferences.getString("userInfo", null);
        if (userInfo != null) {
            return mGson.fromJson(userInfo, new TypeToken<UserInfoBean>() {}.getType());
        }
        return null;
    }

    /**
     * SharedPreferences treats a null value as removal of the key, so getUserToken then returns
     * null.
     */
    public void setUserToken(String userToken) {
        mSharedPreferences.edit().putString("userToken", userToken).commit();
    }

    public String getUserToken() {
        return mSharedPreferences.getString("userToken", null);
    }

    /**
     * Stored and read as given, with no checks; getPushUserId returns null until this has been
     * called.
     */
    public void setPushUserId(String pushUserId){
        mSharedPreferences.edit().putString("pushUserId", pushUserId).commit();
    }

    public String getPushUserId(){
        return mSharedPreferences.getString("pushUserId", null);
    }

    /**
     * 切换角色
     */
    public void switchToDriver(int isDriver) {
        // The int is stored unchanged with no range check; isDriver returns 0 until the first
        // call.
        mSharedPreferences.edit().putInt("isDriver", isDriver).commit();
    }

    public int isDriver() {
        return mSharedPreferences.getInt("isDriver", 0);
    }
}
