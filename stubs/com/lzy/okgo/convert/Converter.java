// Stand-in for OkGo 3.x's Converter: turns an OkHttp response into the request's result type.
package com.lzy.okgo.convert;

import java.io.IOException;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws IOException;
}
