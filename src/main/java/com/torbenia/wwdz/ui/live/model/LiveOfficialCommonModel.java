/*
 * Implementers here return fixed types: immersive 1, banner 2, bottom image 7.
 */
package com.torbenia.wwdz.ui.live.model;

/**
 * 官方频道各模块的公共接口，提供列表适配器的视图类型
 */
public interface LiveOfficialCommonModel {

    int getAdapterViewType();

}
