/*
 * Callback interface a message item uses to report taps and long presses on its root view.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * 消息条目的点击与长按回调
 */
public interface HolderActionListener {

    void onItemClick(View itemRootView);

    void onItemLongClick(View itemRootView);

}
