/*
 * Binds lottery live-room entries to list rows that show a draw countdown, the prize image and
 * details, and an action button that depends on the draw state. The adapter builds
 * LotteryLiveHolder for every view type. setData fills the row and starts a countdown task when
 * time remains. The inherited timer callbacks, onTimerTicks and onTimerFinish, then rewrite the
 * countdown text. Each callback is checked against the bound model's hash code, so a recycled
 * holder reacts only for the model it currently shows.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.player.model.LotteryLiveModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

public class LotteryLiveAdapter extends CountdownAdapter<LotteryLiveModel> {

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every item in this adapter uses the same lottery
        // row.
        return new LotteryLiveHolder(parent);
    }

    protected LotteryLiveAdapter() {
        super(null);
    }

    /**
     * Keeps the bound model in currentModel because timer callbacks arrive only with a task name,
     * and the holder needs the model to tell whether a callback belongs to its row.
     */
    class LotteryLiveHolder extends CountdownHolder<LotteryLiveModel> {

        private final TextView countdownText;
        private final TextView statusText;
        private final ImageView prizeImage;
        private final TextView roomNameText;
        private final TextView prizeNameText;
        private final TextView prizePriceText;
        private final TextView actionButton;
        private final TextView winStatusText;

        private LotteryLiveModel currentModel;

        public LotteryLiveHolder(ViewGroup parent) {
            super(LotteryLiveAdapter.this, parent, 2131493773);
            countdownText = $(2131303088);
            statusText = $(2131303086);
            prizeImage = $(2131297616);
            roomNameText = $(2131303089);
            prizeNameText = $(2131303083);
            prizePriceText = $(2131303055);
            actionButton = $(2131303046);
            winStatusText = $(2131303075);
        }

        @Override
        public void setData(LotteryLiveModel data) {
            super.setData(data);
            currentModel = data;
            //更新倒计时描述
            cancelTimerTask(data);
            // A time difference of zero or less means the draw is already past. No task starts,
            // and the countdown text shows the drawn label at once.
            if(currentModel.getTimeDiff()>0){
                startTimerTask(currentModel);
            }else {
                countdownText.setText("已开奖");
            }

            //设置奖品图片
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getPrizeImg());
            // Memory cache is skipped for prize images. The placeholder drawable is shown while
            // loading and a separate drawable is shown on failure.
            builder.setSkipMemoryCache(true);
            builder.setPlaceholderRes(2131232203);
            builder.setErrorRes(2131624474);
            ImageLoader.load(builder.build(), prizeImage);

            //待开奖
            if(TextUtils.equals(data.getLotteryStatus(), "0")){
                statusText.setText("进行中");
                countdownText.setVisibility(View.VISIBLE);
                winStatusText.setVisibility(View.INVISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("进入直播间");
                // Text, visibility and listener are set again on every bind because holders are
                // reused, and a row would otherwise keep the previous item's button.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeUtil.openUrl(getContext(), data.getRoomRoute());
                    }
                });
            }else {
                statusText.setText("已开奖");
                countdownText.setVisibility(View.INVISIBLE);
                winStatusText.setVisibility(View.VISIBLE);
                // After the draw, only winners get a visible button, which opens the order route.
                // Losers see the button hidden and the not-won label.
                if(data.isWinFlag()) {
                    winStatusText.setText("已中奖");
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("查看详情");
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeUtil.openUrl(getContext(), data.getOrderRoute());
                        }
                    });
                }else {
                    actionButton.setVisibility(View.INVISIBLE);
                    winStatusText.setText("未中奖");
                }
            }

            roomNameText.setText(data.getRoomName());
            prizeNameText.setText(data.getPrizeName());
            prizePriceText.setText(data.getPrizePrice());
        }

        @Override
        public void onTimerFinish(String timerTaskName) {
            // Finish events whose task name is not the current model's hash code as a string are
            // dropped, because they belong to a model this holder no longer shows.
            if(currentModel!=null &&TextUtils.equals(timerTaskName, currentModel.hashCode()+"")){
                countdownText.setText("已开奖");
            }
        }

        @Override
        public void onTimerTicks(String timerTaskName, long timer) {
            if(currentModel!=null &&TextUtils.equals(timerTaskName, currentModel.hashCode()+"")){
                // The tick value is divided by 1000 with integer division, so 90,500 becomes 90
                // before formatting. An empty formatted result falls back to "00:00".
                String clock = WwdzDateUtils.formatClockHms(timer/1000);
                clock = TextUtils.isEmpty(clock) ? "00:00" : clock;
                countdownText.setText("开奖倒计时 " + clock);
            }
        }
    }
}
