/*
 * Shows a loading indicator through a supplied LoadingDisplay, or, when none is given, through a
 * ProgressDialog it creates and dismisses itself. It forwards error text to an ErrorToastView only
 * when needToast was set.
 */
package com.torbenia.wwdz.wwdznet.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.torbenia.wwdz.wwdznet.LoadingView;
import com.torbenia.wwdz.wwdznet.view.loading.LoadingDisplay;

import java.lang.ref.SoftReference;

public class ProgressLoadingView implements LoadingView {
	private ProgressDialog progressDialog;
	private SoftReference<Context> contextRef;
	private String message;
	private boolean cancelable;
	private ErrorToastView toastView;
	private LoadingDisplay loadingListener;

	public ProgressLoadingView(Context context, String message, boolean cancelable, boolean needToast, LoadingDisplay loadingListener) {
		this.contextRef = new SoftReference<>(context);
		this.message = message;
		this.cancelable = cancelable;
		this.loadingListener = loadingListener;
		if (needToast) {
			toastView = new ErrorToastView(context);
		}
	}

	private void dismissProgress() {
		// The reference is cleared only after a showing dialog is dismissed, so the next
		// showLoading can create a new dialog.
		if (null != progressDialog && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDialog = null;
		}
	}

	private void showProgress(Context context, String message) {
		// A finishing activity cannot host a new dialog, so nothing is shown.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}

		// Only one dialog exists at a time; repeated showLoading calls do nothing while a dialog
		// is held.
		if (null == progressDialog) {
			try {
				progressDialog = ProgressDialog.show(context, null, message);
				progressDialog.setCancelable(cancelable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void showLoading() {
		if (contextRef == null || contextRef.get() == null) {
			return;
		}
		if (loadingListener != null) {
			// A null or empty message is replaced by the default loading text.
			loadingListener.showLoading(contextRef.get(), !TextUtils.isEmpty(message) ? message : "数据加载中...");
		} else {
			showProgress(contextRef.get(), !TextUtils.isEmpty(message) ? message : "数据加载中...");
		}
	}

	@Override
	public void showLoadingText(String errorMsg) {
		if(toastView == null) {
			return;
		}
		toastView.showLoadingText(errorMsg);
	}

	@Override
	public void dismissLoading() {
		// Dismissal goes to whichever path showLoading used, chosen by the same listener check.
		if (loadingListener != null) {
			loadingListener.dismissLoading();
		} else {
			dismissProgress();
		}
	}
}
