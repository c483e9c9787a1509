/*
 * Binds coupon rows for a detail list, showing each coupon's discount, icon, title, quota, time,
 * condition and a receive button whose label, colour and tap action follow the coupon's state.
 * Coupons with condition key 7 need three minutes of watching, measured from the host Context's
 * watch start time. Until then, one countdown shared by the whole adapter writes the remaining
 * time into the row's condition text, and when it ends it turns the button active. Taps are passed
 * through dispatchShare or dispatchReceive to an optional OnCouponActionListener. The countdown
 * feeds at most one holder at a time. Holders unhook from it when rebound or detached, and
 * cancelCountDown stops it so that a later bind starts a fresh one.
 */
package com.torbenia.wwdz.ui.shop.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.countdown.RedPacketCountDown;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponManagerListModel;
import com.torbenia.wwdz.ui.shop.coupon.model.ReceiveState;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;

public class DetailReceiveCouponAdapter extends BaseRecyclerArrayAdapter<CouponManagerListModel> {

    /**
     * Shared by every holder and created lazily in startCountDown. Only cancelCountDown clears it,
     * so its duration is fixed when it is first created.
     */
    private RedPacketCountDown countDownTimer = null;
    /**
     * May be null, in which case share and receive taps do nothing.
     */
    private OnCouponActionListener listener;

    public DetailReceiveCouponAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    /**
     * Returns milliseconds watched so far. It is 0 when the Context is not a LiveRoomCallback or
     * when the watch time is -1. For example, a start of 100000 and a current time of 160000 give
     * 60000.
     */
    private long getWatchElapsed() {
        if (getContext() instanceof LiveRoomCallback) {
            long liveWatchTime = ((LiveRoomCallback) getContext()).getLiveWatchTime();
            LogConfig.logDebug("liveWatchTime: " + liveWatchTime);
            if (liveWatchTime == -1) {
                return 0;
            }
            // The watch time is treated as a SystemClock.elapsedRealtime timestamp, so subtracting
            // it from the current value gives the elapsed milliseconds.
            return SystemClock.elapsedRealtime() - ((LiveRoomCallback) getContext()).getLiveWatchTime();
        }
        return 0;
    }


    /**
     * Implements CountDownListener so the shared timer can write its ticks and its finish state
     * straight into this row's views.
     */
    class CouponViewHolder extends BaseRViewHolder<CouponManagerListModel> implements RedPacketCountDown.CountDownListener {

        private final TextView tagView;
        private final TextView discountView;
        private final TextView quotaView;
        private final TextView titleView;
        private final TextView conditionView;
        private final TextView timeView;
        private final TextView receiveButton;
        private final ImageView iconView;

        /**
         * Keeps the last bound coupon so that the handler attached in onFinish, which captures no
         * data, can still reach it.
         */
        CouponManagerListModel coupon;


        CouponViewHolder(ViewGroup parent) {
            super(parent, R.layout.template_coupon_detail);

            tagView = $(R.id.tag_view);
            discountView = $(R.id.discount_view);
            quotaView = $(R.id.quota_view);
            titleView = $(R.id.title_view);
            conditionView = $(R.id.condition_view);
            timeView = $(R.id.time_view);
            receiveButton = $(R.id.receive_button);
            iconView = $(R.id.icon_view);

        }


        private void onReceiveClick(View view) {
            dispatchShare(coupon, getDataPosition());
        }

        private void onShareClick(CouponManagerListModel coupon, View view) {
            dispatchShare(coupon, getDataPosition());
        }


        private void onShareTapped(CouponManagerListModel coupon, View view) {
            dispatchShare(coupon, getDataPosition());
        }

        private void onReceiveTapped(CouponManagerListModel coupon, View view) {
            dispatchReceive(coupon, getDataPosition());
        }


        /**
         * Called by the shared timer when the wait ends. It switches the button to the active red
         * style and replaces the toast-only handler that setData attached.
         */
        @Override
        public void onFinish() {
            conditionView.setText("领取条件：观看三分钟可领取");
            receiveButton.setText("立即领取");
            receiveButton.setTextColor(Color.parseColor("#CF142B"));
            receiveButton.setBackgroundResource(R.drawable.shape_coupon_receive_bg);
            receiveButton.setOnClickListener(this::onReceiveClick);
        }


        /**
         * The countdown_tip string has a placeholder "text" that is replaced with the formatted
         * time. The result is parsed as HTML so the tip can carry markup.
         */
        @Override
        public void onTimeChanged(String time) {
            String tipsTemp = "领取条件：观看三分钟  " + App.getInstance().getResources().getString(R.string.countdown_tip).replace("text", time);
            conditionView.setText(Html.fromHtml(tipsTemp));
        }

        @Override
        public void setData(CouponManagerListModel data) {
            this.coupon = data;
            // A recycled holder may still be the timer's callback from its previous coupon.
            // Unhooking first stops ticks for that coupon from landing in this row; startCountDown
            // hooks it again if the new coupon needs the wait.
            if (countDownTimer != null && countDownTimer.getCallback() == this) {
                countDownTimer.setCallback(null);
            }
            // Type 10 hides the tag and shows the amount at 28dp in the brown typeface, followed
            // by a 16dp suffix in the normal typeface. Every other type shows the tag and the
            // amount alone at 28dp.
            if (data.getType() == 10) {
                String discount = data.getDiscount();
                ViewUtils.setVisible(tagView, false);
                SpanUtils
                        .with(discountView)
                        .append(discount)
                        .setFontSize(ViewUtil.dpToPx(28.0f))
                        .setTypeface(ViewUtil.getBrownRegularTypeface())
                        .append("折")
                        .setFontSize(ViewUtil.dpToPx(16.0f))
                        .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                        .create();
            } else {
                ViewUtils.setVisible(tagView, true);
                SpanUtils
                        .with(discountView)
                        .append(data.getDiscount())
                        .setFontSize(ViewUtil.dpToPx(28.0f))
                        .create();
            }

            titleView.setText(data.getTitle());
            quotaView.setText(data.getQuota());
            timeView.setText(data.getTime());

            int iconResId;
            // Types 1 and 10 share the shop icon, and any unlisted type falls back to a generic
            // drawable.
            switch (data.getType()) {
                case 0:
                    iconResId = R.mipmap.coupon_full;
                    break;
                case 1:
                case 10:
                    iconResId = R.mipmap.coupon_shop;
                    break;
                case 2:
                    iconResId = R.mipmap.coupon_platform;
                    break;
                default:
                    iconResId = R.drawable.ic_coupon_other;
                    break;
            }
            iconView.setImageResource(iconResId);

            // TextUtils.isEmpty also covers null. The text is cleared explicitly so that a
            // recycled row never keeps an old condition.
            String conditionTxt = TextUtils.isEmpty(data.getCondition())
                    ? ""
                    : "领取条件：" + data.getCondition();
            conditionView.setText(conditionTxt);

            String receiveText;
            int color;
            int background;
            int curCouponDone = data.getCurCouponDone();
            // These three states disable and grey the button, each with its own label. They are
            // checked before doneFlag and isReceived, so they take priority over both.
            if (curCouponDone == ReceiveState.State2.getState() || curCouponDone == ReceiveState.State4.getState() || curCouponDone == ReceiveState.State5.getState()) {
                if (curCouponDone == ReceiveState.State2.getState()) {
                    receiveText = "已领完";
                } else {
                    receiveText = curCouponDone == ReceiveState.State4.getState()
                            ? "已过期"
                            : "已停发";
                }
                color = Color.parseColor("#CBCCCE");
                background = R.drawable.shape_coupon_received_bg;
                receiveButton.setEnabled(false);
            } else if (data.isDoneFlag()) {
                color = Color.parseColor("#CBCCCE");
                background = R.drawable.shape_coupon_received_bg;
                receiveText = "已领取";
                receiveButton.setEnabled(false);
            } else {
                receiveButton.setEnabled(true);
                // A coupon the user has already received can be taken again, so only the label
                // changes.
                receiveText = data.isReceived() ? "继续领取" : "立即领取";

                //看视频领取卡券
                if (data.getConditionKey() == 7) {

                    long elapsed = getWatchElapsed();

                    // 3 * 60 * 1000 is 180000 ms. With 120000 ms elapsed the condition is not met,
                    // and the countdown runs for the remaining 60000 ms.
                    boolean isCountDown = elapsed>= 3 * 60 * 1000;

                    if (!isCountDown) {
                        // Makes this holder the timer's callback. Until onFinish swaps the
                        // handler, the button stays grey and a tap only shows a toast.
                        startCountDown(this);
                        color = Color.parseColor("#CBCCCE");
                        background = R.drawable.shape_coupon_received_bg;
                        receiveButton.setOnClickListener(v -> {
                            ToastUtils.showLongToast(App.getInstance(), "未满足观看三分钟条件");
                        });
                    } else {
                        color = Color.parseColor("#CF142B");
                        background = R.drawable.shape_coupon_receive_bg;
                        // Each lambda captures the bound coupon but reads getDataPosition at tap
                        // time, so the position reflects the list as it is when tapped.
                        receiveButton.setOnClickListener(v -> onShareClick(data, v));
                    }
                } else {
                    // Both branches use the same active style. Shareable coupons route to onShare
                    // and the rest to onReceive.
                    if (data.isShare()) {
                        color = Color.parseColor("#CF142B");
                        background = R.drawable.shape_coupon_receive_bg;

                        receiveButton.setOnClickListener(v -> onShareTapped(data, v));
                    } else {
                        color = Color.parseColor("#CF142B");
                        background = R.drawable.shape_coupon_receive_bg;
                        receiveButton.setOnClickListener(v -> onReceiveTapped(data, v));
                    }
                }

            }

            // Applied after every branch, so each path sets colour, background and label. On the
            // countdown path, onFinish later overwrites them.
            receiveButton.setTextColor(color);
            receiveButton.setBackgroundResource(background);
            receiveButton.setText(receiveText);
        }


    }

    /**
     * The remaining time is 180000 ms minus the elapsed time, floored at 0, so 200000 ms elapsed
     * gives 0. That value matters only when no timer exists yet. An existing timer keeps running
     * and just gets the new holder as its callback, which displaces any previous one.
     */
    private void startCountDown(CouponViewHolder callback) {
        long elapsed = getWatchElapsed();
        long time = Math.max(0, 30 * 1000 * 6 - elapsed);
        LogConfig.logDebug("time: " + time);

        if (countDownTimer==null) {
            countDownTimer = new RedPacketCountDown(time);
            countDownTimer.start();
        }

        countDownTimer.setCallback(callback);
    }

    private void dispatchShare(CouponManagerListModel coupon, int dataPosition) {
        if (listener!=null) {
            listener.onShare(coupon, dataPosition);
        }
    }

    private void dispatchReceive(CouponManagerListModel coupon, int dataPosition) {
        if (listener!=null) {
            listener.onReceive(coupon, dataPosition);
        }
    }

    /**
     * There is one view type, so every row is a CouponViewHolder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }

    /**
     * Dropping the reference lets the next key-7 bind create a new timer from a freshly computed
     * remaining time.
     */
    public void cancelCountDown() {
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void onPositionChanged(int position) {

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (countDownTimer!=null && countDownTimer.getCallback()==holder) {
            countDownTimer.setCallback(null);
        }
    }

    public void setListener(OnCouponActionListener listener) {
        this.listener = listener;
    }


    /**
     * Implemented by the host to act on taps. It receives the coupon and its data position.
     */
    public interface OnCouponActionListener {

        void onShare(CouponManagerListModel coupon, int position);

        void onReceive(CouponManagerListModel coupon, int position);

    }

}
