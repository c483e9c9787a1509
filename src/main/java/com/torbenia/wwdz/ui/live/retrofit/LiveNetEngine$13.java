/*
 * Observer for a request that returns a list of strings, reporting through its callback field and
 * showing failures as toasts on its context field. Both fields start null and are not set here. On
 * success it passes the list to the callback without a toast.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

final class LiveNetEngine$13 extends WwdzObserver<WwdzNetResponse<List<String>>> {
  ResultCallback callback;
  
  Context context;
  
  @Override
  public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<String>> response) {
    // Non-business errors go to the callback and are toasted only when a callback exists. Business
    // errors are only toasted.
    if (errorType != WwdzNetErrorType.ERROR_BUSINESS) {
      if (callback != null) {
        String message;
        ResultCallback resultCallback = callback;
        if (response != null) {
          message = response.getMessage();
        } else {
          message = "服务器开小差，请稍后重试！";
        } 
        resultCallback.onResult(false, message);
        ToastUtils.showToastText(context, message);
      } 
    } else {
      Context toastContext = context;
      String toastText = "抽奖信息查询失败，请稍后再试";
      // Unlike the other branch, an empty message also falls back to the fixed text, not just a
      // null response.
      if (response != null && !TextUtils.isEmpty(response.getMessage()))
        toastText = response.getMessage(); 
      ToastUtils.showToastText(toastContext, toastText);
    } 
  }
  
  @Override
  public void onSuccess(@NonNull WwdzNetResponse<List<String>> response) {
    if (callback != null)
      callback.onResult(true, response.getData()); 
  }

  protected LiveNetEngine$13() {
    super(null);
  }
}
