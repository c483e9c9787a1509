/*
 * Declares the Retrofit endpoints for live-room lucky bags. Each method POSTs its parameter model
 * as the JSON body to a path under /live/luckyBag and returns an RxJava Observable of
 * WwdzNetResponse holding typed data. The request runs only once the Observable is subscribed,
 * which LuckyBagModelImpl does right after each call.
 */
package com.torbenia.wwdz.ui.live.cashbag.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.cashbag.model.DrawLuckyBagModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagDrawRecordHeadModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagDrawRecordModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagPropertyModel;
import com.torbenia.wwdz.ui.live.cashbag.model.param.PlayLuckyBagParamModel;
import com.torbenia.wwdz.ui.live.cashbag.model.param.SendLuckyBagParamModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 现金红包服务接口
 */
public interface LuckyBagService {

	/**
	 * Six methods here share PlayLuckyBagParamModel as their body, so a field added there is sent
	 * to all of them.
	 */
	@NetConfig
	@POST("/live/luckyBag/drawLuckyBag") // 抽取红包
	Observable<WwdzNetResponse<DrawLuckyBagModel>> drawLuckyBag(@Body PlayLuckyBagParamModel paramModel);

	@NetConfig
	@POST("/live/luckyBag/getLivePlayLuckyBag") // 直播间实时红包活动
	Observable<WwdzNetResponse<LuckyBagLeftModel>> getLivePlayLuckyBag(@Body PlayLuckyBagParamModel paramModel);

	/**
	 * The body is declared as the base WwdzNetRequest, and LuckyBagModelImpl passes a fresh empty
	 * instance.
	 */
	@NetConfig
	@POST("/live/luckyBag/getLuckyBagProperty") // 获取红包属性配置
	Observable<WwdzNetResponse<LuckyBagPropertyModel>> getLuckyBagProperty(@Body WwdzNetRequest paramModel);

	@NetConfig
	@POST("/live/luckyBag/getLuckyBagStatusAndInfo") // 获取红包状态及信息
	Observable<WwdzNetResponse<LuckyBagLeftModel>> getLuckyBagStatusAndInfo(@Body PlayLuckyBagParamModel paramModel);

	@NetConfig
	@POST("/live/luckyBag/queryDrawDetail") // 红包抽取详情
	Observable<WwdzNetResponse<LuckyBagDrawRecordHeadModel>> queryDrawDetail(@Body PlayLuckyBagParamModel paramModel);

	/**
	 * Paged through pageIndex and pageSize in the body. Rows come back wrapped in ListData.
	 */
	@NetConfig
	@POST("/live/luckyBag/queryLuckyBagRecord") // 直播红包历史记录
	Observable<WwdzNetResponse<ListData<LuckyBagLeftModel>>> queryLuckyBagRecord(@Body PlayLuckyBagParamModel paramModel);

	/**
	 * Same paging as queryLuckyBagRecord, but each row is a LuckyBagDrawRecordModel.
	 */
	@NetConfig
	@POST("/live/luckyBag/queryUserDrawRecord") // 用户红包抽取记录
	Observable<WwdzNetResponse<ListData<LuckyBagDrawRecordModel>>> queryUserDrawRecord(@Body PlayLuckyBagParamModel paramModel);

	/**
	 * The only endpoint with a SendLuckyBagParamModel body. Its String data is forwarded by
	 * LuckyBagModelImpl only when it is non-empty.
	 */
	@NetConfig
	@POST("/live/luckyBag/sendLuckyBag") // 直播间发送现金红包
	Observable<WwdzNetResponse<String>> sendLuckyBag(@Body SendLuckyBagParamModel paramModel);
}
