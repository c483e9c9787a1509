/*
 * One-method callback interface; onLift passes a single boolean flag.
 */
package com.torbenia.wwdz.ui.nirvana.listener;

public interface LiftListener {
    /**
     * 用户手指抬起回调函数
     */
    void onLift(boolean appbarVisiable);
}
