/*
 * Draws a chat message that carries a custom payload. bindHolder decodes the payload bytes as
 * UTF-8 JSON into an IMCusMsg, asks MessageViewFactory for the view that matches its type, and
 * hands drawing to that view.
 */
package com.torbenia.wwdz.uikit.wwdz;

import android.content.Context;

import com.tencent.imsdk.TIMCustomElem;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.view.ICusMsgView;
import com.torbenia.wwdz.ui.im.helper.MessageViewFactory;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderBinder;
import com.torbenia.wwdz.util.GsonUtil;

import java.nio.charset.StandardCharsets;

/**
 * 自定义消息渲染器
 */
public class CusMsgMessageRenderer implements HolderBinder {

    private final Context context;

    public CusMsgMessageRenderer(Context context){
        this.context = context;
    }

    @Override
    public void bindHolder(HolderActionListener holderActionListener, MessageInfo messageInfo, int position) {
        // Only the first element of the message is read. If it is not a TIMCustomElem, or if
        // decoding or drawing throws, the exception is printed and nothing is drawn.
        try {
            TIMCustomElem customElem = (TIMCustomElem) messageInfo.getTimMessage().getElement(0);
            String data = new String(customElem.getData(), StandardCharsets.UTF_8);
            IMCusMsg imCusMsg = GsonUtil.fromJson2(data, IMCusMsg.class);
            // A null parse result, or a type the factory has no view for, ends the call silently.
            if (imCusMsg == null) {
                return;
            }
            ICusMsgView customMsgView = MessageViewFactory.createView(imCusMsg.getType());
            if (customMsgView == null) {
                return;
            }
            customMsgView.onDraw(context, holderActionListener, messageInfo, imCusMsg, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
