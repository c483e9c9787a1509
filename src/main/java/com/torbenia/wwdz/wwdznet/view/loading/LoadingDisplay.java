package com.torbenia.wwdz.wwdznet.view.loading;

import android.content.Context;

/**
 * The app's own loading UI, supplied through WwdzNetAdapter.getProgressProxy.
 */
public interface LoadingDisplay {

    void showLoading(Context context, String msg);

    void dismissLoading();
}
