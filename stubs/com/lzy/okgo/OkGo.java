// Stand-in for OkGo 3.x's OkGo: the global OkHttp client and retry count, and the POST entry point.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Nothing is cached: the cache mode and time are taken and not used (the app asks for NO_CACHE).
 */
public class OkGo {

    private static OkGo okGo;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private int retryCount;

    private OkGo() {
    }

    public static OkGo getInstance() {
        if (okGo == null) {
            okGo = new OkGo();
        }
        return okGo;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application application) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /** How many times a request that failed with an IOException is sent again. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
