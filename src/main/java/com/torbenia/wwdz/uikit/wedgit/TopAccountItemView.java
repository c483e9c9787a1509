package com.torbenia.wwdz.uikit.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.component.UnreadNumTextView;

/**
 * One account of the message center's top row: avatar, title and unread badge (item_top_account).
 */
public class TopAccountItemView extends LinearLayout {
    @BindView(R.id.iv_item_avatar)
    ImageView ivItemAvatar;
    @BindView(R.id.tv_item_unread_num)
    UnreadNumTextView tvItemUnreadNum;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;

    public TopAccountItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_top_account, this);
        ButterKnife.bind(this);
    }
}
