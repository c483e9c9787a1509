/*
 * Implements the custom-message contract with an empty onDraw, so a message drawn here builds no
 * view and never reaches the holder.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;

public class CusVideoView implements ICusMsgView {
    @SuppressLint("SetTextI18n")
    @Override
    public void onDraw(Context context, HolderActionListener holder, MessageInfo msgInfo, IMCusMsg msg, int position) {
    }
}
