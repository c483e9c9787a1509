/*
 * Observer for a push-status request that opens a live room through
 * LiveRouteHelper.routeLiveWithStats with the captured context, room id and params. On failure it
 * routes with the captured default live flag; on success it routes with the flag taken from the
 * response data.
 */
package com.torbenia.wwdz.ui.live.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.Map;

final class LiveJumpUtil$1 extends WwdzObserver<WwdzNetResponse<DoPushModel>> {
    Context val$context;
    int val$defaultLiveFlag;
    Map val$params;
    String val$roomId;

    @Override
    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<DoPushModel> wwdzNetResponse) {
        LiveRouteHelper.routeLiveWithStats(this.val$context, this.val$roomId, this.val$defaultLiveFlag, this.val$params);
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<DoPushModel> wwdzNetResponse) {
        // A success response routes only when its code is 1001 and its data is non-null; any other
        // success response opens nothing.
        if (wwdzNetResponse.getCode() != 1001 || wwdzNetResponse.getData() == null) {
            return;
        }
        LiveRouteHelper.routeLiveWithStats(this.val$context, this.val$roomId, wwdzNetResponse.getData().getLiveingFlag(), this.val$params);
    }

    protected LiveJumpUtil$1() {
        super(null);
    }
}
