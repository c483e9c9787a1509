/*
 * Loads one page of activities for a session type through PromotionService and reports the result
 * to the attached ActivityListView. Failures pass the raw response, which may be null, to onError.
 * Successes that carry data pass the whole response and the refresh flag to showList. Every
 * callback checks isViewAttached first, so results that arrive after the view has gone are
 * dropped.
 */
package com.torbenia.wwdz.ui.activities;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.base.mvp.BasePresenter;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.promotion.service.PromotionService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class ActivityListMvpPresenter extends BasePresenter<ActivityListView> {

    /**
     * pageIndex, pageSize and sessionType are sent as request parameters. isRefresh is only passed
     * back to the view, which decides whether to replace or append the list.
     */
    public void loadActivities(Context mContext, final boolean isRefresh, int sessionType, int pageIndex, int pageSize) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("sessionType", sessionType);
            WwdzNet.getInstance().createService(PromotionService.class)
                    .getActivityList(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ListData<ActivtyListItemBean>>>(mContext) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ListData<ActivtyListItemBean>> data) {
                            // data may be null on this path, so onError must handle a null
                            // response.
                            if(isViewAttached()){
                                getView().onError(data);
                            }
                        }
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<ListData<ActivtyListItemBean>> result) {
                            // A successful response with no data is ignored, and the view gets
                            // neither showList nor onError.
                            if(result.getData() == null){
                                return;
                            }
                            if(isViewAttached()) {
                                // The whole response is passed, not just the data, so the view can
                                // read the paging fields itself.
                                getView().showList(result, isRefresh);
                            }
                        }

                    });
        } catch (Exception e) {

        }
    }


}
