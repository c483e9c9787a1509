/*
 * Lists official session entries backed by SessionInfo. Each row has a blurred avatar, a name with
 * a trailing arrow, an unread marker, a summary line and a relative time. Swiping is switched off
 * on every row. A tap first reports a click to the tracker and then hands the SessionInfo to the
 * SessionCallback set on the adapter. Because the holder is an inner class, it reads that callback
 * at tap time, so a callback set after rows are bound still takes effect.
 */
package com.torbenia.wwdz.ui.im.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.uikit.component.UnreadNumTextView;
import com.torbenia.wwdz.uikit.modules.session.listener.SessionCallback;
import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;
import com.torbenia.wwdz.uikit.utils.DateUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SwipeMenuLayout;

/** 官方活动会话列表
 */
public class OfficialSessionListAdapter extends BaseRecyclerArrayAdapter<SessionInfo> {

    public OfficialSessionListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<SessionInfo> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SessionHolder(parent);
    }

    /**
     * Optional; while it is null, taps are only reported to the tracker and trigger nothing else.
     */
    private SessionCallback itemClickListener;

    public void setItemClickListener(SessionCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    private class SessionHolder extends BaseViewHolder<SessionInfo> {

        private final ImageView avatarImage;
        private final TextView nameText;
        private final TextView summaryText;
        private final TextView timeText;
        private final RelativeLayout itemContainer;
        private final UnreadNumTextView unreadView;
        private final SwipeMenuLayout swipeLayout;
        /**
         * Base offset for the unread marker: a muted session pulls it up and left by one padding,
         * an unmuted one by two.
         */
        private final int padding = ViewUtil.dpToPx(5.0F);

        SessionHolder(ViewGroup parent) {
            super(parent, R.layout.wwdz_layout_item_session_official);

            swipeLayout = $(R.id.swipe_layout);
            itemContainer = $(R.id.session_item_container);
            avatarImage = $(R.id.avatar_image);
            unreadView = $(R.id.unread_view);
            nameText = $(R.id.name_text);
            summaryText = $(R.id.summary_text);
            timeText = $(R.id.time_text);

        }

        @SuppressLint("SetTextI18n")
        private void updateSummary(boolean mute, int unreadNum, String summary, long timeMillis) {
            // Muted sessions keep the unread marker but hide its number; the count moves into the
            // summary text instead.
            unreadView.setUnreadNum(unreadNum);
            unreadView.setShowNumber(!mute);
            // The cast requires the unread view's parent to be a RelativeLayout, as it is in this
            // row layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) unreadView.getLayoutParams();
            if (mute) {
                layoutParams.leftMargin = -padding;
                layoutParams.topMargin = -padding;
            } else {
                layoutParams.leftMargin = -2 * padding;
                layoutParams.topMargin = -2 * padding;
            }
            unreadView.setLayoutParams(layoutParams);

            String summaryString = "";
            // Prefix rules for muted sessions: 5 unread gives "[5条]" before the summary, 1200
            // gives "[999+条]", and exactly 1 gives no prefix. Unmuted sessions never get a prefix.
            if (mute && unreadNum > 0) {
                if (unreadNum > 999) {
                    summaryString = "[999+条]";
                } else if(unreadNum>1){
                    summaryString = "[" + unreadNum + "条]";
                }
            }

            summaryText.setText(summaryString + summary);
            timeText.setText(DateUtils.formatRelativeTime(timeMillis));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(final SessionInfo item) {
            try {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(avatarImage.getContext(), item.getSessionAvatar());
                builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                builder.setPlaceholderRes(R.drawable.wwdz_ic_avatar_official);
                // The avatar is blurred by 4 dp and skips the memory cache, with the official
                // avatar drawable as its placeholder.
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), avatarImage);

                nameText.setText(item.getSessionName());
                ViewUtil.setEndDrawableRes(nameText, R.mipmap.night_ic_arrow_right_gray);
                updateSummary(item.isMute(), item.getUnreadNum(), item.getLastMessageContent(), item.getLastMessageTimeMillis());

                // Disabled on every bind so that no recycled row can be swiped open.
                swipeLayout.setSwipeEnable(false);
                itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tracking is best-effort: any exception is swallowed, so the session
                        // callback below still runs.
                        try {
                            TrackViewData trackViewData = new TrackViewData();
                            trackViewData.setImage(item.getSessionAvatar());
                            trackViewData.setJumpUrl(item.getJumpUrl());
                            trackViewData.setButtonName(item.getSessionName());
                            TrackUtil.get().report().uploadElementClick(itemView, trackViewData);
                        } catch (Exception e) {
                        }

                        if (itemClickListener != null) {
                            itemClickListener.onSessionClicked(item);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
