/*
 * Renders the rookie header block. The constructors inflate the layout into this frame and bind
 * its views. setData takes the first model of the list and sets the title and more-button images,
 * tracking data, countdown colors, goods list and background image. The countdown runs on the
 * shared WwdzCountdownTimer under one fixed key. Each tick goes through setCountdown, which splits
 * the remaining milliseconds into the four fields, and then updateCountdownText, which formats
 * them into the time views. A bubble view can be shown with text and hidden again by its clear
 * button or by hideBubbleView.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.model.ImageBean;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedRookieModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackFrameLayout;
import com.torbenia.wwdz.view.TrackView.TrackWwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.base.timer.CountdownTask;

import java.util.List;

public class VIPSelectedRookieView extends TrackFrameLayout {
    @BindView(R.id.iv_title)
    WwdzLottieAnimationView ivTitle;
    @BindView(R.id.iv_btn_right)
    TrackWwdzLottieAnimationView ivBtnRight;
    @BindView(R.id.rv_rookie_goods)
    RecyclerView rvRookieGoods;
    @BindView(R.id.cl_time_day)
    ConstraintLayout clTimeDay;
    @BindView(R.id.tv_time_day)
    TextView tvTimeDay;
    @BindView(R.id.tv_time_day_unit)
    TextView tvTimeDayUnit;
    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;
    @BindView(R.id.tv_time_minute)
    TextView tvTimeMinute;
    @BindView(R.id.tv_time_second)
    TextView tvTimeSecond;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.tv_count_down_title)
    TextView tvCountDownTitle;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.vip_selected_home_rookie_bubbleview)
    WwdzBubbleView mViewBubble;
    @BindView(R.id.tv_dot_one)
    TextView tvDotOne;
    @BindView(R.id.tv_dot_two)
    TextView tvDotTwo;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    /**
     * Replaced with a new adapter on every setData call that has a model, and set on the list only
     * when the model has items.
     */
    private VIPSelectedRookieGoodsAdapter goodsAdapter;

    /**
     * The four fields hold the last countdown split: setCountdown writes them and
     * updateCountdownText reads them.
     */
    private long daysLeft = 0L; // 剩余天数
    private long hoursLeft = 0L; // 剩余小时
    private long minutesLeft = 0L; // 剩余分钟
    private long secondsLeft = 0L; // 剩余秒数

    /**
     * One instance is kept for the view's lifetime, so setData can remove exactly this decoration
     * before adding it again.
     */
    GoodsItemDecoration itemDecoration = new GoodsItemDecoration();

    public VIPSelectedRookieView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Gives every item the same left and right inset, chosen by spanCount. spanCount stays 0 until
     * setSpanCount is called, which falls under the wider inset.
     */
    class GoodsItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;

        public void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Four columns get 2.5dp on each side, so neighbours sit 5dp apart; any other count
            // gets 3.5dp per side, or 7dp between items.
            outRect.set(ScreenUtils2.dpToPx(getContext(), spanCount == 4 ? 2.5f : 3.5f), 0,
                    ScreenUtils2.dpToPx(getContext(), spanCount == 4 ? 2.5f : 3.5f), 0);
        }
    }


    public VIPSelectedRookieView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //将剩余毫秒拆分为天、时、分、秒并刷新显示
    private void setCountdown(Long time) {
        // Negative input returns early, leaving the previous digits on screen.
        if (time < 0) {
            return;
        }
        // Example: 90061000 ms is 90061 s, which splits as 1 day (86400 s), 1 hour (3600 s), 1
        // minute (60 s) and 1 second.
        daysLeft = time / 1000 / (60 * 60 * 24);
        hoursLeft = ((time / 1000) % (60 * 60 * 24)) / (60 * 60);
        minutesLeft = ((time / 1000) % (60 * 60 * 24)) % (60 * 60) / 60;
        secondsLeft = ((time / 1000) % (60 * 60 * 24)) % (60 * 60) % 60;
        updateCountdownText();
    }

    /**
     * 更新倒计时文本
     */
    private void updateCountdownText() {
        try {
            // The time row is made visible on every tick, in case it was hidden.
            if (llTime.getVisibility() != View.VISIBLE) {
                llTime.setVisibility(VISIBLE);
            }
            // 不足10自动前缀0
            String seconds = (secondsLeft < 10 ? "0" : "") + secondsLeft;
            String minutes = (minutesLeft < 10 ? "0" : "") + minutesLeft;
            String hours = (hoursLeft < 10 ? "0" : "") + hoursLeft;
            // The day string is "00" only when daysLeft is 0, so the day block shows only when at
            // least one full day remains. Five days shows as "05", and 100 or more shows all its
            // digits.
            String day = (daysLeft < 10 ? "0" : "") + daysLeft;
            tvTimeSecond.setText(seconds);
            tvTimeMinute.setText(minutes);
            tvTimeHour.setText(hours);
            if (!"00".equals(day)) {
                clTimeDay.setVisibility(View.VISIBLE);
                tvTimeDay.setText(day);
                tvTimeDay.setVisibility(VISIBLE);
                tvTimeDayUnit.setVisibility(VISIBLE);
            } else {
                clTimeDay.setVisibility(GONE);
                tvTimeDayUnit.setVisibility(View.GONE);
                tvTimeDay.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The layout is inflated without attaching, bound, and then added as this frame's single
        // child, so the ButterKnife lookups run against the inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_vip_selected_rookie_view, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    private void startCountdown(VIPSelectedRookieModel modelInfo) {
        // The removal for this key runs first on every path, including the early returns below.
        WwdzCountdownTimer.getInstance().removeSecondCountdown(null, "VIPSelectedRookieViewCountTime");
        if (!AccountUtil.isLogin()) {
            // INVISIBLE keeps the row's space while logged out, whereas a missing or expired end
            // time removes it with GONE.
            llTime.setVisibility(INVISIBLE);
            return;
        }
        // Server times are in seconds and are multiplied by 1000 to give milliseconds; an end time
        // of 0 means no countdown.
        long endTime = modelInfo.getNewUserEndTime() * 1000L;
        if (endTime == 0) {
            llTime.setVisibility(GONE);
            return;
        }
        llTime.setVisibility(VISIBLE);
        long nowTime = modelInfo.getNowTime() * 1000L;
        // The server's current time is used when it is positive, and the device clock only
        // otherwise. Example: end 1000 s and now 400 s give 600000 ms, which is 10 minutes.
        long countTime = endTime - (nowTime > 0 ? nowTime : System.currentTimeMillis());
        // An end time already passed hides the row instead of starting a timer.
        if (countTime < 0) {
            llTime.setVisibility(GONE);
            return;
        }
        // Each tick feeds setCountdown. On finish, event code 30009 is posted on the event bus for
        // other code to handle.
        WwdzCountdownTimer.getInstance().startKeyedCountdown(null, "VIPSelectedRookieViewCountTime", new CountdownTask(countTime) {
            @Override
            public void onTicks(long millisUntilFinished) {
                setCountdown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                EventBusUtils.postEvent(new EventMessage<>(30009));
            }
        });
    }

    public void hideBubbleView() {
        mViewBubble.setVisibility(View.GONE);
    }

    private void onBubbleClear(View view) {
        mViewBubble.setVisibility(View.GONE);
    }

    /**
     * Shows the bubble with the given text; its clear button calls onBubbleClear, which hides it.
     */
    public void setBubbleViewText(String content) {
        mViewBubble.setVisibility(View.VISIBLE);
        mViewBubble.setBubbleContent(content);
        mViewBubble.setClearClickListener(this::onBubbleClear);
    }


    /**
     * Only the first element of the list is used. A null or empty list changes nothing, and the
     * view keeps whatever it showed before.
     */
    public void setData(List<VIPSelectedRookieModel> data) {
        try {
            VIPSelectedRookieModel rookieModel = ValueUtils.isEmptyCollection(data) ? null : data.get(0);
            if (ValueUtils.isNotEmptyObject(rookieModel)) {
                goodsAdapter = new VIPSelectedRookieGoodsAdapter(getContext());
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setAgentTraceInfo_(rookieModel.getAgentTraceInfo_());
                trackViewData.setJumpUrl(rookieModel.getMoreUrl());
                setTrackViewData(trackViewData);
                if (ValueUtils.isNotEmptyObject(rookieModel.getYoungOnlyImg()) && ValueUtils.isNotEmptyText(rookieModel.getYoungOnlyImg().getUrl())) {
                    // The title width is 20dp scaled by the image width/height, so 300x100 gives
                    // a 60dp title.
                    float width = (float) rookieModel.getYoungOnlyImg().getWidth() / rookieModel.getYoungOnlyImg().getHeight();

                    int realWidth = Math.round(ScreenUtils2.dpToPx(getContext(), 20) * width);
                    ((ConstraintLayout.LayoutParams) ivTitle.getLayoutParams()).width = realWidth;
                    ivTitle.requestLayout();
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), rookieModel.getYoungOnlyImg().getUrl());
                    // Target.SIZE_ORIGINAL asks Glide to decode the title image at its own pixel
                    // size rather than the view's size.
                    builder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    builder.clearPlaceholderAndError();
                    ImageLoader.load(builder.build(), ivTitle);
                    ivTitle.setVisibility(VISIBLE);
                } else {
                    ivTitle.setVisibility(GONE);
                }
                // The countdown starts before the colors and fonts below are set, so the first
                // tick may render before they are applied.
                startCountdown(rookieModel);
                if (ValueUtils.isNotEmptyObject(rookieModel.getMoreImg()) && ValueUtils.isNotEmptyText(rookieModel.getMoreImg().getUrl())) {
                    float width = (float) rookieModel.getMoreImg().getWidth() / rookieModel.getMoreImg().getHeight();
                    // The more button is 24dp tall in width terms scaled by the image aspect, so a
                    // 200x100 image gives a 48dp-wide button.
                    int realWidth = Math.round(ScreenUtils2.dpToPx(getContext(), 24) * width);
                    ((ConstraintLayout.LayoutParams) ivBtnRight.getLayoutParams()).width = realWidth;
                    ivBtnRight.requestLayout();
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), rookieModel.getMoreImg().getUrl());
                    builder.clearPlaceholderAndError();
                    ImageLoader.load(builder.build(), ivBtnRight);
                    // The button's tracking data is built from the container's data through
                    // cloneData, then given its own button name and image URL.
                    TrackViewData data2 = trackViewData.cloneData();
                    data2.setButtonName("查看更多");
                    data2.setImage(rookieModel.getMoreImg().getUrl());
                    ivBtnRight.setTrackViewData(data2);
                    ivBtnRight.setVisibility(VISIBLE);
                } else {
                    ivBtnRight.setVisibility(GONE);
                }
                tvTimeDay.setTypeface(ViewUtil.getBrownRegularTypeface());
                tvTimeHour.setTypeface(ViewUtil.getBrownRegularTypeface());
                tvTimeMinute.setTypeface(ViewUtil.getBrownRegularTypeface());
                tvTimeSecond.setTypeface(ViewUtil.getBrownRegularTypeface());
                // Color strings go through Color.parseColor. An unparseable value throws, and the
                // catch at the end hides this whole view.
                if (ValueUtils.isNotEmptyText(rookieModel.getCountDownWordColor())) {
                    tvCountDownTitle.setTextColor(Color.parseColor(rookieModel.getCountDownWordColor()));
                    tvTimeDayUnit.setTextColor(Color.parseColor(rookieModel.getCountDownWordColor()));
                    tvDotOne.setTextColor(Color.parseColor(rookieModel.getCountDownWordColor()));
                    tvDotTwo.setTextColor(Color.parseColor(rookieModel.getCountDownWordColor()));
                }
                if (ValueUtils.isNotEmptyText(rookieModel.getCountDownTimeWordColor())) {
                    tvTimeDay.setTextColor(Color.parseColor(rookieModel.getCountDownTimeWordColor()));
                    tvTimeSecond.setTextColor(Color.parseColor(rookieModel.getCountDownTimeWordColor()));
                    tvTimeMinute.setTextColor(Color.parseColor(rookieModel.getCountDownTimeWordColor()));
                    tvTimeHour.setTextColor(Color.parseColor(rookieModel.getCountDownTimeWordColor()));
                }
                // This value is parsed as a color, not loaded as an image. It tints the timer
                // background drawable with PorterDuff SRC and applies it to each ConstraintLayout
                // child of the time row.
                if (ValueUtils.isNotEmptyText(rookieModel.getCountDownTimeBackImage())) {
                    ShapeDrawable shapeDrawable = new ShapeDrawable();
                    shapeDrawable.getPaint().setColor(Color.parseColor(rookieModel.getCountDownTimeBackImage()));
                    for (int i = 0; i < llTime.getChildCount(); ++i) {
                        if (llTime.getChildAt(i) instanceof ConstraintLayout) {
                            Drawable drawable = ViewUtil.getDrawableById(R.drawable.ui_wwdz_vip_selected_t_timmer_bg);
                            drawable.setColorFilter(Color.parseColor(rookieModel.getCountDownTimeBackImage()), PorterDuff.Mode.SRC);
                            llTime.getChildAt(i).setBackground(drawable);
                        }
                    }
                }
                // Every item gets the header's item-common jump URL; the live card's click handler
                // checks this URL before its own.
                for (VIPSelectedRookieBaseModel viewModel : rookieModel.getData()) {
                    viewModel.setItemCommonJumpUrl(rookieModel.getItemCommonJumpUrl());
                }
                if (ValueUtils.isNotEmptyCollection(rookieModel.getData())) {
                    // The shared decoration is removed before the layout is chosen, so repeated
                    // setData calls never stack its insets.
                    if (rvRookieGoods.getItemDecorationCount() > 0) rvRookieGoods.removeItemDecoration(itemDecoration);
                    // When the first item has type 3, a grid is used with one column per item, so
                    // all items fit in a single row with the decoration's insets; otherwise the
                    // list is a horizontal scrolling row. Example: four items give four columns
                    // with 2.5dp insets.
                    if (ValueUtils.isNotEmptyObject(rookieModel.getData().get(0))
                            && rookieModel.getData().get(0).getType() == 3) {
                        rvRookieGoods.setPadding(
                                ScreenUtils2.dpToPxInt(getContext(), 6),
                                ScreenUtils2.dpToPxInt(getContext(), 8),
                                ScreenUtils2.dpToPxInt(getContext(), 6),
                                0
                        );
                        rvRookieGoods.setLayoutManager(new GridLayoutManager(getContext(), rookieModel.getData().size()));
                        itemDecoration.setSpanCount(rookieModel.getData().size());
                        rvRookieGoods.addItemDecoration(itemDecoration);
                    } else {
                        rvRookieGoods.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    }
                    // The fresh adapter is attached before the items are added.
                    rvRookieGoods.setAdapter(goodsAdapter);
                    goodsAdapter.addAll(rookieModel.getData());
                }
                ivBtnRight.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        String moreUrl = rookieModel.getMoreUrl();
                        // An empty more URL makes the click do nothing.
                        if (TextUtils.isEmpty(moreUrl)) {
                            return;
                        }
                        if (AccountUtil.checkLogin()) {
                            SchemeUtil.openUrl(getContext(), moreUrl);
                        } else {
                            // Not logged in: the URL is posted under event code 8074, the same
                            // code the live card uses.
                            EventBusUtils.postEvent(new EventMessage<>(8074, moreUrl));
                        }
                    }
                });
                rvRookieGoods.requestLayout();
                clContainer.requestLayout();
                ivBackground.requestLayout();
                // The background load is queued on the UI thread after the layout requests above,
                // and skipped when the model has no background URL.
                ivBackground.post(new Runnable() {
                    public void run() {
                        ImageBean backGroundImage = rookieModel.getBackGroundImage();
                        if (!ValueUtils.isNotEmptyObject(backGroundImage) || !ValueUtils.isNotEmptyText(backGroundImage.getUrl())) {
                            return;
                        }
                        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), backGroundImage.getUrl());
                        builder.clearPlaceholderAndError();
                        builder.setSkipMemoryCache(true);
                        // The image goes through a DrawableImageViewTarget on ivBackground rather
                        // than a plain load into the view, with the memory cache skipped.
                        ImageLoader.loadTarget(builder.build(), new DrawableImageViewTarget(ivBackground) {
                            public void onResourceReady(@NonNull Drawable resource,
                                                        @Nullable Transition<? super Drawable> transition) {
                                super.onResourceReady(resource, transition);
                                ivBackground.setImageDrawable(resource);
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during setup hides the whole header view rather than leaving it half
            // configured.
            setVisibility(GONE);
            e.printStackTrace();
        }
    }
}
