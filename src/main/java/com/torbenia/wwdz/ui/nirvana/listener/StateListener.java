/*
 * One-method callback interface; onStateChanged passes one boolean flag.
 */
package com.torbenia.wwdz.ui.nirvana.listener;

public interface StateListener {
    /**
     * 状态变化回调函数
     */
    void onStateChanged(boolean enable);
}
