/*
 * Loads one page of the follow feed and forwards it to the attached ForumFollowView. Success calls
 * showContent then showData(true, data), and failure calls showError with a message built from the
 * error type and response. There is no cache and no tab id; pages differ only by the optional next
 * token. Call setView before loading, because results that arrive with no view are dropped.
 */
package com.torbenia.wwdz.ui.b2b.home.contact;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.ui.b2b.base.BaseListData;
import com.torbenia.wwdz.ui.b2b.home.model.ForumModel;
import com.torbenia.wwdz.ui.b2b.home.service.IForumService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class ForumFollowContact$Present {
    private ForumFollowView view;

    public ForumFollowContact$Present() {
    }

    public void setView(@NonNull ForumFollowView view) {
        this.view = view;
    }

    public void loadFollowPage(Context context, String nextPage) {
        Map<String, Object> map = new HashMap<>();
        // Omitting next requests the first page; passing the previous page's token requests the
        // one after it.
        if (!TextUtils.isEmpty(nextPage)) {
            map.put("next", nextPage);
        }
        WwdzNet.getInstance().createService(IForumService.class).follow(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<BaseListData<ForumModel>>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<BaseListData<ForumModel>> response) {
                        if (view != null) {
                            view.showError(ToastUtil.getErrorMessage(type, response));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<BaseListData<ForumModel>> response) {
                        if (view != null) {
                            view.showContent();
                            view.showData(true, response.getData());
                        }
                    }
                });
    }
}
