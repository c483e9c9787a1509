/*
 * Binds a DataListBean whose module object is a FollowVIPSelectedGoodsFeedItemModel into a
 * VIPSelectedGoodsFeedView, and runs its countdown through the timer methods inherited from
 * CountdownHolder. setData cancels the model's countdown and restarts it only when both last and
 * nowTime are positive. The callbacks act only on keys equal to the bound model's hashCode. Each
 * tick formats the time and picks default or urgent colors from static settings on
 * WwdzVIPSelectedGoodsViewHolder. The same feed view is exposed as the playable item.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.feed.WwdzVIPSelectedGoodsViewHolder;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowVIPSelectedGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.VIPSelectedGoodsFeedView;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

public class FollowGoodsFeedViewHolder extends CountdownHolder<DataListBean> implements FeedListPlayable {

    @BindView(R.id.vipSelectedGoodsFeedView)
    VIPSelectedGoodsFeedView vipSelectedGoodsFeedView;

    /**
     * Model from the latest bind; its hashCode string is the key the timer callbacks compare
     * against.
     */
    private FollowVIPSelectedGoodsFeedItemModel feedItemModel;

    public FollowGoodsFeedViewHolder(RecyclerArrayAdapter adapter, ViewGroup parent, int layoutId) {
        super(adapter, parent, layoutId);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Factory that inflates item_feed_vip_selected_goods for this holder.
     */
    public static FollowGoodsFeedViewHolder create(RecyclerArrayAdapter adapter, ViewGroup parent) {
        return new FollowGoodsFeedViewHolder(adapter, parent, R.layout.item_feed_vip_selected_goods);
    }

    @Override
    public IFeedListPlayItemView getPlayItemView() {
        return vipSelectedGoodsFeedView;
    }

    /**
     * Builds hh:mm:ss or mm:ss with two-digit parts and adds hours only when the total seconds
     * exceed the shared threshold; zero or less gives an empty string. With a threshold of 3600,
     * 3725000 ms is 3725 s and gives 01:02:05, and 125000 ms gives 02:05.
     */
    public String formatCountdown(long timerMillisecond, boolean isDelayTag) {
        StringBuilder stringBuilder = new StringBuilder();
        if (timerMillisecond <= 0) {
            return "";
        }

        long minute;
        long second;
        long hour;
        int hourWidth = 0;
        long timerSecond = timerMillisecond / 1000;
        long hourDisplayThresholdSeconds = WwdzVIPSelectedGoodsViewHolder.hourDisplayThresholdSeconds;

        hour = timerSecond / 60 / 60;
        minute = timerSecond / 60 % 60;
        second = timerSecond % 60 % 60;

        // Hours add 21dp to the 42dp base width of the time view.
        if (timerSecond > hourDisplayThresholdSeconds) {
            hourWidth = 21;
            if (hour < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hour);
            stringBuilder.append(":");
        }

        //计算出mm
        if (minute > 0) {
            if (minute < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(minute);
            stringBuilder.append(":");
        } else {
            stringBuilder.append("00");
            stringBuilder.append(":");
        }

        //计算出ss
        if (second > 0) {
            if (second < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(second);
            stringBuilder.append("");
        } else {
            stringBuilder.append("00");
            stringBuilder.append("");
        }

        //按显示的时、分、秒段数调整倒计时控件宽度
        int newHourWidth = hourWidth + 42;
        if (vipSelectedGoodsFeedView.tv_count_down_time.getLayoutParams().width != ViewUtil.dpToPx(newHourWidth)) {
            vipSelectedGoodsFeedView.tv_count_down_time.getLayoutParams().width = ViewUtil.dpToPx(newHourWidth);
            vipSelectedGoodsFeedView.tv_count_down_time.requestLayout();
        }

        return stringBuilder.toString();

    }

    @Override
    public void setData(DataListBean data) {
        super.setData(data);
        try {
            // A module object of another type throws ClassCastException here, which the catch
            // below prints.
            feedItemModel = (FollowVIPSelectedGoodsFeedItemModel) data.getModuleDtoObject();
            vipSelectedGoodsFeedView.setData(feedItemModel);
            // Any countdown under this model's key is removed first, so a rebind leaves at most
            // one running. Unless both last and nowTime are positive, the countdown is hidden.
            cancelTimerTask(feedItemModel);
            if (feedItemModel.getLast() > 0 && feedItemModel.getNowTime() > 0) {
                startTimerTask(feedItemModel, false);
            } else {
                vipSelectedGoodsFeedView.hideCountDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the closed text, with the second flag true, only for the bound model's key.
     */
    @Override
    public void onTimerFinish(String key) {
        if (feedItemModel == null) {
            return;
        }
        if (TextUtils.equals(key, feedItemModel.hashCode() + "")) {
            vipSelectedGoodsFeedView.setCountDown("已截拍", true);
        }
    }

    @Override
    public void onTimerTicks(String key, long avertTimeDiff) {
        if (feedItemModel == null) {
            return;
        }
        if (TextUtils.equals(key, feedItemModel.hashCode() + "")) {
            // An empty result, which formatCountdown gives for zero or less, is shown as 00:00.
            String time = formatCountdown(avertTimeDiff, feedItemModel.isDelayTag());
            vipSelectedGoodsFeedView.setCountDown(TextUtils.isEmpty(time) ? "00:00" : time, false);

            try {
                // If either urgent color is empty, the default colors are applied and the urgency
                // check is skipped.
                if (!ValueUtils.isNotEmptyText(WwdzVIPSelectedGoodsViewHolder.urgentBgColor) ||
                        !ValueUtils.isNotEmptyText(WwdzVIPSelectedGoodsViewHolder.urgentTextColor)) {
                    vipSelectedGoodsFeedView.ll_count_down_ing.setBackgroundColor(Color.parseColor(WwdzVIPSelectedGoodsViewHolder.defaultBgColor));
                    vipSelectedGoodsFeedView.tv_count_down_prefix.setTextColor(Color.parseColor(WwdzVIPSelectedGoodsViewHolder.defaultTextColor));
                    vipSelectedGoodsFeedView.tv_count_down_time.setTextColor(Color.parseColor(WwdzVIPSelectedGoodsViewHolder.defaultTextColor));
                    return;
                }

                long delayThresholdSeconds = WwdzVIPSelectedGoodsViewHolder.delayThresholdSeconds;
                // The countdown turns urgent when a positive threshold exceeds the remaining whole
                // seconds or the model is delay-tagged. With a threshold of 60, 45000 ms is 45 s
                // and turns urgent, while 90000 ms stays default unless delay-tagged.
                if ((delayThresholdSeconds > 0 && (avertTimeDiff / 1000) < delayThresholdSeconds) || feedItemModel.isDelayTag()) {
                    vipSelectedGoodsFeedView.ll_count_down_ing.setBackgroundColor(Color.parseColor(WwdzVIPSelectedGoodsViewHolder.urgentBgColor));
                    vipSelectedGoodsFeedView.tv_count_down_prefix.setTextColor(Color.parseColor(WwdzVIPSelectedGoodsViewHolder.urgentTextColor));
                    vipSelectedGoodsFeedView.tv_count_down_time.setTextColor(Color.parseColor(WwdzVIPSelectedGoodsViewHolder.urgentTextColor));
                } else {
                    vipSelectedGoodsFeedView.ll_count_down_ing.setBackgroundColor(Color.parseColor(WwdzVIPSelectedGoodsViewHolder.defaultBgColor));
                    vipSelectedGoodsFeedView.tv_count_down_prefix.setTextColor(Color.parseColor(WwdzVIPSelectedGoodsViewHolder.defaultTextColor));
                    vipSelectedGoodsFeedView.tv_count_down_time.setTextColor(Color.parseColor(WwdzVIPSelectedGoodsViewHolder.defaultTextColor));
                }
            } catch (Exception e) {
                // Color.parseColor throws IllegalArgumentException on a malformed string; it is
                // printed here, and any colors already set stay.
                e.printStackTrace();
            }
        }
    }
}
