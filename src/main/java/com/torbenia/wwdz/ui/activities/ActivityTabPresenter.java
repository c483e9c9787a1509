/*
 * Fetches the activity tab configuration through PromotionService and passes it to the attached
 * ActivityTabsView. Both current and history screens use this presenter, and each reads its own
 * list from the model. Failures go to onError with a response that may be null. A success with
 * data goes to showTabs, and a success without data is dropped.
 */
package com.torbenia.wwdz.ui.activities;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.base.mvp.BasePresenter;
import com.torbenia.wwdz.ui.activities.entity.ActivityTabListModel;
import com.torbenia.wwdz.ui.promotion.service.PromotionService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class ActivityTabPresenter extends BasePresenter<ActivityTabsView> {

    public void loadTabs(Context mContext) {
        try {
            // The tab request is sent with no parameters.
            Map<String, Object> map = new HashMap<>();
            WwdzNet.getInstance().createService(PromotionService.class)
                    .getTabList(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ActivityTabListModel>>(mContext) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ActivityTabListModel> data) {
                            // The attach check keeps a late response from reaching a view that has
                            // already gone.
                            if(isViewAttached()){
                                getView().onError(data);
                            }
                        }
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<ActivityTabListModel> result) {
                            // Because of this early return, showTabs always receives a non-null
                            // model.
                            if(result.getData() == null){
                                return;
                            }
                            if(isViewAttached()) {
                                // Only the data model is passed, unlike the list presenter, which
                                // passes the whole response.
                                getView().showTabs(result.getData());
                            }
                        }

                    });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing to the request are only printed, so
            // the view receives no callback for them.
            e.printStackTrace();
        }
    }


}
