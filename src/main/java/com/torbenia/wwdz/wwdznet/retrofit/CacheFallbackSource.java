/*
 * Ends a failed network call for a cached request without emitting any data. It forwards the
 * original error unless the cache holds a non-empty record younger than maxAge, in which case it
 * just completes.
 */
package com.torbenia.wwdz.wwdznet.retrofit;

import android.text.TextUtils;

import com.torbenia.wwdz.wwdznet.netcache.CacheRecord;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CacheFallbackSource implements ObservableOnSubscribe<Object> {
    final CacheFallbackFunction function;
    final Throwable error;

    CacheFallbackSource(CacheFallbackFunction function, Throwable error) {
        this.function = function;
        this.error = error;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> e) throws Exception {
        // When isEnabled() is true the cache is not consulted and the original error is passed on
        // unchanged.
        if (function.cacheOptions.isEnabled()) {
            e.onError(error);
            return;
        } else {
            // 根据缓存时间来决定是否返回
            CacheRecord cacheRecord = function.handler.readCache(function.apiPath, function.params);
            if (cacheRecord == null || TextUtils.isEmpty(cacheRecord.getResponseData())) {
                e.onError(error);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                long updateTime = cacheRecord.getUpdateTime();
                long timeDifference = currentTimeMillis - updateTime;
                // Age is in milliseconds. A record updated at 1,000 and read at 6,000 is 5,000
                // old, so a maxAge of 5,000 or less re-raises the error and a maxAge of 10,000
                // completes quietly.
                if (timeDifference >= function.cacheOptions.getMaxAge()) {
                    // 超过了缓存时间，同样返回异常
                    e.onError(error);
                }
            }
        }
        // After onError the emitter is already terminated, so this onComplete only takes effect on
        // the fresh-cache path.
        e.onComplete();
    }
}
