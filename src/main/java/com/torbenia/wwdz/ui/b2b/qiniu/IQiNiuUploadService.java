/*
 * Declares the Retrofit endpoints that fetch QiNiu upload tokens. Each is a POST that returns the
 * token string inside a WwdzNetResponse as an RxJava Observable: one has no body for videos, and
 * one sends a JSON map with the image's size and suffix.
 */
package com.torbenia.wwdz.ui.b2b.qiniu;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IQiNiuUploadService {

    /**
     * 获取上传七牛Token
     */
    @NetConfig
    @POST("/ctmedia/token/qiniu/getUploadVideoToken")
    Observable<WwdzNetResponse<String>> b2bUploadVideoToken();

    /**
     * 获取图片token
     * weight 整型类型 图片的宽
     * height/int 整型类型 图片高
     * imageSuffix / string  后缀
     */
    @NetConfig
    @POST("/ctmedia/token/qiniu/getUploadImageToken")
    Observable<WwdzNetResponse<String>> b2bUploadImageToken(@Body Map<String,Object> map);
}
