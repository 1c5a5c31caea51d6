// Stand-in for OkGo 3.x's CacheMode: the cache modes the app names.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
