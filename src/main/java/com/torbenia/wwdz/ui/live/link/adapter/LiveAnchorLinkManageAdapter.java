/*
 * Binds each link request model to a list row: avatar, online dot, fan-level badge before the
 * nickname, the apply reason, a 1-based index, a video or audio icon, an elapsed-time line and a
 * status-dependent pair of buttons. Button taps go to the single OnLinkActionListener set through
 * setListener, with the view and the row's model. Each holder starts the base class count-up timer
 * for its model when bound. It rewrites the time text on a tick only when the tick's identity
 * matches the model the holder currently shows.
 */
package com.torbenia.wwdz.ui.live.link.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.format.DurationFormatter;
import com.torbenia.wwdz.ui.live.link.model.LiveAnchorLinkManageModel;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SpecialAvatarView;
import com.torbenia.wwdz.view.base.timer.count.feed.CountUpAdapter;
import com.torbenia.wwdz.view.base.timer.count.feed.CountUpHolder;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.Locale;

public class LiveAnchorLinkManageAdapter extends CountUpAdapter<LiveAnchorLinkManageModel> {

    /**
     * May stay null; every click handler checks it, so taps made before setListener are dropped.
     */
    private OnLinkActionListener listener;

    public LiveAnchorLinkManageAdapter(Context context, @NonNull LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row uses the same holder and layout.
        return new LinkViewHolder(parent);
    }

    /**
     * The status of the tapped row decides which callback fires: status 2 calls onFinishLink,
     * status 1 calls none, and any other status calls onAgree from the action button or onRefuse
     * from the reject button.
     */
    public interface OnLinkActionListener {
        // 结束
        void onFinishLink(View v, LiveAnchorLinkManageModel model);

        // 同意
        void onAgree(View v, LiveAnchorLinkManageModel model);

        // 拒绝
        void onRefuse(View v, LiveAnchorLinkManageModel model);
    }

    public void setListener(
            OnLinkActionListener listener) {
        this.listener = listener;
    }

    private class LinkViewHolder extends CountUpHolder<LiveAnchorLinkManageModel> {

        private SpecialAvatarView avatarView;
        private TextView indexView;
        private View onlineView;
        private TextView nameView;
        private TextView reasonView;
        private ImageView iconView;
        private TextView timeView;

        private TextView rejectButton;
        private TextView actionButton;

        /**
         * Holds the last bound model for onTimerTicks; the click handlers capture the setData
         * parameter instead.
         */
        private LiveAnchorLinkManageModel data;

        public LinkViewHolder(
                ViewGroup root) {
            super(LiveAnchorLinkManageAdapter.this, root, R.layout.live_item_live_anchor_link_manage);
            avatarView = $(R.id.fl_avatar_container);
            indexView = $(R.id.tv_index);
            onlineView = $(R.id.view_online);
            nameView = $(R.id.tv_name);
            reasonView = $(R.id.tv_reason);
            iconView = $(R.id.iv_icon);
            timeView = $(R.id.tv_time);

            rejectButton = $(R.id.tv_reject);
            actionButton = $(R.id.tv_action);

        }

        @Override
        public void setData(LiveAnchorLinkManageModel data) {
            super.setData(data);
            this.data = data;
            // The timer is started for the new model on every bind, before any view is filled.
            startTimerTask(data);

            avatarView.loadAvatar(getContext(), data.getAvatar());
            onlineView.setSelected(data.isOnline());

            // 粉丝等级
            SpanUtils spanUtils = new SpanUtils();
            // The level string goes through parseIntSafe; if no drawable exists for that grade,
            // the nickname is shown without a badge.
            Drawable fansLevelDrawable = FansLevelUtils.getGradeDrawable(ValueUtils.parseIntSafe(data.getLevel()));
            if (fansLevelDrawable != null){
                spanUtils.appendImage(fansLevelDrawable, 2);
                // A 4dp gap separates the badge from the nickname and is added only when a badge
                // exists.
                spanUtils.appendSpace(ViewUtil.dpToPx(4.0F));
            }
            spanUtils.append(data.getNickName());
            nameView.setText(spanUtils.create());

            reasonView.setText("申请原因：" + data.getApplyReason());
            // The index comes from the holder's binding position, so position 0 shows "1".
            indexView.setText(String.valueOf(getBindingAdapterPosition() + 1));
            // Only applyType 1 gets the video icon; any other value, including 0, gets the audio
            // icon.
            if (data.getApplyType() == 1) {
                // 视频
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextRes(getContext(),
                        R.drawable.live_icon_link_video_manage).build(), iconView);
            } else {
                // 语音
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextRes(getContext(),
                        R.drawable.live_icon_link_audio_manage).build(), iconView);
            }

            // Listeners are replaced on every bind, so a recycled row never reports the model it
            // showed before.
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRefuse(v, data);
                    }
                }
            });
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the appearance chosen below; status 1 does nothing here, and its
                    // button is disabled as well.
                    if (data.getStatus() == 2) {
                        // 结束连麦
                        if (listener != null) {
                            listener.onFinishLink(v, data);
                        }
                    } else if (data.getStatus() == 1) {
                        // 等待
                    } else {
                        if (listener != null) {
                            listener.onAgree(v, data);
                        }
                    }
                }
            });

            // An ongoing link hides the reject button and shows an enabled, red-bordered button
            // that ends the link.
            if (data.getStatus() == 2) {
                // 连麦中
                rejectButton.setVisibility(View.GONE);
                actionButton.setText("结束连麦");
                actionButton.setTextColor(Color.parseColor("#CF142B"));
                actionButton.setBackgroundResource(R.drawable.base_shape_ffffff_cf142b_border1dp_r_20);
                actionButton.setEnabled(true);
            } else if (data.getStatus() == 1) {
                // Waiting rows show a disabled orange button, so the empty status 1 branch above
                // is never reached by a tap.
                rejectButton.setVisibility(View.GONE);
                actionButton.setText("等待中");
                actionButton.setTextColor(Color.parseColor("#FFFFFF"));
                actionButton.setBackgroundResource(R.drawable.common_shape_ff9600_r_20);
                actionButton.setEnabled(false);
            } else {
                // Rows in any other status show both buttons. Enabled state, colours and text are
                // all set again here, because a recycled holder may still carry the waiting or
                // linking look.
                rejectButton.setVisibility(View.VISIBLE);
                rejectButton.setText("拒接");
                actionButton.setEnabled(true);
                actionButton.setTextColor(Color.parseColor("#FFFFFF"));
                actionButton.setBackgroundResource(R.drawable.live_shape_ffffff_cf142b_r_20);
                // A non-empty applyTypeValue from the model overrides the default label; otherwise
                // applyType 1 shows the video label and every other type shows the voice label.
                if (data.getApplyType() == 1) {
                    if (ValueUtils.isStringNotEmpty(data.getApplyTypeValue())) {
                        actionButton.setText(data.getApplyTypeValue());
                    } else {
                        actionButton.setText("视频");
                    }
                } else {
                    if (ValueUtils.isStringNotEmpty(data.getApplyTypeValue())) {
                        actionButton.setText(data.getApplyTypeValue());
                    } else {
                        actionButton.setText("语音");
                    }
                }
            }
        }

        @Override
        public void onTimerTicks(String identity, long diff) {
            // Ticks carry an identity; a holder rebound to another row ignores ticks for its
            // previous model.
            if (data != null && data.isSameCountModel(identity)) {
                // diff is integer-divided by 1000 before formatting, so a diff of 65999 is passed
                // as 65.
                String timeDes = DurationFormatter.format(diff / 1000);
                // Status is read on each tick, so a change in the model switches the text form at
                // the next tick. The online flag in the waiting text is read at tick time too.
                if (data.getStatus() == 2) {
                    // 连麦中
                    timeView.setText(String.format(Locale.getDefault(), "连麦中：已连麦 %1$s", timeDes));
                } else {
                    timeView.setText(String.format(Locale.getDefault(), "%1$s：已等待 %2$s", data.isOnline() ? "在线" : "离线",
                            timeDes));
                }
            }
        }
    }
}
