/*
 * Fetches ad description data for resource IDs that depend on the build environment, and passes
 * the first item, if any, to the caller's consumer.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.player.model.AdDescModel;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IncomeUtils {

    public static void fetchAdDesc(Consumer<AdDescModel> consumer) {
        Map<String, Object> params = new HashMap<>();
        // The TEST environment uses `RESOURCE_IDS_188` and every other environment uses
        // `RESOURCE_IDS_147`.
        params.put("resourceIds", Builder.getEnvironment() == Builder.EnvironmentState.TEST ? ResourceIds.RESOURCE_IDS_188.getResourceIds() : ResourceIds.RESOURCE_IDS_147.getResourceIds());
        WwdzNet.getInstance().createService(ActivityService.class)
                .resourceAdDescModelDetail(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<AdDescModel>>>(App.getInstance()) {

                    @Override
                    public void onSuccess(WwdzNetResponse<List<AdDescModel>> response) {
                        // A null response, null data or an empty list means the consumer is never
                        // called.
                        if (response != null
                                && response.getData() != null
                                && !response.getData().isEmpty()) {
                            if (consumer != null) {
                                try {
                                    // Only the first model of the list is passed on, and any
                                    // exception the consumer throws is swallowed.
                                    consumer.accept(response.getData().get(0));
                                } catch (Exception ignored) {

                                }
                            }
                        }
                    }


                    // On failure nothing happens, so the caller receives no callback at all.
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<AdDescModel>> wwdzNetRes) {

                    }
                });
    }
}
