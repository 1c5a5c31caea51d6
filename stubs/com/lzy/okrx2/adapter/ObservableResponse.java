// Stand-in for okrx2's ObservableResponse: runs an OkGo request as an RxJava 2 Observable.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;

/**
 * Each subscription sends the request once, on the subscribing thread, and emits the one response
 * and completes, or reports the failure through onError.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(PostRequest<T> request) {
        return Observable.fromCallable(request::execute);
    }
}
