/*
 * One row of the tips card, laid out as a LinearLayout. Each constructor inflates
 * message_item_tips into the row and binds tv_message_item with ButterKnife. setData styles the
 * row either as a bold, left-aligned title or as a centred quick-word entry. Only quick-word rows
 * send their text as a chat message when tapped.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.utils.MessageUtils;

public class MessageTipsItemView extends LinearLayout {

    @BindView(R.id.tv_message_item)
    TextView tv_message_item;

    public MessageTipsItemView(Context context) {
        super(context);
        init();
    }

    public MessageTipsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageTipsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout must be inflated before binding, because the binding looks up tv_message_item
     * inside it and requires it to be present.
     */
    private void init(){
        inflate(getContext(), R.layout.message_item_tips, this);
        ButterKnife.bind(this);
    }

    public void setData(String message, boolean title){
        try {
            // Both branches set the background, gravity and bold flag, so a row that is set again
            // does not keep its earlier style.
            if(title){
                tv_message_item.setBackgroundResource(R.drawable.bg_chat_message_title);
                tv_message_item.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                tv_message_item.getPaint().setFakeBoldText(true);
            }else {
                tv_message_item.setBackgroundResource(R.drawable.bg_chat_message_item);
                tv_message_item.setGravity(Gravity.CENTER);
                tv_message_item.getPaint().setFakeBoldText(false);

            }

            tv_message_item.setText(message);

            // Title rows get no click listener; a quick-word row sends its own text through
            // MessageUtils when tapped.
            if(!title){
                tv_message_item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MessageUtils.sendMessage(message);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
