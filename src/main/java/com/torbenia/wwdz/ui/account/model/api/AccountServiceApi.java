/*
 * Retrofit declaration of the account endpoints. Each method maps to a POST path and returns an
 * RxJava Observable of WwdzNetResponse wrapping the typed payload, and the request goes out when
 * that Observable is subscribed. Bodies are String-to-Object maps that the configured converter
 * serializes, so the caller chooses the field names. Five calls set NetConfig checkToken to false:
 * the SMS code request, the three login calls and directLoginSwitch. The other six use the default
 * NetConfig.
 */
package com.torbenia.wwdz.ui.account.model.api;

import com.torbenia.wwdz.ui.account.model.AccountUserInfoModel;
import com.torbenia.wwdz.ui.account.model.SmsCodeModel;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.account.model.UserLoginModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountServiceApi {
    @POST("/user/queryMyInfo")
    @NetConfig
    Observable<WwdzNetResponse<UserInfoModel>> queryMyInfo();

    /**
     * 发送短信验证码
     */
    @POST("/user/login/sendSmsCode")
    @NetConfig(checkToken = false)
    Observable<WwdzNetResponse<SmsCodeModel>> sendSmsAuthCode(@Body Map<String, Object> body);

    //手机号-验证码-登录接口
    @POST("/user/login/loginByPhoneAndAuthCode")
    @NetConfig(checkToken = false)
    Observable<WwdzNetResponse<UserLoginModel>> loginByPhoneAndAuthCode(@Body Map<String, Object> body);

    @POST("/user/login/wechatLogin")
    @NetConfig(checkToken = false)
    Observable<WwdzNetResponse<UserLoginModel>> wechatLogin(@Body Map<String, Object> body);

    @POST("/user/login/directPhoneLogin")
    @NetConfig(checkToken = false)
    Observable<WwdzNetResponse<UserLoginModel>> directPhoneLogin(@Body Map<String, Object> body);

    /**
     * Takes no body and returns a bare Integer payload; the caller decides what each value means.
     */
    @POST("/user/login/directLoginSwitch")
    @NetConfig(checkToken = false)
    Observable<WwdzNetResponse<Integer>> directLoginSwitch();

    @POST("/user/agreement/addAgreementLog")
    @NetConfig
    Observable<WwdzNetResponse<Object>> addAgreementLog(@Body Map<String, Object> body);

    @POST("/user/login/wechatAuthorization")
    @NetConfig
    Observable<WwdzNetResponse<Boolean>> wechatAuthorization(@Body Map<String, Object> body);

    @POST("/content/mixPersonal/editSignature")
    @NetConfig
    Observable<WwdzNetResponse<Object>> editSignature(@Body Map<String, Object> body);

    /**
     * Returns the token and its user info together in one AccountUserInfoModel.
     */
    @POST("/user/userTokenSwitchInfo")
    @NetConfig
    Observable<WwdzNetResponse<AccountUserInfoModel>> userTokenSwitchInfo();

    @POST("/user/refreshToken")
    @NetConfig
    Observable<WwdzNetResponse<String>> refreshToken();
}
