/*
 * Binds task rows in a countdown-aware list. Each row shows an icon, a title, a description and an
 * action button whose look follows the button's style type. Timer ticks from the CountdownAdapter
 * base relabel and disable the button until the finish callback restores it. Rows are matched to
 * timers by the decimal string of the task's hashCode. A partial update with the payload
 * "part_update_sign_countdown" rewrites only the button text. A click opens the button's jump URL
 * when present; otherwise it posts an EventBus message chosen by bizType.
 */
package com.torbenia.wwdz.ui.live.fans.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.fans.model.LiveFansTask;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

import java.util.List;

public class LiveIntimateDoTaskAdapter extends CountdownAdapter<LiveFansTask> {

    public LiveIntimateDoTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoTaskHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof DoTaskHolder && ValueUtils.isNotEmptyCollection(payloads)) {
            // Only the first payload is examined; any other payload leaves the row as the super
            // call bound it.
            if (TextUtils.equals(payloads.get(0).toString(), "part_update_sign_countdown")) {
                // Positions count header views too, so only those inside the data range map to an
                // item. For example, with 1 header and 5 items, positions 1..5 map to data indices
                // 0..4, and position 0 and footer positions are skipped.
                if (position >= headers.size() && position < getItemCount() - footers.size()) {
                    ((DoTaskHolder) holder).showCountdown(getAllData().get(position - headers.size()));
                }
            }
        }
    }

    class DoTaskHolder extends CountdownHolder<LiveFansTask> {
        private final ImageView icon;
        private final TextView title;
        private final TextView desc;
        private final TextView button;
        /**
         * Item from the last bind. Timer callbacks whose id differs from this item's hashCode
         * string are ignored, so a recycled holder reacts only to its current item's countdown.
         */
        private LiveFansTask task;

        public DoTaskHolder(ViewGroup parent) {
            super(LiveIntimateDoTaskAdapter.this, parent, 2131493741);
            icon = $(R.id.iv_right);
            title = $(R.id.tv_title);
            desc = $(R.id.tv_desc);
            button = $(R.id.tv_task);
        }

        private void notifyLiveRoom() {
            EventBusUtils.postEvent(new EventMessage<>(8046));
        }

        private void sendSignPanelEvent(boolean isOpenPanel) {
            EventBusUtils.postEvent(new EventMessage<>(3012, isOpenPanel));
        }

        private void sendFansEvent() {
            EventBusUtils.postEvent(new EventMessage<>(3010));
        }

        /**
         * Posts the general fans event first and then the separate follow event, so listeners see
         * them in that order.
         */
        private void sendFollowUpEvent() {
            sendFansEvent();
            EventBusUtils.postEvent(new EventMessage<>(3011));
        }

        private void sendRankEvent() {
            EventBusUtils.postEvent(new EventMessage<>(2007));
        }

        @Override
        public void onTimerFinish(String taskId) {
            if (task == null) {
                return;
            }
            if (!TextUtils.equals(taskId, task.hashCode() + "")) {
                return;
            }
            if (task.getButton() == null) {
                return;
            }
            // When the countdown ends, the button gets its configured label back and becomes
            // tappable again.
            button.setText(task.getButton().getName());
            button.setEnabled(true);
        }

        @Override
        public void onTimerTicks(String taskId, long millisUntilFinished) {
            if (task == null) {
                return;
            }
            if (!TextUtils.equals(taskId, task.hashCode() + "")) {
                return;
            }
            // Ticks arrive in milliseconds and are formatted as whole seconds (65,500 ms becomes
            // 65). An empty formatted result falls back to "00:00".
            String time = WwdzDateUtils.formatClockHms(millisUntilFinished / 1000);
            if (TextUtils.isEmpty(time)) {
                time = "00:00";
            }
            button.setText(time);
            // The button stays disabled while counting down, so the task can't be tapped early.
            button.setEnabled(false);
        }

        public void showCountdown(LiveFansTask item) {
            if (item == null) {
                return;
            }
            // Used only by the payload path. It changes the text alone and keeps the enabled
            // state, style and click listener from the last full bind.
            button.setText(item.getCountdownTimeStr());
        }

        @Override
        public void setData(LiveFansTask item) {
            super.setData(item);
            task = item;
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getTaskIcon());
            // The icon bypasses the memory cache, so each bind reloads it instead of reusing an
            // in-memory image.
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), icon);
            title.setText(item.getTaskTile());
            desc.setText(item.getTaskDesc());

            TrackViewData exposeData = new TrackViewData();
            exposeData.setButtonName(item.getTaskTile());
            exposeData.setTitle("粉丝亲密度");
            // Exposure is reported each time the row is bound, with the task title as the button
            // name.
            TrackUtil.get().report().uploadElementShow(itemView, exposeData);

            // Rows without a button config hide the button and stop here, after icon, title and
            // description are already set.
            if (item.getButton() == null) {
                button.setVisibility(View.GONE);
                return;
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time because the listener reads the item's button
                    // when clicked, not when bound.
                    if (item.getButton() == null) {
                        return;
                    }

                    // A click is tracked only when the button has a name; navigation below happens
                    // either way.
                    if (ValueUtils.isNotEmptyText(item.getButton().getName())) {
                        TrackViewData clickData = new TrackViewData();
                        clickData.setContent(item.getTaskTile());
                        clickData.setButtonName(item.getButton().getName());
                        clickData.setTitle("粉丝亲密度");
                        TrackUtil.get().report().uploadElementClick(button, clickData);
                    }

                    // A non-empty jump URL takes priority and ends the click; bizType is consulted
                    // only when there is no URL.
                    if (ValueUtils.isNotEmptyText(item.getButton().getJumpUrl())) {
                        SchemeUtil.openUrl(getContext(), item.getButton().getJumpUrl());
                        return;
                    }

                    // Values 1, 6, 2 and 3 go to notifyLiveRoom, the sign-panel event (carrying
                    // the button's open flag), the follow-up pair and the rank event; any other
                    // value posts the plain fans event.
                    switch (item.getBizType()) {
                        case 1:
                            notifyLiveRoom();
                            break;
                        case 6:
                            sendSignPanelEvent(item.getButton().isOpenSignPanel());
                            break;
                        case 2:
                            sendFollowUpEvent();
                            break;
                        case 3:
                            sendRankEvent();
                            break;
                        default:
                            sendFansEvent();
                            break;
                    }
                }
            });

            // Visibility is reset here because a recycled holder may have been hidden by an
            // earlier bind.
            button.setVisibility(View.VISIBLE);
            button.setText(item.getButton().getName());
            // Styles 1 and 3 render the same enabled filled button. Style 2 is a disabled grey
            // label with no background, and any other value hides the button.
            if (item.getButton().getStyleType() == 1) {
                button.setBackgroundResource(2131231245);
                button.setTextColor(Color.parseColor("#FFFFFF"));
                button.setEnabled(true);
            } else if (item.getButton().getStyleType() == 2) {
                button.setBackground(null);
                button.setTextColor(Color.parseColor("#989CA8"));
                button.setEnabled(false);
            } else if (item.getButton().getStyleType() == 3) {
                button.setBackgroundResource(2131231245);
                button.setTextColor(Color.parseColor("#FFFFFF"));
                button.setEnabled(true);
            } else {
                button.setVisibility(View.GONE);
            }
        }

    }
}
