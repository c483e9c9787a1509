package com.torbenia.wwdz.uikit.wedgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.component.LivingStatusView;
import com.torbenia.wwdz.uikit.component.UnreadNumTextView;
import com.torbenia.wwdz.uikit.model.IConversationInfo;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;

/**
 * 会话列表中的单个会话视图
 */
public class ConversationItemView extends TrackLinearLayout {


    /**
     * Unread badge top margins in pixels; muted rows place the badge lower.
     */
    private final int normalMarginTop = ViewUtil.dpToPx(10.0F);
    private final int muteMarginTop = ViewUtil.dpToPx(14.0F);

    /**
     * Filled by ButterKnife.bind in initView; null until then.
     */
    @BindView(R.id.item_container)
    RelativeLayout itemContainer;
    @BindView(R.id.item_view_line)
    View itemViewLine;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.iv_item_avatar)
    ImageView ivItemAvatar;
    @BindView(R.id.tv_item_last_msg_content)
    TextView tvItemLastMsgContent;
    @BindView(R.id.tv_item_last_msg_time)
    TextView tvItemLastMsgTime;
    @BindView(R.id.tv_buy_times)
    TextView tvBuyTimes;
    @BindView(R.id.item_background)
    ViewGroup itemBackground;
    @BindView(R.id.tv_item_unread_num)
    UnreadNumTextView tvItemUnreadNum;

    @BindView(R.id.living_status_view)
    LivingStatusView livingStatusView;

    private IConversationInfo conversationInfo;

    /**
     * There is no Context-only constructor, so code creating this view must pass an AttributeSet,
     * possibly null.
     */
    public ConversationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ConversationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation must come before binding, or the annotated fields stay unresolved.
        inflate(getContext(), R.layout.uikit_conversation_item, this);
        ButterKnife.bind(this);
    }

    public void setLineVisible(boolean visible) {
        try {
            itemViewLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TextView getBuyTimesView() {
        return tvBuyTimes;
    }


    public ImageView getItemAvatarIv() {
        return ivItemAvatar;
    }


    public RelativeLayout getItemContainer() {
        return itemContainer;
    }


    public TextView getItemLastMsgContentTv() {
        return tvItemLastMsgContent;
    }


    public TextView getItemLastMsgTimeTv() {
        return tvItemLastMsgTime;
    }


    public TextView getItemTitleTv() {
        return tvItemTitle;
    }


    public UnreadNumTextView getItemUnreadNumTv() {
        return tvItemUnreadNum;
    }


    public View getItemViewLine() {
        return itemViewLine;
    }


    public LivingStatusView getLivingStatusView() {
        return livingStatusView;
    }

    @Override
    public TrackViewData makeTrackData(View target, boolean isTrackEventTag) {
        TrackViewData trackViewData = new TrackViewData();
        if (conversationInfo != null) {
            trackViewData.setImage(conversationInfo.getItemAvatar());
            trackViewData.setButtonName(conversationInfo.getItemTitle());
            trackViewData.setJumpUrl(conversationInfo.getItemJumpUrl());
        }
        return trackViewData;
    }

    @SuppressLint("SetTextI18n")
    public void setData(IConversationInfo imPreviewModel) {
        // A null model leaves the previously shown conversation in place.
        if (imPreviewModel == null) {
            return;
        }
        try {
            // Stored first, so tracking data matches the newest model even if a later step throws.
            conversationInfo = imPreviewModel;

            if (imPreviewModel.getIsTop()) {
                itemBackground.setBackgroundColor(ViewUtil.getColorById(R.color.uikitTopBackground));
            } else {
                itemBackground.setBackgroundColor(ViewUtil.getColorById(R.color.white));
            }

            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imPreviewModel.getItemAvatar());
            requestBuilder.setPlaceholderRes(R.drawable.uikit_head_default);
            requestBuilder.setDontAnimate(true);
            // The avatar bypasses the in-memory cache on every bind.
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), ivItemAvatar);

            tvItemTitle.setText(imPreviewModel.getItemTitle());

            final IConversationInfo it = imPreviewModel;
            // Last-message text and time are set only inside this callback, so they keep their
            // earlier values until it fires.
            imPreviewModel.getItemUnreadNumAsync(new DataCallback() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // On error the badge shows zero and the content gets no count prefix.
                    tvItemUnreadNum.setUnreadNum(0);
                    tvItemUnreadNum.setShowNumber(!it.isItemMute());
                    tvItemLastMsgContent.setText(it.getItemLastMsgContent());
                    tvItemLastMsgTime.setText(it.getItemLastMsgTime());
                }

                @Override
                public void onSuccess(Object result) {
                    // The result must be a non-null Integer; anything else throws here and is
                    // caught nowhere in this callback.
                    tvItemUnreadNum.setUnreadNum((Integer) result);
                    tvItemUnreadNum.setShowNumber(!it.isItemMute());
                    // Prefix only for muted rows with unread messages: 1 gives none, 5 gives
                    // "[5条]", 1200 gives "[999+条]". Muted rows also hide the badge number.
                    String amount = (it.isItemMute() && (int) result > 0)
                            ? ((int) result > 999
                            ? "[999+条]"
                            : ((int) result > 1
                            ? ("[" + result + "条]")
                            : ""))
                            : "";
                    tvItemLastMsgContent.setText(amount + imPreviewModel.getItemLastMsgContent());
                    tvItemLastMsgTime.setText(imPreviewModel.getItemLastMsgTime());
                }
            });

            // The cast requires the badge's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvItemUnreadNum.getLayoutParams();
            if (imPreviewModel.isItemMute()) {
                params.topMargin = muteMarginTop;
            } else {
                params.topMargin = normalMarginTop;
            }
            tvItemUnreadNum.setLayoutParams(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
