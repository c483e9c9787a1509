/*
 * Loads one page of a forum tab and pushes the result to the attached ForumChildView. An empty tab
 * id selects the recommend endpoint; any other id is sent as the tabId parameter to the tab-list
 * endpoint. On either path, success calls showContent followed by showData(true, data), and
 * failure calls showError with a message built from the error type and response. Call setView
 * before loading, because results that arrive with no view are dropped.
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
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class ForumChildContact$Present {
    private ForumChildView view;
    private String tabId;
    /**
     * Flips to true on the first recommend-tab request and never resets, so only that one request
     * in the presenter's life can use the cache.
     */
    private boolean firstPageRequested;

    {
        // These defaults make a new presenter a recommend-tab presenter that has made no request
        // yet.
        firstPageRequested = false;
        tabId = "";
    }

    public ForumChildContact$Present() {
    }

    public void setView(@NonNull ForumChildView view) {
        this.view = view;
    }

    public void loadForumPage(Context context, String nextPage) {
        Map<String, Object> map = new HashMap<>();
        // The first page is requested without a next key; later pages pass the token the caller
        // got with the previous page.
        if (!TextUtils.isEmpty(nextPage)) {
            map.put("next", nextPage);
        }
        if (isRecommendTab()) {
            CacheOptions cacheOptions = null;
            // Cache options are built only for a first-page request that is also the first
            // recommend request; every later request passes null.
            if (TextUtils.isEmpty(nextPage) && !firstPageRequested) {
                CacheOptions.Builder2 builder = CacheOptions.builder();
                builder.setMaxEntries(3);
                // Cached entries expire after 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, with
                // at most 3 entries kept.
                builder.setMaxAge(1000 * 60 * 60 * 24L);
                cacheOptions = builder.build();
            }
            // Set for paged requests too, so a first-page refresh that comes after loading page
            // two also goes uncached.
            firstPageRequested = true;
            WwdzNet.getInstance().createService(IForumService.class).recommend(map, cacheOptions)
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
        } else {
            // Non-recommend tabs are never cached; the tab id travels with each page request.
            map.put("tabId", tabId);
            WwdzNet.getInstance().createService(IForumService.class).getTabList(map).subscribe(new WwdzObserver<WwdzNetResponse<BaseListData<ForumModel>>>(context) {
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

    public boolean isRecommendTab() {
        // TextUtils.isEmpty is true for both null and "", so setTabId(null) also selects the
        // recommend tab.
        return TextUtils.isEmpty(tabId);
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }
}
