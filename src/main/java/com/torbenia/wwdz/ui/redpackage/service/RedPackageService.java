/*
 * Retrofit endpoints under /activity/rp; each POSTs the caller's map as the request body and
 * returns an RxJava Observable of the wrapped response, sent only when subscribed.
 */
package com.torbenia.wwdz.ui.redpackage.service;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.redpackage.model.RedPackageMsgModel;
import com.torbenia.wwdz.ui.redpackage.model.RedpackageRecordModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RedPackageService {
	/**
	 * The raw Map body carries whatever keys the caller supplies; no parameter names are checked
	 * here.
	 */
	@NetConfig
	@POST("/activity/rp/add")
	Observable<WwdzNetResponse<String>> rpAdd(@Body Map params);

	/**
	 * <li>提交福袋领取记录</li>
	 */
	@NetConfig
	@POST("/activity/rp/log/open")
	Observable<WwdzNetResponse<Integer>> rpLogOpen(@Body Map params);

	/**
	 * <li>获取发送红包文案</li>
	 */
	@NetConfig
	@POST("/activity/rp/msg/add")
	Observable<WwdzNetResponse<RedPackageMsgModel>> rpMsgAdd(@Body Map params);

	/**
	 * <li>获取红包记录</li>
	 */
	@NetConfig
	@POST("/activity/rp/packets")
	Observable<WwdzNetResponse<ListData<RedpackageRecordModel>>> rpPackets(@Body Map params);

}
