/*
 * Sets up OkGo's shared HTTP client and sends JSON POST requests whose outcome reaches a
 * NetworkCallBack on the main thread. init must run first: it keeps the Application that
 * requestPost later uses for its connectivity check, and it installs the client with body logging,
 * 60-second timeouts, no caching and three retries. requestPost serializes the map with GsonUtil,
 * performs the call on an io thread and converts the body to a String.
 */
package com.syvovio.crlgeneral.utils.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.syvovio.crlgeneral.interfaces.NetworkCallBack;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class NetWorkHelper {
    private static NetWorkHelper netWorkHelper;
    /**
     * Null until init runs; requestPost dereferences it when subscribing.
     */
    private Application application;
    private NetWorkHelper() {

    }
    public static NetWorkHelper getInstance() {
        if(netWorkHelper==null) {
            netWorkHelper=new NetWorkHelper();
        }
        return netWorkHelper;
    }

    public void init(Application application) {
        this.application = application;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //其中Level.BODY将请求和响应中所有能打印的消息都一并打印，有助于调试
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        // These settings are global to OkGo, so they apply to each request made through it.
        OkGo.getInstance().init(application).setOkHttpClient(builder.build()).setCacheMode(CacheMode.NO_CACHE).setCacheTime(-1).setRetryCount(3);
    }

    /**
     * Post请求
     */
    public void requestPost(String urlPath , Map<String, Object> map, NetworkCallBack callBack){
        // The map becomes the JSON request body; a null callBack is allowed, since every use
        // checks it.
        OkGo.<String>post(urlPath).upJson(GsonUtil.getInstance().objectToString(map))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs on the thread that calls requestPost, because subscribeOn shifts only
                    // the upstream work. A missing or disconnected network calls fail("No
                    // network"), but the request is still sent, so fail can arrive again from
                    // onError.
                    NetworkInfo networkInfo = ((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (callBack != null && (networkInfo == null || !networkInfo.isConnected())){
                        callBack.fail("No network");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        // Logs at error level under tag info even on success, then passes the raw
                        // body string unchanged.
                        Log.e("info","接口请求成功:"+response.body());
                        if (callBack != null){
                            callBack.success(response.body());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any error from the call or conversion arrives here; fail receives the
                        // throwable's toString text, not a parsed message.
                        Log.e("info","接口请求失败:"+e.toString());
                        if (callBack != null){
                            callBack.fail(e.toString());
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
