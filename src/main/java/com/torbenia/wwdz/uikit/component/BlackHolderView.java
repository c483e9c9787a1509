package com.torbenia.wwdz.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.im.model.IMChatInfoModel;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;

/**
 * Shown in place of the input when the chat is blocked (code 120013): a title and an explanation
 * from the server's black info. Hidden until setBlackInfo gets one.
 */
public class BlackHolderView extends LinearLayout {

    private TextView titleText;
    private TextView contentText;

    public BlackHolderView(Context context) {
        this(context, null);
    }

    public BlackHolderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = ScreenUtil.dp2px(context, 16);
        setPadding(pad, pad, pad, pad);
        titleText = new TextView(context);
        titleText.setTextSize(15);
        titleText.setTextColor(Color.BLACK);
        titleText.setGravity(Gravity.CENTER);
        contentText = new TextView(context);
        contentText.setTextSize(13);
        contentText.setTextColor(Color.GRAY);
        contentText.setGravity(Gravity.CENTER);
        addView(titleText);
        addView(contentText);
        setVisibility(GONE);
    }

    public void setBlackInfo(IMChatInfoModel.BlackInfoBean info) {
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        titleText.setText(info.getTitle());
        titleText.setVisibility(TextUtils.isEmpty(info.getTitle()) ? GONE : VISIBLE);
        contentText.setText(info.getContent());
        contentText.setVisibility(TextUtils.isEmpty(info.getContent()) ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }
}
