package com.torbenia.wwdz.ui.player.model;

/**
 * description: 直播类型数据
 */
public interface LiveTypeCommonModel {
    /**
     * 获取该数据对应的adapter类型
     */
    int getAdapterType(int type);
}
