/*
 * Observer for a list of appraiser entrance permissions. Its success handler does not read the
 * list and always shows a fixed "function temporarily unavailable" toast. A failure does nothing.
 */
package com.torbenia.wwdz.ui.home.fragment.stroll;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.community.model.AppriserEntrancePower;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

class EntranceObserver extends WwdzObserver<WwdzNetResponse<List<AppriserEntrancePower>>> {

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<List<AppriserEntrancePower>> response) {
        try {
            // Because the body is never read, any successful reply, including an empty list, gives
            // the same toast.
            String disableMes = "功能暂时不可用";
            ToastUtil.showToastMessage(disableMes);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<List<AppriserEntrancePower>> cr) {

    }

    protected EntranceObserver() {
        super(null);
    }
}
