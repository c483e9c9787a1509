/*
 * Callback interface with three notifications, each passing a BannerModel and, for selection, also
 * an int position.
 */
package com.torbenia.wwdz.view.dialog;

import com.torbenia.wwdz.model.BannerModel;

/**
 * 广告事件监听
 */

public interface BannerActionListener {

    void onBannerClick(BannerModel mBannerDetailData);

    void onBannerChanged(BannerModel mBannerDetailData);

    void onBannerSelected(BannerModel bView, int position);

}
