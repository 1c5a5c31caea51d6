// Stand-in for OkGo 3.x's PostRequest: a JSON POST sent through OkGo's OkHttp client.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private final String url;
    private String json = "";
    private Converter<T> converter;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /**
     * Sends the request on the calling thread. A failure to reach the server is tried again
     * OkGo's retry count times; an answer outside 2xx is an error too.
     */
    public Response<T> execute() throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        OkGo okGo = OkGo.getInstance();
        okhttp3.Response raw = null;
        for (int i = 0; raw == null; i++) {
            try {
                raw = okGo.getOkHttpClient().newCall(request).execute();
            } catch (IOException e) {
                if (i >= okGo.getRetryCount()) {
                    throw e;
                }
            }
        }
        try (okhttp3.Response response = raw) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return new Response<>(converter.convertResponse(response));
        }
    }
}
