/*
 * Renders one section's horizontal row of appraiser cards. A single section-wide liveStatus styles
 * every card: 0 shows the queue size and an enter-live button, 1 shows a start time and a reserve
 * or reserved button, and 2 hides the info row and links to the appraiser's web page. In status 1,
 * an unreserved card's button calls LiveService.setLiveRemind. On a success response it marks the
 * model as reserved and restyles the button in place, without a rebind. receiveEvent applies the
 * same reserved styling when an EventMessage with code 8025 carries the holder's room id as a
 * String.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.model.CommunityAppriserModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseAppriserItemAdapter extends RecyclerView.Adapter<ChooseAppriserItemAdapter.AppriserViewHolder> {
    private final Context context;
    private List<CommunityAppriserModel> models;
    /**
     * Shared by all holders and read at bind time, so setLiveStatus must run before setData
     * triggers notifyDataSetChanged. Defaults to 0.
     */
    private int liveStatus = 0;

    public ChooseAppriserItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull AppriserViewHolder holder, int position) {
        // models is non-null whenever this is called, since getItemCount returns 0 while it is
        // null.
        holder.bind(models.get(position));
    }

    @NonNull
    @Override
    public AppriserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_appriser_child_layout, parent, false);
        return new AppriserViewHolder(view);
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * A null or empty list returns early, keeping the previous cards and skipping notify.
     * Otherwise the entries are copied into a list the adapter owns, so later changes to the
     * caller's list do not reach the rows.
     */
    public void setData(List<CommunityAppriserModel> models) {
        if (models == null || models.size() <= 0) {
            return;
        }
        if (this.models == null) {
            this.models = new ArrayList<>();
        }
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public class AppriserViewHolder extends RecyclerView.ViewHolder {

        private final ImageView avatarView;
        private final TextView nickView;
        private final TextView labelView;
        private final TextView actionButton;
        private final TextView timeView;
        private final TextView waitNumView;
        private final TextView timeLabel;
        private final LinearLayout infoLayout;
        private final ImageView statusIcon;
        /**
         * The model from the last bind. receiveEvent reads it to match room ids and to set the
         * reserved flag.
         */
        private CommunityAppriserModel appriser;

        public AppriserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            labelView = itemView.findViewById(R.id.tv_choose_label);
            nickView = itemView.findViewById(R.id.tv_nick);
            timeLabel = itemView.findViewById(R.id.tv_time_label);
            timeView = itemView.findViewById(R.id.tv_time);
            actionButton = itemView.findViewById(R.id.tv_create_live);
            waitNumView = itemView.findViewById(R.id.tv_choose_count);
            infoLayout = itemView.findViewById(R.id.ll_time);
            statusIcon = itemView.findViewById(R.id.iv_live_animation);
        }

        public void bind(CommunityAppriserModel model) {
            String avatar = model.getAnchorHeadImg();
            this.appriser = model;
            // There is no else branch, so with an empty avatar URL the view keeps whatever image
            // it already shows.
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, avatar);
                builder.setPlaceholderRes(2131624298);
                builder.setDontAnimate(true);
                ImageLoader.load(builder.build(), avatarView);
            }
            nickView.setText(model.getAnchorNick());
            labelView.setText(model.getLiveLabel());
            // A liveStatus outside 0 to 2 matches no case, leaving the text, colours and listeners
            // from the holder's last bind.
            switch (liveStatus) {
                case 0: // 鉴别中
                    statusIcon.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.VISIBLE);
                    // timeView's visibility is not set in this case, so it keeps the state from
                    // the holder's last bind.
                    waitNumView.setText(String.valueOf(model.getWaitNum()));
                    timeLabel.setText("排队人数: ");
                    actionButton.setText("进入直播");
                    actionButton.setTextColor(Color.WHITE);
                    actionButton.setBackground(context.getResources().getDrawable(2131230962));
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openLiveRoom(context, String.valueOf(model.getRoomId()));
                        }
                    });
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openLiveRoom(context, String.valueOf(model.getRoomId()));
                        }
                    });
                    break;
                case 1: // 预约
                    statusIcon.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);
                    timeLabel.setText("开播时间");
                    timeView.setVisibility(View.VISIBLE);
                    // The estimated time is passed to formatTimestamp unchanged and shown as
                    // month-day and 24-hour time.
                    long time = model.getEstimatedTime();
                    timeView.setText(WwdzDateUtils.formatTimestamp(time, "MM-dd HH:mm"));
                    // White is set first for both branches; the reserved branch then overrides it
                    // with grey.
                    actionButton.setTextColor(Color.WHITE);
                    if (model.isAppointmentLive()) {
                        actionButton.setText("已预约");
                        actionButton.setTextColor(Color.parseColor("#B4B4B4"));
                        actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_242424_solid_20));
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WWDZRouterJump.toLivePreview(context, String.valueOf(model.getRoomId()), 9002);
                            }
                        });
                    } else {
                        actionButton.setText("预约");
                        actionButton.setTextColor(Color.WHITE);
                        actionButton.setBackground(context.getResources().getDrawable(2131230962));
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Rechecked at click time because the success callback sets
                                    // the reserved flag without replacing this listener. A tap
                                    // after success, or after a matching receiveEvent, therefore
                                    // opens the preview instead of sending another request.
                                    if (model.isAppointmentLive()) {
                                        WWDZRouterJump.toLivePreview(context, String.valueOf(model.getRoomId()), 9002);
                                    } else {
                                        Map<String, Object> param = new HashMap<>();
                                        // The room id is sent in its raw type, while the
                                        // navigation calls here convert it to a String.
                                        param.put("roomId", model.getRoomId());
                                        WwdzNet.getInstance()
                                                .createService(LiveService.class)
                                                .setLiveRemind(param)
                                                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                                                    @Override
                                                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                                                        // Success requires code 1001 and data true. Any
                                                        // other result leaves the reserve button unchanged
                                                        // and shows no message.
                                                        if (response.getCode() == 1001 && response.getData()) {
                                                            ToastUtil.showToastMessage("设置提醒成功");
                                                            // The model is changed in place, so a later rebind
                                                            // of this card also draws it as reserved.
                                                            model.setAppointmentLive(true);
                                                            actionButton.setText("已预约");
                                                            actionButton.setTextColor(Color.parseColor("#B4B4B4"));
                                                            actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_242424_solid_20));
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                                                        // The failure path shows a toast only when the
                                                        // response carries a non-empty message; otherwise it
                                                        // stays silent.
                                                        if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                                                            ToastUtil.showToastMessage(response.getMessage());
                                                        }
                                                    }
                                                });
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                    // Taps that ClickFilter.isFastClick reports as too quick are dropped before
                    // opening the preview.
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isFastClick()) {
                                return;
                            }
                            WWDZRouterJump.toLivePreview(context, String.valueOf(model.getRoomId()), 9002);
                        }
                    });
                    break;
                case 2:
                    statusIcon.setVisibility(View.GONE);
                    // Both the info layout and the time are hidden here, since this status shows
                    // neither a queue nor a start time.
                    infoLayout.setVisibility(View.GONE);
                    timeView.setVisibility(View.GONE);
                    actionButton.setText("查看主页");
                    actionButton.setTextColor(Color.parseColor("#EA3131"));
                    actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_red_line_20));
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isFastClick()) {
                                return;
                            }
                            WWDZRouterJump.toWebH5(context, WebUrls.getAppraiserUrl(model.getUserId() + ""));
                        }
                    });
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isFastClick()) {
                                return;
                            }
                            WWDZRouterJump.toWebH5(context, WebUrls.getAppraiserUrl(model.getUserId() + ""));
                        }
                    });
                    break;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void receiveEvent(EventMessage eventMessage) {
            // Only code 8025 is handled, and its data is cast to String. TextUtils.equals returns
            // false for a null payload, so a null payload matches no card.
            if (eventMessage.getCode() == 8025) {
                String roomIds = (String) eventMessage.getData();
                if (TextUtils.equals(roomIds, String.valueOf(appriser.getRoomId()))) {
                    // Mirrors the success callback's styling and sets the model flag, so both the
                    // click listener's recheck and later rebinds see the card as reserved.
                    appriser.setAppointmentLive(true);
                    actionButton.setText("已预约");
                    actionButton.setTextColor(Color.parseColor("#B4B4B4"));
                    actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_242424_solid_20));
                }
            }
        }
    }
}
