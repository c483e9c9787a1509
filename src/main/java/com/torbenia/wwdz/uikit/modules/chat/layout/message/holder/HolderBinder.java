/*
 * Contract for binding one message at a list position, with the tap and long-press callbacks for
 * that item.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.message.holder;

import com.torbenia.wwdz.uikit.data.bean.MessageInfo;

/**
 * 将消息绑定到条目，并传入点击与长按回调
 */
public interface HolderBinder {

    void bindHolder(HolderActionListener listener, MessageInfo msg, int position);
}
