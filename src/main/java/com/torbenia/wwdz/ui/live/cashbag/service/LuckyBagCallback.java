package com.torbenia.wwdz.ui.live.cashbag.service;

/**
 * LuckyBagModelImpl always passes onSuccess exactly one value, which may be null.
 */
public interface LuckyBagCallback {

	/**
	 * 成功
	 * @param objects 返回一个或多个数据
	 */
	void onSuccess(Object... objects);

	/**
	 * 错误或失败
	 * @param msg 返回的错误信息
	 */
	void onError(String msg);
}
