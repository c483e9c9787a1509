package com.torbenia.wwdz.android.mediaselect.preview.c;

import android.view.View;

/**
 * 预览界面的单个页面的过渡控制接口
 */
public interface TransitionPage {

    /**
     * 设置页面的过渡是否完成
     */
    void setTransitionFinished(boolean isFinished);

    /**
     * 判断是否页面过渡已经准备就绪
     */
    boolean isReadyToTransition();

    /**
     * 获取共享元素视图
     */
    View getSharedElementView();
}
