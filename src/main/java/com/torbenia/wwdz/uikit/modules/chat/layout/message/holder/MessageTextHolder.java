package com.torbenia.wwdz.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.uikit.component.face.FaceComponent;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;

/**
 * Text row (also used for faces, files and locations, which show their "[..]" summary). The text
 * is the message's extra, already decrypted by IMMessageConverter, with emojis drawn in.
 */
public class MessageTextHolder extends MessageContentHolder {

    private TextView msgBodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        super.initViews();
        msgBodyText = new TextView(rootView.getContext());
        msgBodyText.setTextSize(15);
        int pad = ScreenUtil.dp2px(rootView.getContext(), 10);
        msgBodyText.setPadding(pad, pad, pad, pad);
        msgBodyText.setMaxWidth((int) (ScreenUtil.getScreenWidth(rootView.getContext()) * 0.65f));
    }

    @Override
    protected void layoutContent(MessageInfo msg, int position) {
        msgContentFrame.addView(msgBodyText);
        applyBubble(msgBodyText, msg);
        msgBodyText.setTextColor(msg.isSelf() ? Color.WHITE : Color.BLACK);
        Object extra = msg.getExtra();
        FaceComponent.setFaceText(msgBodyText, extra == null ? "" : extra.toString());
    }
}
