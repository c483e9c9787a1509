package com.torbenia.wwdz.uikit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.uikit.component.UnreadNumTextView;
import com.torbenia.wwdz.uikit.model.MsgListHeadItemBean;
import com.torbenia.wwdz.uikit.utils.DateUtils;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.SchemeUtil;

/**
 * Rows of the message-center head (MessageTitleView): icon, title with the latest text under it,
 * time and unread badge. A row with a jump url opens it when tapped. Rows are built in code.
 */
public class MsgListHeadAdapter extends BaseRecyclerArrayAdapter<MsgListHeadItemBean> {

    public MsgListHeadAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadHolder(parent.getContext());
    }

    private static class HeadHolder extends BaseViewHolder<MsgListHeadItemBean> {
        private final ImageView iconView;
        private final TextView titleText;
        private final TextView descText;
        private final TextView timeText;
        private final UnreadNumTextView unreadView;

        HeadHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = ScreenUtil.dp2px(context, 12);
            row.setPadding(pad, pad, pad, pad);
            int iconSize = ScreenUtil.dp2px(context, 44);
            iconView = new ImageView(context);
            row.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            titleText = new TextView(context);
            titleText.setTextSize(15);
            titleText.setTextColor(Color.BLACK);
            descText = new TextView(context);
            descText.setTextSize(13);
            descText.setTextColor(Color.GRAY);
            descText.setSingleLine(true);
            descText.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(titleText);
            texts.addView(descText);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            timeText = new TextView(context);
            timeText.setTextSize(11);
            timeText.setTextColor(Color.GRAY);
            unreadView = new UnreadNumTextView(context);
            side.addView(timeText);
            side.addView(unreadView);
            row.addView(side);
        }

        @Override
        public void setData(final MsgListHeadItemBean item) {
            if (item.getImageR() != 0) {
                iconView.setImageResource(item.getImageR());
            }
            titleText.setText(item.getTitle());
            descText.setText(item.getDesc());
            timeText.setText(DateUtils.formatConversationTime(item.getTime()));
            unreadView.setUnreadNum(item.getNumMsg());
            itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(item.getJumpUrl())) {
                    SchemeUtil.openUrl(v.getContext(), item.getJumpUrl());
                }
            });
        }
    }
}
