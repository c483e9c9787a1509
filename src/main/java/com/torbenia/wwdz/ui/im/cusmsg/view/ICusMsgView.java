/*
 * Single-method contract for custom chat message views; onDraw receives the context, holder
 * listener, message info, custom message and list position.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;

import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;

public interface ICusMsgView {
    void onDraw(Context context, HolderActionListener holder, MessageInfo msgInfo, IMCusMsg msg, int position);
}
