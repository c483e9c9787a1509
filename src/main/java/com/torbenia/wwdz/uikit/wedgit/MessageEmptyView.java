package com.torbenia.wwdz.uikit.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The line under the chat title that says older messages exist (AbsChatLayout shows it when the
 * history has more pages, and hides it once a message is sent).
 */
public class MessageEmptyView extends AppCompatTextView {

    public MessageEmptyView(Context context) {
        this(context, null);
    }

    public MessageEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setTextColor(Color.GRAY);
        setText("下拉查看更多历史消息");
        setVisibility(GONE);
    }
}
