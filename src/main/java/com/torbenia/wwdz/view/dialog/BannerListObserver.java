/*
 * Receives a network response carrying a list of banners and appends it to the queue of the
 * ResourcesDialogUtil held in util. It then asks that helper to show a dialog, or reports through
 * its callback that nothing is queued. Exceptions thrown while handling a success are reported
 * through the tracker instead of being propagated.
 */
package com.torbenia.wwdz.view.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

class BannerListObserver extends WwdzObserver<WwdzNetResponse<List<BannerModel>>> {
    ResourcesDialogUtil util;

    protected BannerListObserver() {
        super(null);
    }

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<List<BannerModel>> model) {
        try {
            // A null data list leaves the queue unchanged, and any banners already queued are
            // still shown.
            if (model.getData() != null) {
                // New banners go after those already queued, so earlier entries are shown first.
                util.banners.addAll(model.getData());
                if (util.banners.size() > 0)
                    util.showDialog();
                else if (util.callback != null)
                    util.callback.onEmpty();
            } else {
                if (ValueUtils.isNotEmptyCollection(util.banners))
                    util.showDialog();
            }
        } catch (Exception e) {
            TrackUtil.get().report().uploadThrowable(e, ResourcesDialogUtil.class.getSimpleName());
        }
    }

    @Override
    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<BannerModel>> model) {

    }
}
