/*
 * Implements the loading-view interface only to show error text as a short toast; showLoading and
 * dismissLoading do nothing. It holds the context through a soft reference, so once the context is
 * collected, messages are dropped without notice.
 */
package com.torbenia.wwdz.wwdznet.view;

import android.content.Context;
import android.text.TextUtils;

import com.torbenia.wwdz.wwdznet.LoadingView;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;

import java.lang.ref.SoftReference;

public class ErrorToastView implements LoadingView {
	private SoftReference<Context> contextRef;
	private String defaultErrorMessage = "服务器开小差,请稍后重试!";

	public ErrorToastView(Context context) {
		contextRef = new SoftReference<>(context);
		defaultErrorMessage = "服务器开小差,请稍后重试!";
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void dismissLoading() {

	}

	@Override
	public void showLoadingText(String errorMsg) {
		if(contextRef == null || contextRef.get() == null)
			return;
		// A null or empty message falls back to the default text.
		ToastUtils.showShortToast(contextRef.get(),
				TextUtils.isEmpty(errorMsg) ? defaultErrorMessage : errorMsg);
	}

}
