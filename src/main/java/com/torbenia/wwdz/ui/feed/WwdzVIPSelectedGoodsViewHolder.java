/*
 * Drives a goods card in the VIP-selected feed that can show a countdown. setData swaps in the new
 * model after cancelling the old model's timer, routes click and long-click through this holder,
 * fills the card, and starts a CountdownHolder timer when last and nowTime are both positive. Each
 * tick formats the time left, picks urgent or default colours, and asks the
 * CountdownRequestListener to refresh at most once per model. The thresholds and colour strings
 * are static, so a change to one affects every card.
 */
package com.torbenia.wwdz.ui.feed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemClickListener;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemLongClickListener;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.VIPSelectedGoodsFeedView;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;
import com.torbenia.wwdz.R;

public class WwdzVIPSelectedGoodsViewHolder extends CountdownHolder<VIPSelectedFeedBaseModel> implements FeedListPlayable {
    @BindView(R.id.vip_selected_goods_feed_view)
    VIPSelectedGoodsFeedView vipSelectedGoodsFeedView;
    
    /**
     * The model shown right now; it is null until the first goods detail arrives, and its hashCode
     * string is the timer id that both timer callbacks match against.
     */
    private VIPSelectedGoodsFeedItemModel goodsModel;
    
    /** 距离结束时间等于此值秒时，请求接口刷新倒计时 */
    public static long requestThresholdSeconds = 3;

    /** 距离结束时间小于此值秒时，倒计时使用醒目颜色 */
    public static long delayThresholdSeconds = 180;

    /** 时间样式调整阈值，秒（剩余时间超过此值时展示小时） */
    public static long hourDisplayThresholdSeconds = 1800;

    public static long fallbackThresholdSeconds = 3;

    /** 倒计时正常的时候的背景色 */
    public static String defaultBgColor = "#80000000";
    /** 倒计时小于 delayThresholdSeconds 或延时时的背景色 */
    public static String urgentBgColor = "#D9CF142B";

    /** 倒计时正常的时候的颜色 */
    public static String defaultTextColor = "#FFFFFF";

    /** 倒计时小于 delayThresholdSeconds 或延时时的颜色 */
    public static String urgentTextColor = "#FFFFFF";

    /**
     * Receives the data-set position when the card reports feedback; when it is null, feedback is
     * dropped.
     */
    private ItemClickListener feedbackListener;
    private ItemLongClickListener longClickListener;
    /**
     * Called when a model's countdown reaches requestThresholdSeconds; when it is null, no refresh
     * is requested.
     */
    private CountdownRequestListener countdownListener;

    public WwdzVIPSelectedGoodsViewHolder(RecyclerArrayAdapter adapter, ViewGroup parent, int res) {
        super(adapter, parent, res);
        ButterKnife.bind(this, itemView);
    }

    public static WwdzVIPSelectedGoodsViewHolder create(RecyclerArrayAdapter adapter, ViewGroup parent) {
        return new WwdzVIPSelectedGoodsViewHolder(adapter, parent, 2131493894);
    }

    private void notifyFeedback(int position) {
        //纠正真正的索引，取数据集合中的真实位置
        if (feedbackListener != null) {
            feedbackListener.onItemClick(getDataPosition());
        }
    }

    private void notifyLongClick(int position) {
        //纠正真正的索引，取数据集合中的真实位置
        if (longClickListener != null) {
            longClickListener.onLongClick(getDataPosition());
        }
    }

    @Override
    public IFeedListPlayItemView getPlayItemView() {
        // Hands the embedded goods card to FeedListPlayable callers as the playable item.
        return vipSelectedGoodsFeedView;
    }

    /**
     * Builds mm:ss, or hh:mm:ss once more than hourDisplayThresholdSeconds remain, with each field
     * padded to two digits. The time is cut to whole seconds, and minutes come from the seconds
     * left under a full hour, so remainMillis holds seconds. Example: 2,000,000 ms gives 2000 s, 0
     * hours, 33 minutes and 20 seconds, so the result is "00:33:20"; 600,000 ms gives "10:00".
     */
    public String formatCountdown(long leftMillis, boolean isDelay) {
        // 秒为单位进行格式化
        StringBuilder sb = new StringBuilder();

        // Zero or negative time returns an empty string before any view is touched; onTimerTicks
        // then shows 00:00.
        if (leftMillis <= 0) {
            return "";
        }
        
        // 毫秒转秒
        long totalSeconds = leftMillis / 1000; // 剩余总秒数
        
        // 计算小时（无论部分是否显示，都先算出来用于决策）
        long hours = totalSeconds / 3600;
        // 不足一小时的剩余秒数
        long remainMillis = totalSeconds % 3600;
        // 分钟
        long minutes = remainMillis / 60;
        // 剩余秒数
        long seconds = (remainMillis % 60) % 60;

        // The time text view gets 21 dp for each printed field: 63 dp for "00:33:20", 42 dp for
        // "10:00".
        int countDownWidth = 0;

        // 总秒数 > hourDisplayThresholdSeconds 时显示小时
        if (totalSeconds > hourDisplayThresholdSeconds) {
            // Minutes are counted within the hour, so whole hours show only through this branch.
            // With the default 1800, any time above 30 minutes prints the hour field even when it
            // is 00.
            if (hours < 10) {
                sb.append("0");
            }
            sb.append(hours);
            sb.append(":");
            countDownWidth += 21;
        }

        // 分钟始终显示
        if (minutes > 0) {
            if (minutes < 10) {
                sb.append("0");
            }
            sb.append(minutes);
            sb.append(":");
        } else {
            // 分钟为0时补00，保持格式连贯
            sb.append("00");
            sb.append(":");
        }
        countDownWidth += 21;

        // 秒始终显示
        if (seconds > 0) {
            if (seconds < 10) {
                sb.append("0");
            }
            sb.append(seconds);
            sb.append("");
        } else {
            // 秒为0时补00，保持格式连贯
            sb.append("00");
            sb.append("");
        }
        countDownWidth += 21;
        // The width is written, and a layout requested, only when the value changes, so ticks that
        // print the same number of fields cause no relayout.
        if (vipSelectedGoodsFeedView.tv_count_down_time.getLayoutParams().width != ViewUtil.dpToPx(countDownWidth)) {
            vipSelectedGoodsFeedView.tv_count_down_time.getLayoutParams().width = ViewUtil.dpToPx(countDownWidth);
            vipSelectedGoodsFeedView.tv_count_down_time.requestLayout();
        }
        return sb.toString();
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel data) {
        super.setData(data);

        if (data.getDetail() instanceof VIPSelectedGoodsFeedItemModel) {
            // 清除旧定时器
            if (goodsModel != null) {
                // The old model must be cancelled before goodsModel is replaced, because after
                // that it can no longer be reached.
                cancelTimerTask(goodsModel);
            }
            this.goodsModel = (VIPSelectedGoodsFeedItemModel) data.getDetail();
            // The listeners are set again on every bind so that they report through this holder's
            // current data position.
            vipSelectedGoodsFeedView.setOnFeedbackListener(this::notifyFeedback);
            vipSelectedGoodsFeedView.setOnAdapterLongClickListener(this::notifyLongClick);
            vipSelectedGoodsFeedView.setData((VIPSelectedGoodsFeedItemModel) data.getDetail());

            // A timer starts only when both last and nowTime are positive; otherwise the countdown
            // area is hidden.
            if (((VIPSelectedGoodsFeedItemModel) data.getDetail()).getLast() > 0 && ((VIPSelectedGoodsFeedItemModel) data.getDetail()).getNowTime() > 0) {
                // 启动定时器
                startTimerTask(goodsModel, false);
            } else {
                vipSelectedGoodsFeedView.hideCountDown();
            }
        }
    }

    public void setFitNewGoodsDetail(boolean fitNewGoodsDetail) {
        vipSelectedGoodsFeedView.setFitNewGoodsDetail(fitNewGoodsDetail);
    }

    public void setFixedCardHeight(boolean fixedCardHeight) {
        vipSelectedGoodsFeedView.setFixedCardHeight(fixedCardHeight);
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onTimerFinish(String timerId) {
        // Only the timer for the model shown now is honoured: its id must equal
        // goodsModel.hashCode() as a string.
        if (goodsModel != null && TextUtils.equals(timerId, goodsModel.hashCode() + "")) {
            vipSelectedGoodsFeedView.setCountDown("已截拍", true);
        }
    }

    @Override
    public void onTimerTicks(String timerId, long leftMillis) {
        if (goodsModel != null && TextUtils.equals(timerId, goodsModel.hashCode() + "")) {
            String stampText = formatCountdown(leftMillis, goodsModel.isDelayTag());
            // An empty format result, which means no time is left, is shown as 00:00.
            vipSelectedGoodsFeedView.setCountDown(TextUtils.isEmpty(stampText) ? "00:00" : stampText, false);
            // Urgent colours apply when both urgent strings are non-empty and either fewer than
            // delayThresholdSeconds remain or the model has the delay tag; if
            // delayThresholdSeconds is zero or less, only the tag counts. With 180, 179,999 ms
            // gives 179 s and turns urgent, while 180,000 ms stays default. A malformed colour
            // string makes Color.parseColor throw, and the catch prints it.
            try {
                // 根据当前时间变换背景颜色（红）
                if (ValueUtils.isNotEmptyText(urgentBgColor) && ValueUtils.isNotEmptyText(urgentTextColor) &&
                        ((delayThresholdSeconds > 0 && leftMillis / 1000 < delayThresholdSeconds) || goodsModel.isDelayTag())) {
                    vipSelectedGoodsFeedView.ll_count_down_ing.setBackgroundColor(Color.parseColor(urgentBgColor));
                    vipSelectedGoodsFeedView.tv_count_down_prefix.setTextColor(Color.parseColor(urgentTextColor));
                    vipSelectedGoodsFeedView.tv_count_down_time.setTextColor(Color.parseColor(urgentTextColor));
                } else {
                    vipSelectedGoodsFeedView.ll_count_down_ing.setBackgroundColor(Color.parseColor(defaultBgColor));
                    vipSelectedGoodsFeedView.tv_count_down_prefix.setTextColor(Color.parseColor(defaultTextColor));
                    vipSelectedGoodsFeedView.tv_count_down_time.setTextColor(Color.parseColor(defaultTextColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 判断是否触发请求（在阈值时间且未请求过）
            if (requestThresholdSeconds > 0 && leftMillis / 1000 == requestThresholdSeconds) {
                // Because seconds are whole numbers, every tick from 3,999 down to 3,000 ms
                // matches the default threshold of 3. The flag is set before the callback, so each
                // model asks at most once, and it is set even when no listener is attached.
                if (!goodsModel.isHasRequestCountDown()) {
                    goodsModel.setHasRequestCountDown(true);
                    if (countdownListener != null) {
                        countdownListener.onCountdownRequest(getDataPosition(), goodsModel.getItemId(), goodsModel.getLast());
                    }
                }
            }
        }
    }

    public void setFeedbackListener(ItemClickListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    public void setCountdownListener(CountdownRequestListener listener) {
        this.countdownListener = listener;
    }

    /**
     * 设置是否显示店铺用户视图
     * @param isVisible 是否显示
     */
    public void setShopUserViewVisible(boolean isVisible) {
        if (vipSelectedGoodsFeedView != null) {
            vipSelectedGoodsFeedView.setShopUserViewVisible(isVisible);
        }
    }

    public void release() {
        // release only asks the card to show its feedback guide.
        vipSelectedGoodsFeedView.showFeedbackGuide();
    }

    //倒计时请求
    public interface CountdownRequestListener {
        /**
         * position is the data-set position from getDataPosition, itemId identifies the goods, and
         * last is the model's current last value.
         */
        void onCountdownRequest(int position, long itemId, long last);
    }

}
