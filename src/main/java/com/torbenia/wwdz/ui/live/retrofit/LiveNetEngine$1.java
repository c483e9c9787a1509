/*
 * Observer for a request that returns a list of MoreLiveConfig, reporting the result through its
 * callback field. The field starts null and nothing here sets it, so the handlers skip the
 * callback until another class assigns it. On success it passes the list and logs through
 * LiveNetEngine.logEvent.
 */
package com.torbenia.wwdz.ui.live.retrofit;

import com.torbenia.wwdz.ui.live.model.MoreLiveConfig;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

final class LiveNetEngine$1 extends WwdzObserver<WwdzNetResponse<List<MoreLiveConfig>>> {
  ResultCallback callback;
  
  @Override
  public void onSuccess(WwdzNetResponse<List<MoreLiveConfig>> response) {
    if (callback != null)
      callback.onResult(true, response.getData()); 
    LiveNetEngine.logEvent("onSuccess");
  }
  
  @Override
  public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<MoreLiveConfig>> response) {
    // Business errors are dropped without reaching the callback.
    if (errorType != WwdzNetErrorType.ERROR_BUSINESS) {
      if (callback != null) {
        ResultCallback resultCallback = callback;
        resultCallback.onResult(false, response != null ? response.getMessage() : "服务器开小差，请稍后重试！");
      } 
    } 
  }

  protected LiveNetEngine$1() {
    super(null);
  }
}
