/*
 * Declares a response observer for ImListenerParentModel requests whose success and failure
 * callbacks both do nothing, so any result it receives is dropped; its constructor passes null to
 * WwdzObserver.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.model.ImListenerParentModel;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

class IdentifyLiveRoomActivity$18 extends WwdzObserver<WwdzNetResponse<ImListenerParentModel>> {
    @Override
    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ImListenerParentModel> data) {}

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<ImListenerParentModel> data) {}

    protected IdentifyLiveRoomActivity$18() {
        super(null);
    }
  }
