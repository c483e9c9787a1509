/*
 * Recovers the network stream of a cached request from an error. RxJava passes the error to apply,
 * which swaps it for a new Observable. That Observable's subscribe step, in CacheFallbackSource,
 * uses the captured handler, path, params and CacheOptions to decide what the subscriber sees.
 */
package com.torbenia.wwdz.wwdznet.retrofit;

import android.util.Log;

import com.torbenia.wwdz.wwdznet.bean.CacheOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

class CacheFallbackFunction implements Function<Throwable, ObservableSource<?>> {
    final CacheInvocationHandler handler;
    final String apiPath;
    final CacheOptions cacheOptions;
    final Map params;

    CacheFallbackFunction(CacheInvocationHandler handler, String apiPath, CacheOptions cacheOptions, Map params) {
        this.handler = handler;
        this.apiPath = apiPath;
        this.cacheOptions = cacheOptions;
        this.params = params;
    }

    @Override
    public ObservableSource<Object> apply(final Throwable error) throws Exception {
        Log.i("WwdzRetrofitProxy", "当前" + apiPath + "无缓存,触发error");
        // Nothing is read here. The cache lookup runs only when the returned Observable is
        // subscribed, and the source reads this object's fields.
        return Observable.create(new CacheFallbackSource(this, error));
    }
}
