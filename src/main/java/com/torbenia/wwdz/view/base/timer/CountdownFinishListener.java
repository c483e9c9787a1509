package com.torbenia.wwdz.view.base.timer;

/**
 * 计时完成监听
 *
 */
public interface CountdownFinishListener {

    /***
     * 倒计时完成回调
     */
    void onFinish();
}
