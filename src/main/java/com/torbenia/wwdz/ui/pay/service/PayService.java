/*
 * Declares the pay module's HTTP endpoints for Retrofit, each as a POST whose result arrives as an
 * RxJava Observable of WwdzNetResponse wrapping a typed model. Callers get an implementation from
 * WwdzNet.getInstance().createService(PayService.class), as BigClientRechargeProtocolView does,
 * and the request is made when the Observable is subscribed. Most request bodies are free-form
 * maps whose keys are set by each caller. identifyBankCard and getAdvertDetail take string-only
 * maps, while getPayParam and getCardInfo take typed request objects. Several endpoints take no
 * body at all.
 */
package com.torbenia.wwdz.ui.pay.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.goods.model.WxPayModel;
import com.torbenia.wwdz.ui.me.model.BindCardInfoModel;
import com.torbenia.wwdz.ui.me.model.rep.CheckCardRep;
import com.torbenia.wwdz.ui.pay.model.LargeEntryModel;
import com.torbenia.wwdz.ui.pay.model.PayPageModel;
import com.torbenia.wwdz.ui.pay.model.PayParamRequest;
import com.torbenia.wwdz.ui.pay.model.PayWxFriendModel;
import com.torbenia.wwdz.ui.pay.model.PreRechargeModel;
import com.torbenia.wwdz.ui.pay.model.TransferCardInfoModel;
import com.torbenia.wwdz.ui.pay.model.TransferCardInfoRequest;
import com.torbenia.wwdz.ui.pay.model.rep.C2CFeeDescRep;
import com.torbenia.wwdz.ui.player.model.AdRecordModel;
import com.torbenia.wwdz.ui.player.model.BuyerEarnestMoneyBalanceModel;
import com.torbenia.wwdz.ui.player.model.IncomeListItemModel;
import com.torbenia.wwdz.ui.player.model.SellerBalanceDetailModel;
import com.torbenia.wwdz.ui.player.model.SellerBalanceModel;
import com.torbenia.wwdz.ui.player.model.WithdrawDetailModel;
import com.torbenia.wwdz.ui.player.model.WorkerModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths under /pay cover the cashier, balances, withdrawal, bank cards and payment password,
 * /advert covers the ad account, and one path under /order covers paying through a WeChat friend.
 * The interface itself imposes no call order; sequences such as checking, sending an SMS code and
 * then setting the payment password are left to callers. Endpoints that only perform an action
 * mostly return WwdzNetResponse of String or Boolean, and signKaRechargeAgreement returns a body
 * typed as Object.
 */
public interface PayService {

    /**
     * 支付收银台
     */
    @POST("/pay/prepay/cashier")
    Observable<WwdzNetResponse<PayPageModel>> getCashier(@Body Map<String, Object> params);

    @NetConfig
    @POST("/pay/payment/large/entry")
    Observable<WwdzNetResponse<LargeEntryModel>> largeEntry(@Body Map<String, Object> params);

    /**
     * 微信好友代付
     */
    @NetConfig
    @POST("/order/order/payForAnotherShare")
    Observable<WwdzNetResponse<PayWxFriendModel>> getWxFriendPayData(@Body Map<String, Object> params);

    /**
     * 查询支付订单状态
     */
    @NetConfig
    @POST("/pay/payOrder/query")
    Observable<WwdzNetResponse<String>> queryPayOrderStatus(@Body Map<String, Object> params);

    /**
     * 识别银行卡号
     */
    @NetConfig
    @POST("/pay/bankCard/identifyBankCard")
    Observable<WwdzNetResponse<String>> identifyBankCard(@Body Map<String, String> params);

    /**
     * 微信app支付
     */
    @NetConfig
    @POST("/pay/prepay/getPayParam")
    Observable<WwdzNetResponse<WxPayModel>> getPayParam(@Body PayParamRequest request);

    /**
     * c2c余额明细
     */
    @POST("/pay/balance/balanceDetailList")
    Observable<WwdzNetResponse<ListData<IncomeListItemModel>>> getBalanceDetailList(@Body Map<String, Object> params);

    /**
     * 查询c2c余额明细
     */
    @POST("/pay/balance/balanceDetail")
    Observable<WwdzNetResponse<SellerBalanceDetailModel>> getBalanceDetail(@Body Map<String, Object> params);

    /**
     * 获取c2c卖家投资余额
     */
    @POST("/pay/balance/investmentBalance")
    Observable<WwdzNetResponse<SellerBalanceModel>> getInvestmentBalance();

    /**
     * 校验c2c交易密码是否设置
     */
    @POST("/pay/userPaymentPassword/queryByUserId")
    Observable<WwdzNetResponse<Boolean>> queryPaymentPasswordByUserId(@Body Map<String, Object> request);

    /**
     * 获取短信验证码
     */
    @POST("/pay/userPaymentPassword/sendSmsCode")
    Observable<WwdzNetResponse<String>> sendSmsCode(@Body Map<String, Object> request);

    /**
     * 设置支付密码
     */
    @POST("/pay/userPaymentPassword/setPaymentPasswordNew")
    Observable<WwdzNetResponse<String>> setPaymentPasswordNew(@Body Map<String, Object> request);

    /**
     * 申请提现
     */
    @POST("/pay/withdraw/apply")
    Observable<WwdzNetResponse<String>> applyWithdraw(@Body Map<String, Object> request);

    /**
     * 查询预充值信息和余额
     */
    @NetConfig
    @POST("/pay/prepay/getPreRechargeInfo")
    Observable<WwdzNetResponse<PreRechargeModel>> getPreRechargeInfo(@Body Map<String, Object> params);

    /**
     * 余额充值
     */
    @POST("/pay/balance/recharge")
    Observable<WwdzNetResponse<String>> recharge(@Body Map<String, Object> params);


    /**
     * 提现手续费
     */
    @POST("/pay/withdraw/fee")
    Observable<WwdzNetResponse<String>> getWithdrawFee(@Body Map<String, Object> params);

    /**
     * 查询用户的利润
     */
    @POST("/pay/bill/seller/profit")
    Observable<WwdzNetResponse<SellerBalanceModel>> getSellerProfit(@Body Map<String, Object> params);


    /**
     * 分页查询用户收益明细
     */
    @POST("/pay/bill/seller/list")
    Observable<WwdzNetResponse<ListData<IncomeListItemModel>>> getSellerList(@Body Map<String, Object> params);

    /**
     * 查询提现详情
     */
    @POST("/pay/withdraw/detail")
    Observable<WwdzNetResponse<WithdrawDetailModel>> getWithdrawDetail(@Body Map<String, Object> params);

    /**
     * 判断该银行卡是否已经绑定
     */
    @POST("/pay/bankCard/checkCard")
    Observable<WwdzNetResponse<CheckCardRep>> checkCard();

    /**
     * 绑定银行卡
     */
    @POST("/pay/bankCard/addBankCard")
    Observable<WwdzNetResponse<Boolean>> addBankCard(@Body Map<String, Object> request);

    /**
     * 该用户 是否是经济人和已签署协议
     */
    @POST("/pay/benefitWorker/existWorkerAndSign")
    Observable<WwdzNetResponse<WorkerModel>> existWorkerAndSign();

    /**
     * 查询已绑定的卡数据
     */
    @POST("/pay/bankCard/getBindCardInfo")
    Observable<WwdzNetResponse<BindCardInfoModel>> getBindCardInfo();

    /**
     * 保证金列表
     */
    @NetConfig
    @POST("/pay/bill/buyer/bailList")
    Observable<WwdzNetResponse<ListData<IncomeListItemModel>>> buyerEarnestMoneyList(@Body Map<String, Object> request);


    /**
     * 保证金余额
     */
    @NetConfig
    @POST("/pay/balance/buyerBailBalance")
    Observable<WwdzNetResponse<BuyerEarnestMoneyBalanceModel>> buyerEarnestMoneyBalance();

    /**
     * 保证金充值
     */
    @NetConfig
    @POST("/pay/balance/buyerBailRecharge")
    Observable<WwdzNetResponse<String>> rechargeBuyerEarnestMoney(@Body Map<String, Object> request);


    /**
     * 卖家余额
     */
    @POST("/pay/balance/balance")
    Observable<WwdzNetResponse<SellerBalanceModel>> getBalance(@Body Map<String, Object> request);

    /**
     * 卖家余额明细
     */
    @POST("/pay/balance/sellerBalanceDetail")
    Observable<WwdzNetResponse<SellerBalanceDetailModel>> getSellerBalanceDetail(@Body Map<String, Object> request);


    /**
     * 查询卡信息
     */
    @NetConfig
    @POST("/pay/remittance/getCardInfo")
    Observable<WwdzNetResponse<TransferCardInfoModel>> getCardInfo(@Body TransferCardInfoRequest request);

    /**
     * 查询广告账户余额
     */
    @POST("/advert/payment/sellerBalance")
    Observable<WwdzNetResponse<SellerBalanceModel>> getAdvertSellerBalance(@Body Map<String, Object> request);

    /**
     * 查询广告单笔充值记录详情
     */
    @NetConfig
    @POST("/advert/payment/advertDetail")
    Observable<WwdzNetResponse<AdRecordModel>> getAdvertDetail(@Body Map<String, String> params);


    /**
     * 查询广告充值记录列表
     */
    @NetConfig
    @POST("/advert/payment/pageAdvert")
    Observable<WwdzNetResponse<ListData<AdRecordModel>>> getAdvertPageAdvert(@Body Map<String, Object> request);

    /**
     * 签署KA充值协议
     */
    @NetConfig
    @POST("/pay/prepay/signKaRechargeAgreement")
    Observable<WwdzNetResponse<Object>> signKaRechargeAgreement();

    /**
     * 广告充值
     */
    @NetConfig
    @POST("/advert/payment/recharge")
    Observable<WwdzNetResponse<String>> getAdvertRecharge(@Body Map<String, Object> request);

    /**
     * 获取支付页信息
     */
    @POST("/pay/prepay/getPayPageInfo")
    Observable<WwdzNetResponse<PayPageModel>> getPayPageInfo(@Body Map<String, Object> params);

    /**
     * 提现手续费描述
     */
    @NetConfig
    @POST("/pay/withdraw/feeDetail")
    Observable<WwdzNetResponse<C2CFeeDescRep>> c2cFeeDetail(@Body Map<String, Object> params);

    /**
     * 校验绑卡信息
     */
    @POST("/pay/bankCard/verifyBindCardInfo")
    Observable<WwdzNetResponse<Boolean>> verifyBindCardInfo(@Body Map<String, Object> params);

}
