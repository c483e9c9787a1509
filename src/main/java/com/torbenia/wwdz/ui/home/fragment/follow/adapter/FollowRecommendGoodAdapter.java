/*
 * Shows recommended goods through EasyRecyclerView's RecyclerArrayAdapter. Each row is a third of
 * the screen width minus padding and shows an image, a title, a price and a countdown. A holder
 * works out the time left from the item's fields and the local time passed since the item was
 * received, and displays it. It then runs an RxJava interval that rewrites the text once a second
 * on the main thread. The subscription lives in the holder: it is replaced on each restart,
 * disposed when the row detaches, and rebuilt from the bound item when the row attaches again.
 * Tapping a row opens the goods detail only for a positive id and a logged-in user.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendGoodsDto;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.ValueUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class FollowRecommendGoodAdapter extends RecyclerArrayAdapter<RecommendGoodsDto> {

    public static ChangeQuickRedirect quickRedirect;

    private Context context;

    //屏幕宽度
    private int screenWidth;

    public FollowRecommendGoodAdapter(Context context) {
        super(context);
        this.context = context;
        screenWidth = ScreenUtils2.getScreenWidth(App.getInstance());
    }
//Holder
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, 4959,
                new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        // All rows use the same holder, whatever viewType is.
        return new RecommendHolder(parent);
    }

    //根据商品id打开商品详情(需已登录)
    private void openGoodDetail(int itemId) {
        if (PatchProxy.proxy(new Object[]{new Integer(itemId)}, this, quickRedirect, false, 4960, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (itemId <= 0) return;
        if (AccountUtil.isLogin()) {
            BusinessRouter.toGoodsDetail(getContext(), String.valueOf(itemId), 1, null);
        }
    }

    //计算每个item的宽度
    private int calculateItemWidth(int padding) {
        //3指的是item总数,padding是商品左右两边的内边距
        return (screenWidth - padding) / 3;
    }

    public class RecommendHolder extends BaseViewHolder<RecommendGoodsDto> {

        public static ChangeQuickRedirect quickRedirect;
        //商品标题
        private TextView titleView;
        //商品图片
        private ImageView coverImageView;
        //商品价格
        private TextView priceView;
        //商品item
        private SquareRelativeLayout itemLayout;
        //倒计时订阅
        private Disposable countDownDisposable;
        //倒计时文本
        private TextView countDownView;
        //当前绑定的商品
        private RecommendGoodsDto boundData;

        /**
         * hours, minutes, seconds and millis are written by setRemainingTime and read by
         * refreshCountDownText, so the first must run before the second. By the arithmetic there,
         * hours holds whole days, minutes the hours left in the day, seconds the minutes left in
         * the hour and millis the seconds left in the minute.
         */
        long hours = 0;

        long minutes = 0;

        long seconds = 0;

        long millis = 0;

        private LinearLayout rootView;

        RecommendHolder(ViewGroup parent) {
            //加载item布局
            super(parent, R.layout.item_home_follow_recommend_good_child);
            //标题/图片/价格
            titleView = $(R.id.tv_good_title);
            coverImageView = $(R.id.iv_recommend_good);
            priceView = $(R.id.tv_good_price);

            itemLayout = $(R.id.view_good_item);
            countDownView = $(R.id.tv_count_down);
            //根布局
            rootView = $(R.id.ll_good_child_root_view);
            // The countdown runs only while the item is attached to the window.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // A holder that has never received data starts no countdown.
                    if (boundData == null) return;
                    // Recomputed from the bound item instead of resuming the old value, so time
                    // spent detached is counted.
                    long remaining = boundData.getLast() * 1000L - boundData.getNowTime() * 1000L
                            - (System.currentTimeMillis() - boundData.getSystemTime());
                    setRemainingTime(remaining);
                    startCountDown(remaining);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Disposing here stops ticks from writing into a row that has scrolled off or
                    // been recycled.
                    cancelCountDown();
                }
            });
            //按屏幕宽度设置item宽度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            if (layoutParams != null) {
                // Integer division drops the remainder: for a 1080 px screen and 150 px padding,
                // each item is (1080 - 150) / 3 = 310 px wide. The cast assumes itemLayout sits in
                // a LinearLayout.
                layoutParams.width = calculateItemWidth(ScreenUtils2.dp2px(50.0F));
                itemLayout.setLayoutParams(layoutParams);
            }
        }

 //setData
        @Override
        public void setData(RecommendGoodsDto data) {
            if (PatchProxy.proxy(new Object[]{data}, this, quickRedirect, false, 4961, new Class[]{RecommendGoodsDto.class},
                    void.class).isSupported) {
                return;
            }

            super.setData(data);
            if (data == null) return;
            // Kept for the attach listener, which recomputes the countdown from it.
            boundData = data;
            ImageLoader.getInstance().loadRoundImage(context, data.getImage(), coverImageView, 4);
            titleView.setText(data.getTitle());
            priceView.setText(data.getSalePrice());
            // The listener captures this call's data, so a rebound row opens the item it now
            // shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 4966, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    openGoodDetail(ValueUtils.parseIntSafe(data.getItemId()));
                }
            });
          // getLast and getNowTime are multiplied by 1000, so they are read as seconds, while
          // getSystemTime is subtracted from System.currentTimeMillis and so is read as
          // milliseconds. For last 1000, nowTime 940 and 2000 ms passed since systemTime, the
          // countdown starts at 60000 - 2000 = 58000 ms.
          long countDownTime = data.getLast() * 1000L - data.getNowTime() * 1000L;
            long useTime = System.currentTimeMillis() - data.getSystemTime();
            countDownTime = countDownTime - useTime;
            setRemainingTime(countDownTime);
            startCountDown(countDownTime);
        }

    //定时器开始计时
        private void startCountDown(final long millis) {
            if (PatchProxy.proxy(new Object[]{new Long(millis)}, this, quickRedirect, false, 4962, new Class[]{long.class}, void.class).isSupported) {
                return;
            }
            // A zero or negative remainder shows 00:00:00 and starts no timer.
            if (millis <= 0){
                countDownView.setText("00:00:00");
                return;
            }
            // Disposes any running timer first, so a second subscription does not run beside the
            // first.
            cancelCountDown();
            // Emits 0, 1, 2 and so on once a second. take(millis / 1000) stops after that many
            // ticks, dropping any part of a second. observeOn moves the callbacks to the main
            // thread, where the TextView is written.
            Observable.interval(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .take(millis / 1000L)
                    .subscribe(new Observer(){
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void onNext(Object o) {
                            onTick((Long) o);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            if (PatchProxy.proxy(new Object[]{d}, this, quickRedirect, false, 4967,
                                    new Class[]{Disposable.class}, void.class).isSupported) {
                                return;
                            }
                            // Stored so that cancelCountDown, called on detach or by the next
                            // startCountDown, can dispose this timer.
                            countDownDisposable = d;
                        }

                        public void onTick(Long l) {
                            if (PatchProxy.proxy(new Object[]{l}, this, quickRedirect, false, 4968, new Class[]{Long.class}, void.class).isSupported) {
                                return;
                            }
                            // Tick l means l + 1 seconds have passed. With millis 3500, ticks 0, 1
                            // and 2 give 2500, 1500 and 500 ms, shown as 00:00:02, 00:00:01 and
                            // 00:00:00, and then onComplete runs.
                            long duration = millis - (l + 1) * 1000;
                            setRemainingTime(duration);

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (PatchProxy.proxy(new Object[]{e}, this, quickRedirect, false, 4969, new Class[]{Throwable.class},
                                    void.class).isSupported) {
                                return;
                            }
                            cancelCountDown();
                            countDownView.setText("00:00:00");
                        }

                        @Override
                        public void onComplete() {
                            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4970, new Class[0], void.class).isSupported) {
                                return;
                            }
                            countDownView.setText("00:00:00");
                            cancelCountDown();
                        }
                    });
        }

        //刷新倒计时文本
        private void refreshCountDownText() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4963, new Class[0], void.class).isSupported) {
                return;
            }
            try {
                // The first field joins whole days and leftover hours into total hours, so 1 day
                // and 1 hour shows as 25.
                String hour = hours*24+minutes + "";
                // Each part is padded to two digits; a value of 100 or more keeps all its digits.
                if ((hours*24+minutes) < 10)
                    hour = "0" +(hours*24+minutes);
                String second = seconds + "";
                if (seconds < 10)
                    second = "0" + seconds;
                String milli = millis + "";
                if (millis < 10)
                    milli = "0" + millis;
                if (countDownView != null) {
                    countDownView.setText(hour + ":" + second + ":" + milli);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        private void setRemainingTime(Long ms) {
            if (PatchProxy.proxy(new Object[]{ms}, this, quickRedirect, false, 4964, new Class[]{Long.class}, void.class).isSupported) {
                return;
            }
            // A negative value stops the timer and leaves the text as it was.
            if (ms < 0) {
                cancelCountDown();
                return;
            }
            // Worked example: 3723000 ms gives hours 0, minutes 1, seconds 2 and millis 3, shown
            // as 01:02:03. 90000000 ms gives 1, 1, 0 and 0, shown as 25:00:00.
            hours = (int) ((ms / 24 / 60 / 60 / 1000));
            minutes = (int) (ms / 60 / 60 / 1000 - hours*24);
            seconds = (int) (ms / 60 / 1000 - minutes * 60 - hours*24*60);
            millis = (int) (ms / 1000 - seconds * 60 - minutes * 60*60 - hours*24*60*60);
            refreshCountDownText();
        }

          public void cancelCountDown() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4965, new Class[0], void.class).isSupported) {
                return;
            }
            // The isDisposed check lets this be called again after the timer has already ended or
            // been disposed.
            if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                countDownDisposable.dispose();
            }
        }
    }
}
