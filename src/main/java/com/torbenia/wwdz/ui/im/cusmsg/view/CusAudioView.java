/*
 * Implements the custom-message view contract with an empty onDraw: nothing is inflated and the
 * holder listener's onItemClick is never called.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;

public class CusAudioView implements ICusMsgView {
    @SuppressLint("SetTextI18n")
    @Override
    public void onDraw(final Context context, HolderActionListener mAdapter, MessageInfo info, IMCusMsg msg, int position) {

    }
}
