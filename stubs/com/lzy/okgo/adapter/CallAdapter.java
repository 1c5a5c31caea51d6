// Stand-in for OkGo 3.x's CallAdapter: turns a request into the form the caller runs it in.
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.PostRequest;

public interface CallAdapter<T, R> {
    R adapt(PostRequest<T> request);
}
