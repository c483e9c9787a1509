/*
 * Inflates the shared chat layout into this LinearLayout and keeps references to its parts, so
 * subclasses and callers can reach them. Both constructors run initView, which binds each view by
 * id and then sets up the new-message tip. Because initView runs inside the superclass
 * constructor, subclass field initializers have not yet run when it, or any override of
 * initNewMessageTip, executes. The remaining methods return bound views or forward data to them.
 */
package com.torbenia.wwdz.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.ChatRecommendGoodsModel;
import com.torbenia.wwdz.ui.im.model.IMBaseInfoModel;
import com.torbenia.wwdz.ui.im.view.ChatRecommendGoodsView;
import com.torbenia.wwdz.ui.im.view.MessageLookUpView;
import com.torbenia.wwdz.uikit.base.ITitleBarLayout;
import com.torbenia.wwdz.uikit.component.BlackHolderView;
import com.torbenia.wwdz.uikit.component.CusNoticeLayout;
import com.torbenia.wwdz.uikit.component.TitleBarLayoutNew;
import com.torbenia.wwdz.uikit.modules.chat.layout.action.QuickActionLayout;
import com.torbenia.wwdz.uikit.modules.chat.layout.input.InputLayout;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageLayout;
import com.torbenia.wwdz.uikit.wedgit.MessageEmptyView;
import com.torbenia.wwdz.uikit.wwdz.ChatTopCardView;
import com.torbenia.wwdz.view.WwdzWarnTipsView;

/**
 * The protected fields are assigned once in initView and read directly by subclasses; a view id
 * missing from chat_base_layout leaves its field null.
 */
public abstract class ChatLayoutUI extends LinearLayout {
    protected TitleBarLayoutNew titleBar;
    protected MessageLayout messageLayout;
    protected MessageEmptyView messageEmptyView;
    protected QuickActionLayout quickActionLayout;
    protected InputLayout inputLayout;

    /**
     * Recording feedback views, shown and updated by subclasses' recording callbacks.
     */
    protected View recordTipsView;
    protected ImageView voiceIconView;
    protected TextView voiceHintText;

    protected WwdzWarnTipsView topTipsView;
    protected CusNoticeLayout noticeLayout;
    protected ChatTopCardView topCardView;
    protected MessageLookUpView newMessageTipView;
    protected MessageLookUpView unReadMsgTipView;

    protected BlackHolderView blackHolderView;
    protected ChatRecommendGoodsView recommendGoodsView;

    public ChatLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.chat_base_layout, this);
        titleBar = findViewById(R.id.chat_title_bar);
        messageLayout = findViewById(R.id.chat_message_layout);
        messageEmptyView = findViewById(R.id.message_empty_view);
        quickActionLayout = findViewById(R.id.quick_action_layout);

        inputLayout = findViewById(R.id.chat_input_layout);
        recordTipsView = findViewById(R.id.chat_voice_input);
        voiceIconView = findViewById(R.id.voice_icon);
        voiceHintText = findViewById(R.id.voice_hint_text);

        topTipsView = findViewById(R.id.tv_top_tips);
        noticeLayout = findViewById(R.id.notice_layout);
        topCardView = findViewById(R.id.top_card_view);
        newMessageTipView = findViewById(R.id.tv_new_msg_tip);
        unReadMsgTipView = findViewById(R.id.tv_unread_msg_tip);
        blackHolderView = findViewById(R.id.view_black_holder);
        recommendGoodsView = findViewById(R.id.recommend_good_view);

        initNewMessageTip();
    }

    /**
     * Sets the tip's text and icon; a click scrolls the list to its end and hides the tip, and any
     * exception during that click is ignored.
     */
    protected void initNewMessageTip() {
        newMessageTipView.setText("你有新的消息");
        newMessageTipView.setIconResources(2131624105);
        newMessageTipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    messageLayout.scrollToEnd(true);
                    newMessageTipView.setVisibility(View.GONE);
                } catch (Exception ignore) {
                }
            }
        });
    }

    public BlackHolderView getBlackHolderView() {
        return blackHolderView;
    }

    public CusNoticeLayout getCusNoticeLayout() {
        return noticeLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageEmptyView getMessageEmptyView() {
        return messageEmptyView;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public QuickActionLayout getQuickActionLayout() {
        return quickActionLayout;
    }

    /**
     * Returns the same view as getTitleBarLayout, typed as the ITitleBarLayout interface.
     */
    public ITitleBarLayout getTitleBar() {
        return getTitleBarLayout();
    }

    public ChatTopCardView getTopCardView() {
        return topCardView;
    }

    public WwdzWarnTipsView getTopTipsView() {
        return topTipsView;
    }

    /**
     * Returns the same view as getUnReadMsgTipView, typed as a TextView.
     */
    public TextView getUnReadMsgTipTv() {
        return getUnReadMsgTipView();
    }

    public void setBottomInput(IMBaseInfoModel imBaseInfoModel) {
        inputLayout.setBottomInput(imBaseInfoModel);
    }

    /**
     * A null info is ignored, and the input layout receives it only when it was bound.
     */
    public void setChatInfo(ChatInfo info) {
        if (info == null) {
            return;
        }
        if (inputLayout != null) {
            inputLayout.setChatInfo(info);
        }
    }

    public void setChatRecommendGoodsViewData(ChatRecommendGoodsModel data) {
        recommendGoodsView.setData(data);
    }

    public TitleBarLayoutNew getTitleBarLayout() {
        return titleBar;
    }

    public MessageLookUpView getUnReadMsgTipView() {
        return unReadMsgTipView;
    }
}
