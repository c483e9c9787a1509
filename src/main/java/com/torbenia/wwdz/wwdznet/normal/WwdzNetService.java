/*
 * Declares a Retrofit service with one POST call whose relative path is given per call. It sends a
 * WwdzNetRequest as the body and returns the raw ResponseBody as an RxJava Observable.
 */
package com.torbenia.wwdz.wwdznet.normal;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Path;

/**
 * encoded = true on the path parameter means slashes and other characters in the supplied path are
 * inserted as given rather than percent-escaped.
 */
public interface WwdzNetService {

    /**
     * @param path path
     * @param wwdzNetRequest 接口请求对象
     * @return 返回接口
     */
    @NetConfig
    @HTTP(hasBody = true, method = "POST", path = "{path}")
    Observable<ResponseBody> postSimpleRequest(@Path(value = "path", encoded = true) String path, @Body WwdzNetRequest wwdzNetRequest);

}
