/*
 * Declares Retrofit endpoints for user profile, phone binding and shipping-address calls. Each
 * method maps to one POST path and returns an RxJava Observable of WwdzNetResponse that wraps the
 * typed payload, so no request is sent until a caller subscribes. Request data travels as the
 * body, either a loose Map of parameters or a request object such as AddressAddReq. Every method
 * except getMineIndex carries @NetConfig.
 */
package com.torbenia.wwdz.ui.me.service;

import com.torbenia.wwdz.ui.account.model.UnbindModel;
import com.torbenia.wwdz.ui.community.model.NickNormModel;
import com.torbenia.wwdz.ui.me.model.AddressModel;
import com.torbenia.wwdz.ui.me.model.MineIndexModel;
import com.torbenia.wwdz.ui.me.model.PopularCityModel;
import com.torbenia.wwdz.ui.me.model.SmartFillAddressContentModel;
import com.torbenia.wwdz.ui.me.service.req.AddressAddReq;
import com.torbenia.wwdz.ui.me.service.req.AddressDelReq;
import com.torbenia.wwdz.ui.me.service.req.AddressListReq;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddressService {

    /**
     * 更新信息
     */
    @NetConfig
    @POST("/user/updateUser")
    Observable<WwdzNetResponse<String>> updateUser(@Body Map<String, Object> params);

    /**
     * 获取个人中心首页数据
     */
    @POST("/user/my/resurrectionsIndex")
    Observable<WwdzNetResponse<MineIndexModel>> getMineIndex();

    /**
     * 获取预设的城市列表
     */
    @NetConfig
    @POST("/user/address/popular")
    Observable<WwdzNetResponse<List<PopularCityModel>>> popularCities();

    /**
     * The binding calls below each post a free-form Map body; its keys are chosen by callers and
     * are not checked here.
     */
    @NetConfig
    @POST("/user/bind/sendSmsAuthCode")
    Observable<WwdzNetResponse<String>> sendSmsAuthCode(@Body Map<String, Object> params);

    @NetConfig
    @POST("/user/bind/unbind")
    Observable<WwdzNetResponse<UnbindModel>> unbind(@Body Map<String, Object> params);

    @NetConfig
    @POST("/user/bind/check")
    Observable<WwdzNetResponse<Boolean>> checkBind(@Body Map<String, Object> params);

    @NetConfig
    @POST("/user/bind/agreeunbind")
    Observable<WwdzNetResponse<Boolean>> agreeunbind(@Body Map<String, Object> params);

    /**
     * Posts to the check-update path even though the method is named updatePhone; the payload
     * comes back as a String.
     */
    @NetConfig
    @POST("/user/bind/check-update")
    Observable<WwdzNetResponse<String>> updatePhone(@Body Map<String, Object> params);

    /**
     * 获取地址列表
     */
    @NetConfig
    @POST("/user/address/list")
    Observable<WwdzNetResponse<List<AddressModel>>> getAddressList(@Body AddressListReq address_listReq);

    /**
     * 智能识别解析
     */
    @NetConfig
    @POST("/user/address/recognize")
    Observable<WwdzNetResponse<SmartFillAddressContentModel>> getAddressRecognize(@Body Map<String, Object> params);

    /**
     * The body type is AddressDelReq, although the parameter name refers to the list request.
     */
    @NetConfig
    @POST("/user/address/delete")
    Observable<WwdzNetResponse<Boolean>> toAddressDelete(@Body AddressDelReq address_listReq);

    /**
     * 设置默认地址
     */
    @NetConfig
    @POST("/user/address/default")
    Observable<WwdzNetResponse<AddressModel>> toAddressDeFault(@Body AddressListReq address_listReq);

    /**
     * 添加收货地址
     * @param addressReq
     */
    @NetConfig
    @POST("/user/address/add")
    Observable<WwdzNetResponse<String>> toAddressAdd(@Body AddressAddReq addressReq);

    /**
     * 修改收货地址
     * @param addressReq
     */
    @NetConfig
    @POST("/user/address/update")
    Observable<WwdzNetResponse<String>> toAddressUpdate(@Body AddressAddReq addressReq);

    /**
     * Takes no body; the response carries a NickNormModel.
     */
    @NetConfig
    @POST("/user/userPrompt")
    Observable<WwdzNetResponse<NickNormModel>> userPrompt();

}
