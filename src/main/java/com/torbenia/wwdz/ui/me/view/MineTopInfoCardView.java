package com.torbenia.wwdz.ui.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.activity.ChatManagerActivity;
import com.torbenia.wwdz.ui.me.activity.PersonalInfoActivity;
import com.torbenia.wwdz.ui.me.model.MineIndexModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MessageUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;
import com.torbenia.wwdz.view.base.user.UserLevelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Top card of the mine header: avatar, nick, user level with progress to the next level, the shop
 * scores, the account switch button, the message entry and the row of counters (resource type 1).
 * Fields are bound by MineTopInfoCardViewBinder, which also sends the clicks to onViewClicked.
 */
public class MineTopInfoCardView extends LinearLayout {
    DecorateUserAvatarView iv_mine_avatar;
    TextView tv_mine_nick;
    UserLevelView v_mine_level_icon;
    ProgressBar pb_mine_level_progress;
    TextView tv_mine_level_tips;
    LinearLayout ll_switch_button;
    TextView tv_switch_tips;
    RecyclerView rv_header_top_data_list;
    MineTopScoresView v_top_scores_view;
    ConstraintLayout topContainerMessage;
    TextView tvBottomMessageUnread;
    ImageView ivBottomMessageUnread;

    private MineIndexModel mineIndexModel;
    private MineHeaderView.SwitchListener switchListener;
    private final TopDataAdapter topDataAdapter = new TopDataAdapter();

    public MineTopInfoCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MineTopInfoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MineTopInfoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_mine_top_info, this);
        ButterKnife.bind(this);
        rv_header_top_data_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_header_top_data_list.setAdapter(topDataAdapter);
        topContainerMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                ChatManagerActivity.goChatManager();
            }
        });
        ll_switch_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchClicked();
            }
        });
        updateUnreadCount();
    }

    /**
     * Fills the card from the mine index. The listener is kept for the switch button.
     */
    public void bindMineInfo(MineIndexModel model, MineHeaderView.SwitchListener listener) {
        this.mineIndexModel = model;
        this.switchListener = listener;
        if (model == null) {
            return;
        }
        MineIndexModel.AvatarInfoBean avatarInfo = model.getAvatarInfo();
        String avatar = avatarInfo != null && ValueUtils.isNotEmptyText(avatarInfo.getAvatar()) ? avatarInfo.getAvatar() : model.getAvatar();
        iv_mine_avatar.setAvatarUrl(avatar)
                .setDecorateUrl(model.getAvatarFrame())
                .setIconUrl(avatarInfo == null ? null : avatarInfo.getIcon())
                .load(getContext());
        tv_mine_nick.setText(model.getUnick());
        v_mine_level_icon.setLevel(model.getUserLevel());

        // Progress is the user score against the score of the next level; without a next level
        // the bar is full.
        int next = model.getNextLevelScore();
        pb_mine_level_progress.setMax(100);
        pb_mine_level_progress.setProgress(next > 0 ? Math.min(100, model.getUserScore() * 100 / next) : 100);
        String tips = ValueUtils.isNotEmptyText(model.getNextLevelName()) ? model.getNextLevelName() : model.getLevelName();
        tv_mine_level_tips.setText(tips);
        ViewUtils.setVisible(tv_mine_level_tips, ValueUtils.isNotEmptyText(tips));

        v_top_scores_view.setScores(model);

        // Switch states 2 and 5 (the two states with a switch guide) and users with a
        // customer-service account get the switch button.
        boolean canSwitch = model.isHasServiceAccount() || model.getSwitchState() == 2 || model.getSwitchState() == 5;
        ViewUtils.setVisible(ll_switch_button, canSwitch);
        updateUnreadCount();
    }

    /**
     * The counters row (resource type 1).
     */
    public void setTopDataResources(MineIndexModel.ResourcesBean resource) {
        if (resource == null) {
            return;
        }
        if (resource.getSpanCount() > 0) {
            ((GridLayoutManager) rv_header_top_data_list.getLayoutManager()).setSpanCount(resource.getSpanCount());
        }
        topDataAdapter.setItems(resource.getContents());
    }

    /**
     * The mine tab is shown again: the unread count may have changed meanwhile.
     */
    public void onPageShow() {
        updateUnreadCount();
    }

    private void onSwitchClicked() {
        if (ClickFilter.isQuickClick() || switchListener == null || mineIndexModel == null) {
            return;
        }
        if (mineIndexModel.isHasServiceAccount()) {
            switchListener.onReset();
        } else {
            switchListener.onSwitch(mineIndexModel.getSwitchState());
        }
    }

    void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_mine_avatar || id == R.id.tv_mine_nick) {
            PersonalInfoActivity.goPersonalInfoActivity();
        } else if (id == R.id.v_mine_level_icon || id == R.id.pb_mine_level_progress || id == R.id.tv_mine_level_tips) {
            if (mineIndexModel != null && ValueUtils.isNotEmptyText(mineIndexModel.getMemberCenterUrl())) {
                SchemeUtil.openUrl(getContext(), mineIndexModel.getMemberCenterUrl());
            }
        } else if (id == R.id.v_top_scores_view) {
            if (mineIndexModel != null && ValueUtils.isNotEmptyText(mineIndexModel.getCreditScore().getJumpUrl())) {
                SchemeUtil.openUrl(getContext(), mineIndexModel.getCreditScore().getJumpUrl());
            }
        }
    }

    /**
     * Above 99 only the dot shows, 1 to 99 the number, otherwise neither.
     */
    private void updateUnreadCount() {
        int unreadCount = MessageUtil.getBadgeCount();
        if (unreadCount > 99) {
            ViewUtils.setVisible(ivBottomMessageUnread, true);
            ViewUtils.setVisible(tvBottomMessageUnread, false);
        } else if (unreadCount > 0) {
            tvBottomMessageUnread.setText(String.valueOf(unreadCount));
            ViewUtils.setVisible(ivBottomMessageUnread, false);
            ViewUtils.setVisible(tvBottomMessageUnread, true);
        } else {
            ViewUtils.setVisible(ivBottomMessageUnread, false);
            ViewUtils.setVisible(tvBottomMessageUnread, false);
        }
    }

    /**
     * One cell per counter: the number over its title. A tap opens the content's jump url.
     */
    private static class TopDataAdapter extends RecyclerView.Adapter<TopDataAdapter.Holder> {
        private final List<MineIndexModel.ResourcesBean.ContentBean> items = new ArrayList<>();

        void setItems(List<MineIndexModel.ResourcesBean.ContentBean> contents) {
            items.clear();
            if (contents != null) {
                items.addAll(contents);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView num = new TextView(parent.getContext());
            num.setGravity(Gravity.CENTER);
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER);
            cell.addView(num);
            cell.addView(title);
            return new Holder(cell, num, title);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MineIndexModel.ResourcesBean.ContentBean item = items.get(position);
            String num = ValueUtils.isNotEmptyText(item.getActualNum()) ? item.getActualNum() : item.getNum();
            holder.num.setText(TextUtils.isEmpty(num) ? "0" : num);
            holder.title.setText(item.getTitle());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackUtil.get().report().uploadElementClick(v, item.getTitle(), item.getAgentTraceInfo_());
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(item.getJumpUrl())) {
                        SchemeUtil.openUrl(v.getContext(), item.getJumpUrl());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView num;
            final TextView title;

            Holder(View itemView, TextView num, TextView title) {
                super(itemView);
                this.num = num;
                this.title = title;
            }
        }
    }
}
