/*
 * Receives a banner's page selection and scroll events, and data replacement with its size,
 * section and payload.
 */
package com.torbenia.wwdz.view.banner.core;

public interface BannerPageCallback {
    /**
     * 页面选择回调
     */
    void onPageSelected(int pos);

    /**
     * 页面滚动回调
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 数据替换回调
     */
    void onDataChanged(int size, int section, Object data);
}
