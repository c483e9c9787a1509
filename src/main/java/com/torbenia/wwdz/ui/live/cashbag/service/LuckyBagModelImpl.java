/*
 * Wraps each LuckyBagService endpoint in a callback-style method. Each method builds the Retrofit
 * service through WwdzNet, subscribes a WwdzObserver tied to the stored Context, and maps its
 * onFailure and onSuccess to LuckyBagCallback.onError and onSuccess. The callback may be null, and
 * every method checks for that before using it. On success the data object arrives as the only
 * vararg element, so callers cast objects[0] to the type named in that method's observer.
 */
package com.torbenia.wwdz.ui.live.cashbag.service;

import android.content.Context;
import android.text.TextUtils;

import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.cashbag.model.DrawLuckyBagModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagDrawRecordHeadModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagDrawRecordModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagPropertyModel;
import com.torbenia.wwdz.ui.live.cashbag.model.param.PlayLuckyBagParamModel;
import com.torbenia.wwdz.ui.live.cashbag.model.param.SendLuckyBagParamModel;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * 现金红包请求
 */
public class LuckyBagModelImpl {

	/**
	 * Passed to every WwdzObserver created here and held for as long as this object lives.
	 */
	private final Context context;

	public LuckyBagModelImpl(Context context) {
		this.context = context;
	}

	/**
	 * Adds a fixed class prefix so this class's log lines can be filtered together in LogConfig
	 * output.
	 */
	private void log(String msg){
		LogConfig.logInfo("LuckyBagModelImpl--->" + msg);
	}

	/**
	 * Draws a lucky bag. On success the callback receives a DrawLuckyBagModel.
	 */
	public void drawLuckyBag2(PlayLuckyBagParamModel paramModel,LuckyBagCallback callback){
		WwdzNet.getInstance().createService(LuckyBagService.class)
				.drawLuckyBag(paramModel)
				.subscribe(new WwdzObserver<WwdzNetResponse<DrawLuckyBagModel>>(context) {

					@Override
					public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<DrawLuckyBagModel> response) {
						log("onBusinessFailure");
						if (null != callback) {
							// A null response selects the fixed fallback text. A response with a
							// null message still passes that null on to onError.
							callback.onError(response != null ? response.getMessage() : "服务端开小差，请稍后重试");
						}
					}

					@Override
					public void onSuccess(WwdzNetResponse<DrawLuckyBagModel> response) {
						if (null != callback) {
							// Unlike onFailure, response is used here without a null check. Its
							// data is forwarded even when null, so the receiver must handle a null
							// first element.
							callback.onSuccess(response.getData());
						}
						log("onSuccess");
					}
				});
	}

	/**
	 * Fetches the room's current bag activity. On success the callback receives a
	 * LuckyBagLeftModel.
	 */
	public void getLivePlayLuckyBag2(PlayLuckyBagParamModel paramModel,LuckyBagCallback callback){
		WwdzNet.getInstance().createService(LuckyBagService.class)
				.getLivePlayLuckyBag(paramModel)
				.subscribe(new WwdzObserver<WwdzNetResponse<LuckyBagLeftModel>>(context) {

					@Override
					public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LuckyBagLeftModel> response) {
						log("onBusinessFailure");
						if (null != callback) {
							callback.onError(response != null ? response.getMessage() : "服务端开小差，请稍后重试");
						}
					}

					@Override
					public void onSuccess(WwdzNetResponse<LuckyBagLeftModel> response) {
						if (null != callback) {
							callback.onSuccess(response.getData());
						}
						log("onSuccess");
					}
				});
	}

	/**
	 * Takes no parameters and posts a plain WwdzNetRequest, so only the base request's own fields
	 * form the body.
	 */
	public void getLuckyBagProperty2(LuckyBagCallback callback){
		WwdzNet.getInstance().createService(LuckyBagService.class)
				.getLuckyBagProperty(new WwdzNetRequest())
				.subscribe(new WwdzObserver<WwdzNetResponse<LuckyBagPropertyModel>>(context) {

					@Override
					public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LuckyBagPropertyModel> response) {
						log("onWwdzGatewayFailture");
						if (null != callback) {
							callback.onError(response != null ? response.getMessage() : "服务端开小差，请稍后重试");
						}
					}

					@Override
					public void onSuccess(WwdzNetResponse<LuckyBagPropertyModel> response) {
						if (null != callback) {
							// When data is null the callback gets neither onSuccess nor onError,
							// so a caller waiting for one of them receives no signal at all.
							if (null != response.getData()) {
								callback.onSuccess(response.getData());
							}
						}
						log("onSuccess");
					}
				});
	}

	/**
	 * Returns the same LuckyBagLeftModel type as getLivePlayLuckyBag2, but from the
	 * status-and-info endpoint. Callers cast it the same way.
	 */
	public void getLuckyBagStatusAndInfo2(PlayLuckyBagParamModel paramModel,LuckyBagCallback callback){
		WwdzNet.getInstance().createService(LuckyBagService.class)
				.getLuckyBagStatusAndInfo(paramModel)
				.subscribe(new WwdzObserver<WwdzNetResponse<LuckyBagLeftModel>>(context) {

					@Override
					public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LuckyBagLeftModel> response) {
						log("onFailure");
						if (null != callback) {
							callback.onError(response != null ? response.getMessage() : "服务端开小差，请稍后重试");
						}
					}

					@Override
					public void onSuccess(WwdzNetResponse<LuckyBagLeftModel> response) {
						if (null != callback) {
							callback.onSuccess(response.getData());
						}
						log("onSuccess");
					}
				});
	}

	/**
	 * On success the callback receives a LuckyBagDrawRecordHeadModel for the bag named in
	 * paramModel.
	 */
	public void queryDrawDetail2(PlayLuckyBagParamModel paramModel,LuckyBagCallback callback){
		WwdzNet.getInstance().createService(LuckyBagService.class)
				.queryDrawDetail(paramModel)
				.subscribe(new WwdzObserver<WwdzNetResponse<LuckyBagDrawRecordHeadModel>>(context) {

					@Override
					public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LuckyBagDrawRecordHeadModel> response) {
						log("onBusinessFailure");
						if (null != callback) {
							callback.onError(response != null ? response.getMessage() : "服务端开小差，请稍后重试");
						}
					}

					@Override
					public void onSuccess(WwdzNetResponse<LuckyBagDrawRecordHeadModel> response) {
						if (null != callback) {
							callback.onSuccess(response.getData());
						}
						log("onSuccess");
					}
				});
	}

	/**
	 * Paged history. pageIndex and pageSize come from paramModel, and the whole ListData arrives
	 * as one object, not spread over the varargs.
	 */
	public void queryLuckyBagRecord2(PlayLuckyBagParamModel paramModel,LuckyBagCallback callback){
		WwdzNet.getInstance().createService(LuckyBagService.class)
				.queryLuckyBagRecord(paramModel)
				.subscribe(new WwdzObserver<WwdzNetResponse<ListData<LuckyBagLeftModel>>>(context) {

					@Override
					public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<LuckyBagLeftModel>> response) {
						log("onBusinessFailure");
						if (null != callback) {
							callback.onError(response != null ? response.getMessage() : "服务端开小差，请稍后重试");
						}
					}

					@Override
					public void onSuccess(WwdzNetResponse<ListData<LuckyBagLeftModel>> response) {
						if (null != callback) {
							callback.onSuccess(response.getData());
						}
						log("onSuccess");
					}
				});
	}

	/**
	 * The user's draw records, paged like queryLuckyBagRecord2. The callback receives one ListData
	 * of LuckyBagDrawRecordModel.
	 */
	public void queryUserDrawRecord2(PlayLuckyBagParamModel paramModel,LuckyBagCallback callback){
		WwdzNet.getInstance().createService(LuckyBagService.class)
				.queryUserDrawRecord(paramModel)
				.subscribe(new WwdzObserver<WwdzNetResponse<ListData<LuckyBagDrawRecordModel>>>(context) {

					@Override
					public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<LuckyBagDrawRecordModel>> response) {
						log("onBusinessFailure");
						if (null != callback) {
							callback.onError(response != null ? response.getMessage() : "服务端开小差，请稍后重试");
						}
					}

					@Override
					public void onSuccess(WwdzNetResponse<ListData<LuckyBagDrawRecordModel>> response) {
						if (null != callback) {
							callback.onSuccess(response.getData());
						}
						log("onSuccess");
					}
				});
	}

	/**
	 * Sends a bag built from SendLuckyBagParamModel. The response data is a plain String.
	 */
	public void sendLuckyBag2(SendLuckyBagParamModel paramModel,LuckyBagCallback callback){
		WwdzNet.getInstance().createService(LuckyBagService.class)
				.sendLuckyBag(paramModel)
				.subscribe(new WwdzObserver<WwdzNetResponse<String>>(context) {

					@Override
					public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<String> response) {
						log("onFailure");
						if (null != callback) {
							callback.onError(response != null ? response.getMessage() : "服务端开小差，请稍后重试");
						}
					}

					@Override
					public void onSuccess(WwdzNetResponse<String> response) {
						if (null != callback) {
							// TextUtils.isEmpty is true for both null and "". For example, data ""
							// makes this test fail, and the callback is never invoked for that
							// response.
							if (!TextUtils.isEmpty(response.getData())) {
								callback.onSuccess(response.getData());
							}
						}
						log("onSuccess");
					}
				});
	}
}
