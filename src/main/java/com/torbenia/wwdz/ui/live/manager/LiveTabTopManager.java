/*
 * Drives the top area of a live channel tab. It picks background and tab colors for the selected
 * category and reports them through OnTopOffsetListener. It also runs a one-time guide, a lottery
 * Lottie animation and a corner bubble, whose show counts and times are stored in PreferenceUtil.
 * Callers hand in views and models through the setters, then call updateColors and
 * showGuideOrLottery; an unseen guide runs before the animation and bubble start. Every RxJava
 * subscription sits in one CompositeDisposable: ON_STOP cancels the repeating animation timer,
 * ON_RESUME restarts it and ON_DESTROY disposes everything.
 */
package com.torbenia.wwdz.ui.live.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.TimeUtils;
import com.torbenia.wwdz.ui.home.model.LiveChannelCornerModel;
import com.torbenia.wwdz.ui.home.model.LiveChannelMidModel;
import com.torbenia.wwdz.ui.home.model.LiveChannelModel;
import com.torbenia.wwdz.ui.home.model.LiveChannelTopModel;
import com.torbenia.wwdz.ui.live.view.LiveChannelGuideView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleLayout;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveTabTopManager implements LifecycleObserver {

    private Context context;
    private WwdzLottieAnimationView lotteryAnimView;
    // 顶部默认实体模型
    private LiveChannelTopModel topModel;
    // 顶部模型数组
    private List<LiveChannelTopModel> topModels;
    // 中部图模型
    private LiveChannelMidModel midModel;
    // 角标
    private LiveChannelCornerModel cornerModel;
    private WwdzBubbleLayout bubbleLayout;
    private LiveChannelGuideView guideView;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private io.reactivex.disposables.Disposable timerDisposable;
    private OnTopOffsetListener colorListener;

    // 记录是否被中断过计时
    private boolean pendingRefresh = false;

    /**
     * 默认的频道数据
     */
    public static LiveChannelModel createDefaultChannel() {
        // Uses the same color pair as the fixed "-51" branch of updateColors and sets no image, so
        // a top model taken from it makes hasTopImage return false.
        LiveChannelTopModel topModel = new LiveChannelTopModel();
        topModel.setBackgroundColor("#3F3A34");
        topModel.setTabColor("#151515");

        LiveChannelModel channelModel = new LiveChannelModel();
        channelModel.setLiveChannelTopActivity(topModel);
        return channelModel;
    }

    /**
     * Wraps the default channel in a response marked successful with code 200, so callers can
     * handle it like a normal server result.
     */
    public static WwdzNetResponse<LiveChannelModel> createDefaultResponse() {
        LiveChannelModel channelModel = createDefaultChannel();
        WwdzNetResponse<LiveChannelModel> response = new WwdzNetResponse<>();
        response.setSuccess(true);
        response.setCode(200);
        response.setData(channelModel);
        return response;
    }

    /**
     * Registering here is what delivers the ON_RESUME, ON_STOP and ON_DESTROY callbacks below; the
     * lifecycle itself is not kept.
     */
    public LiveTabTopManager(Context context, Lifecycle lifecycle){
        this.context = context;
        lifecycle.addObserver(this);
    }

    private void showCornerBubble(){
        if (cornerModel != null && ValueUtils.isNotEmptyText(cornerModel.getText())){
            showBubble(cornerModel.getText());
        }
    }

    private static final String KEY_LOTTERY_HAVE_SHOW_NUM = "live_channel_lottery_have_show_num";
    private static final String KEY_LOTTERY_LAST_TIME = "live_channel_lottery_last_show_time";

    // 开始切换动态图
    private void checkLotteryAnimation() {
        if (lotteryAnimView == null) {
            return;
        }
        // The first-time animation plays at most three times in all and at most once per calendar
        // day. Example: a count of 2 with the last show yesterday plays it and stores 3. From then
        // on only the normal animation runs.
        int haveShowNum = PreferenceUtil.getInstance().getInt(KEY_LOTTERY_HAVE_SHOW_NUM);
        long lastShowTime = PreferenceUtil.getInstance().getLong(KEY_LOTTERY_LAST_TIME);
        // 展示次数少于3次时才可能播放首次动画
        if (haveShowNum < 3) {
            if (!TimeUtils.isToday(lastShowTime)) {
                playFirstLottie(haveShowNum);
            } else {
                startNormalLottie();
            }
        } else {
            startNormalLottie();
        }
    }

    /**
     * Seconds between repeats of the normal animation.
     */
    private static final long LOTTIE_DELAY_TIME = 10;

    private void startNormalLottie() {
        // Plays the normal animation once right away; the timer then repeats it every
        // LOTTIE_DELAY_TIME seconds.
        playNormalLottie();
        scheduleNormalRefresh();
    }

    private void playFirstLottie(int haveShowNum) {
        if (lotteryAnimView == null) {
            return;
        }
        LottieLoader loader = LottieLoader.create();
        loader.setUrl("lottie/live_channel_top_lottery_first.json");
        loader.setRepeatCount(0);
        loader.applyTo(lotteryAnimView);
        // 记录展示次数和展示时间
        PreferenceUtil.getInstance().putInt(KEY_LOTTERY_HAVE_SHOW_NUM, haveShowNum + 1);
        PreferenceUtil.getInstance().putLong(KEY_LOTTERY_LAST_TIME, TimeUtils.getNowMills());
        // 长期周期(10s)
        scheduleNormalRefresh();
    }

    private void scheduleNormalRefresh() {
        // remove also disposes the old timer, so rescheduling never leaves two intervals running.
        if (timerDisposable != null) {
            disposables.remove(timerDisposable);
            timerDisposable = null;
        }
        // interval first emits after one full period, so the next normal play comes 10 s after
        // this call and then every 10 s, until the timer is removed or disposed.
        timerDisposable = Observable.interval(LOTTIE_DELAY_TIME, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long count) throws Exception {
                        playNormalLottie();
                    }
                });
        disposables.add(timerDisposable);
    }

    private static final String KEY_LAST_BUBBLE_TIME = "live_channel_lottery_bubble_guide_last";

    private static final int BUBBLE_GUIDE_DELAY_TIME = 3;

    private void showBubble(String text) {
        // 气泡已展示过则跳过
        long nextTime = PreferenceUtil.getInstance().getLong(KEY_LAST_BUBBLE_TIME);
        if (TimeUtils.isToday(nextTime)) {
            return;
        }
        // Without a bubble view nothing is shown and no time is stored, so the bubble can still
        // appear later today.
        if (bubbleLayout != null) {
            bubbleLayout.setVisibility(View.VISIBLE);
            bubbleLayout.setBubbleInfo(text);
            PreferenceUtil.getInstance().putLong(KEY_LAST_BUBBLE_TIME, TimeUtils.getNowMills());
            // The auto-hide subscription also goes into disposables, so onDestroy cancels a
            // pending hide.
            disposables.add(Single.just(1)
                    .delay(BUBBLE_GUIDE_DELAY_TIME, TimeUnit.SECONDS)
                    // 切换到后台线程
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    // 切换回主线程
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            if (bubbleLayout != null) {
                                bubbleLayout.setVisibility(View.GONE);
                            }
                        }
                    }));
        }
    }

    private void playNormalLottie() {
        if (lotteryAnimView == null) {
            return;
        }
        LottieLoader loader = LottieLoader.create();
        loader.setUrl("lottie/live_channel_top_lottery_normal.json");
        // Repeat count 0 plays the animation once per apply; repetition comes only from the timer.
        loader.setRepeatCount(0);
        loader.applyTo(lotteryAnimView);
    }

    private static final String KEY_LIVE_TOP_HAVE_SHOW_GUIDE = "live_channel_have_show_guide";

    public void showGuideOrLottery(int topOffset, int horOffset, int guideTop) {
        // 引导
        boolean haveShowGuide = PreferenceUtil.getInstance().getBoolean(KEY_LIVE_TOP_HAVE_SHOW_GUIDE);
        // An already seen guide starts the animation and bubble at once. An unseen guide with a
        // guide view is shown, and both wait for its finish callback. With no guide view both
        // start at once and the flag stays unset, so the guide can still show later.
        if (haveShowGuide) {
            checkLotteryAnimation();
            showCornerBubble();
        } else if (guideView != null) {
            guideView.setOnOperateGuideListener(new LiveChannelGuideView.GuideFinishListener() {
                @Override
                public void onFinish() {
                    checkLotteryAnimation();
                    showCornerBubble();
                }
            });
            guideView.showGuide(topOffset, horOffset, guideTop);
            // The flag is written when the guide appears, not when it finishes, so a guide left
            // unfinished is not shown again.
            PreferenceUtil.getInstance().putBoolean(KEY_LIVE_TOP_HAVE_SHOW_GUIDE, Boolean.TRUE);
        } else {
            checkLotteryAnimation();
            showCornerBubble();
        }
    }

    public LiveChannelMidModel getMidModel(){
        return midModel;
    }

    public boolean hasTopImage(){
        // Needs a top model whose image has a non-empty URL; the result is passed to the color
        // listener as haveImage.
        return topModel != null && topModel.getImage() != null && ValueUtils.isNotEmptyText(topModel.getImage().getUrl());
    }

    public void updateColors(int topLimitY, String cateId) {
        int bgColor;
        int tabColor;
        // isSpecial records whether a category-specific color pair was found. When it stays false,
        // the default top model decides the colors below.
        boolean isSpecial = false;
        // 分类为-51时使用固定颜色
        if (TextUtils.equals(cateId, "-51")) {
            bgColor = Color.parseColor("#3F3A34");
            tabColor = Color.parseColor("#151515");
            isSpecial = true;
        } else {
            // 按分类匹配对应的背景色
            if (ValueUtils.isNotEmptyCollection(topModels)) {
                try {
                    bgColor = 0;
                    tabColor = 0;
                    // The first model whose cateId list contains cateId wins. Example: cateId "12"
                    // with models A[3,12] and B[12] takes A's colors.
                    for (LiveChannelTopModel topModel : topModels) {
                        if (topModel != null && ValueUtils.isNotEmptyCollection(topModel.getCateId())) {
                            boolean getDefault = false;
                            for (String tmpId : topModel.getCateId()) {
                                if (TextUtils.equals(tmpId, cateId)) {
                                    getDefault = true;
                                    break;
                                }
                            }
                            // 判断是否获取到正确的配置
                            if (getDefault) {
                                bgColor = Color.parseColor(topModel.getBackgroundColor());
                                tabColor = Color.parseColor(topModel.getTabColor());
                                // isSpecial is set only after both colors parse. A parse failure
                                // leaves it false, and the default step below overwrites the
                                // colors set in the catch.
                                isSpecial = true;
                                break;
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    bgColor = Color.parseColor("#760D03");
                    tabColor = Color.parseColor("#983712");
                }
            } else {
                bgColor = 0;
                tabColor = 0;
            }
        }
        // Reached for every category except "-51" that has no matching model. Missing or
        // unparseable default colors fall back to the fixed red pair.
        if (!isSpecial) {
            if (topModel != null) {
                try {
                    bgColor = Color.parseColor(topModel.getBackgroundColor());
                    tabColor = Color.parseColor(topModel.getTabColor());
                } catch (Exception e) {
                    e.printStackTrace();
                    bgColor = Color.parseColor("#760D03");
                    tabColor = Color.parseColor("#983712");
                }
            } else {
                bgColor = Color.parseColor("#760D03");
                tabColor = Color.parseColor("#983712");
            }
        }
        boolean haveImage = hasTopImage();
        if (colorListener != null) {
            colorListener.onColorChanged(bgColor, tabColor, haveImage);
        }
    }

    public void initBubble(WwdzBubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        bubbleLayout.setDirection(2);
        this.bubbleLayout.setTriangleLocation(3);
        this.bubbleLayout.setTriangleOffset(-ViewUtil.dpToPx(2.0F));
        // 宽度自动匹配
        this.bubbleLayout.wrapTextWidth();
    }

    public void setCornerModel(LiveChannelCornerModel cornerModel) {
        this.cornerModel = cornerModel;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    public void onDestroy() {
        // After dispose, CompositeDisposable disposes anything added later at once, so timers or
        // bubble hides started after destroy never run.
        disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    public void onResume(){
        // Set only when onStop cancelled a running timer. Rerunning checkLotteryAnimation rather
        // than just the timer means the first-time animation can play again if the day changed and
        // fewer than three showings were used.
        if (pendingRefresh){
            checkLotteryAnimation();
            pendingRefresh = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @CallSuper
    public void onStop(){
        // remove disposes the interval, so no animation repeats while stopped; a pending bubble
        // hide is left running.
        if (timerDisposable != null) {
            disposables.remove(timerDisposable);
            timerDisposable = null;
            pendingRefresh = true;
        }
    }

    public void setGuideView(LiveChannelGuideView guideView) {
        this.guideView = guideView;
        // Hidden at once so the guide shows only through showGuideOrLottery.
        guideView.hideGuide();
    }

    public void setMidModel(LiveChannelMidModel midModel) {
        this.midModel = midModel;
    }

    public void setTopModel(LiveChannelTopModel topModel) {
        this.topModel = topModel;
    }

    public void setTopModels(List<LiveChannelTopModel> topModels) {
        this.topModels = topModels;
    }

    public void setLotteryAnimView(WwdzLottieAnimationView animationView) {
        lotteryAnimView = animationView;
        // Clicks open the corner model's jump URL, and taps that ClickFilter reports as quick
        // repeats are dropped. Nothing happens while no corner model or URL is set.
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                if (cornerModel != null && ValueUtils.isNotEmptyText(cornerModel.getJumpUrl())){
                    SchemeUtil.openUrl(context, cornerModel.getJumpUrl());
                }
            }
        });
    }

    public void setColorListener(OnTopOffsetListener colorListener) {
        this.colorListener = colorListener;
    }

    /**
     * Receives the color ints computed by updateColors plus whether the top model has an image.
     */
    public interface OnTopOffsetListener {
        // 背景色与标签栏颜色变化回调
        void onColorChanged(int bgColor, int tabColor, boolean haveImage);
    }
}
