/*
 * Declares Retrofit endpoints for credit-pay signing, shop real-name identification,
 * personal-center resources and bank-card transfer verification. Each method is one POST that
 * returns an RxJava Observable of WwdzNetResponse, so the request runs only on subscription, and
 * the payload type is fixed by the generic argument. Every method carries @NetConfig; several take
 * no body, and the rest post a Map.
 */
package com.torbenia.wwdz.ui.me.service;

import com.torbenia.wwdz.ui.me.model.AccountTransferModel;
import com.torbenia.wwdz.ui.me.model.IdentifyInfoModel;
import com.torbenia.wwdz.ui.me.model.IdentifyResult;
import com.torbenia.wwdz.ui.me.model.MineResourceModel;
import com.torbenia.wwdz.ui.me.model.PersonalApplyBusStatusModel;
import com.torbenia.wwdz.ui.me.model.RealPersonModel;
import com.torbenia.wwdz.ui.player.model.SignCreditPayModel;
import com.torbenia.wwdz.ui.player.model.SignCreditResultModel;
import com.torbenia.wwdz.ui.player.model.UnSignCreditModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MineService {

    /**
     * 签名支付
     */
    @NetConfig
    @POST("/pay/balance/signCreditPay")
    Observable<WwdzNetResponse<SignCreditPayModel>> signCreditPay();

    /**
     * 取消签名支付确认
     */
    @NetConfig
    @POST("/pay/balance/unSignCreditPay")
    Observable<WwdzNetResponse<UnSignCreditModel>> unSignCreditPay();

    /**
     * 签名支付结果查询
     */
    @NetConfig
    @POST("/pay/balance/checkSignCreditPay")
    Observable<WwdzNetResponse<SignCreditResultModel>> checkSignCreditPay();

    /**
     * Takes no body; the shop application status comes back as PersonalApplyBusStatusModel.
     */
    @NetConfig
    @POST("/shop/shopEnter/personalApplyShopStatus")
    Observable<WwdzNetResponse<PersonalApplyBusStatusModel>> personalApplyBusStatus();

    /**
     * 实名
     */
    @NetConfig
    @POST("/shop/realName/detail")
    Observable<WwdzNetResponse<RealPersonModel>> getRealPersonInfo();

    /**
     * This call and the two identification calls after it each post a Map whose keys the callers
     * choose.
     */
    @NetConfig
    @POST("/shop/realName/getToken")
    Observable<WwdzNetResponse<String>> getIdentifyToken(@Body Map<String, Object> params);

    @NetConfig
    @POST("/shop/realName/identifyResultV2")
    Observable<WwdzNetResponse<IdentifyResult>> getIdentifyResult(@Body Map<String, Object> params);

    @NetConfig
    @POST("/shop/realName/getIdentifyInfo")
    Observable<WwdzNetResponse<IdentifyInfoModel>> getIdentifyInfo(@Body Map<String, Object> params);

    /**
     * Returns a list of resources, whereas getUserCenterPopDialog returns a single
     * MineResourceModel from a different path.
     */
    @NetConfig
    @POST("/resource/page/resource/detail")
    Observable<WwdzNetResponse<List<MineResourceModel>>> getMineBottomResource(@Body Map<String, Object> params);

    /**
     * Uses the same Map body shape as getMineBottomResource but yields one resource.
     */
    @NetConfig
    @POST("/activity/userCenter/pop")
    Observable<WwdzNetResponse<MineResourceModel>> getUserCenterPopDialog(@Body Map<String, Object> params);

    /**
     * 申请验证转账
     */
    @NetConfig
    @POST("/pay/bankCard/applyVerifyCode")
    Observable<WwdzNetResponse<AccountTransferModel>> getAccountTransferCode();

    /**
     * 提交验证转账
     */
    @NetConfig
    @POST("/pay/bankCard/verifyTransfer")
    Observable<WwdzNetResponse<Object>> verifyTransfer(@Body Map<String, String> params);

    /**
     * 获取验证转账提示
     */
    @NetConfig
    @POST("/pay/bankCard/tipVerify")
    Observable<WwdzNetResponse<String>> getAccountTransferTip();

}
