/*
 * Callbacks through which AdController reports ad availability, the guide jump, skips, clicks and
 * each accepted state change.
 */
package com.torbenia.wwdz.ui.splash.ad;

import com.torbenia.wwdz.ui.splash.model.AdResourceModel;

public interface AdListener {
    void onAdAvailable(boolean success); // 看是否可用

    void onJumpGuide(); // 跳vp 引导页

    void onSkip(); // 点击跳过按钮

    void onImageClick(AdResourceModel.DetailBean detailBean);   // 点击查看详情

    void onVideoClick(AdResourceModel.DetailBean detailBean);   // 点击查看详情

    void onStateChanged(AdState newState);  // 状态发生了变化
}
