/*
 * Shows a home-page card of goods for new users. setData takes a RecommendHeadItemModel, loads up
 * to three decorative images, splits the goods into four-item pages for a Banner, and starts a
 * per-second countdown to the offer's end. The countdown is an RxJava interval whose Disposable is
 * kept in a field, so cancelCountdown can stop the old timer before a new one starts; each tick
 * turns the remaining milliseconds into day, hour, minute and second fields that
 * refreshCountdownViews writes out. Taps on the title, the look-more image or the card all go to
 * onEntryClick, and getTrackList builds a matching exposure bean once per setData. Every method
 * first asks PatchProxy whether the static changeQuickRedirect handles the call and, if so, skips
 * its own body.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.NewUserEnjoyGoodsModel;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.pb.view.PBLinearLayout;
import com.torbenia.wwdz.ui.home.model.NewUserEnjoyBackModel;
import com.torbenia.wwdz.ui.home.model.NewUserEnjoyModel;
import com.torbenia.wwdz.ui.home.model.NewUserMoreBackModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.banner.Banner;
import com.torbenia.wwdz.view.banner.IndicatorLayout;
import com.torbenia.wwdz.view.banner.holder.BannerHolderFactory;
import com.torbenia.wwdz.view.banner.holder.OnItemClickListener;
import com.torbenia.wwdz.view.banner.holder.ItemBinder;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Overrides getTrackList from PBLinearLayout, so the host can collect exposure beans from this
 * card.
 */
public class HomeNewUserView extends PBLinearLayout {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; a redirect that reports
     * isSupported makes the method return before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Image options built once in initViews and shared by all three image loads in setData.
     */
    private RequestOptions requestManager;

    private IndicatorLayout indicator;

    private ImageView ivTitle, ivLookMore;
    private TextView tvTimeDay, tvTimeHour, tvTimeMinute, tvTimeSecond;
    private Banner banner = null;

    /**
     * Parts of the remaining time last computed by updateCountdown and shown by
     * refreshCountdownViews; each is already reduced, so hours stays below 24 and minutes and
     * seconds below 60.
     */
    private long days = 0L;
    private long hours = 0L;
    private long minutes = 0L;
    private long seconds = 0L;
    /**
     * Model of the current data, read later by onEntryClick and getTrackList; null until the first
     * setData.
     */
    private BannerModel bannerModel;
    private LinearLayout llTime;

    /**
     * Exposure beans built by getTrackList; null means they have not been built since the last
     * setData.
     */
    private List<ViewTrackBean> trackBeans;

    /**
     * Delegates with null attributes, so a view created in code is inflated the same way as one
     * from XML.
     */
    public HomeNewUserView(Context context) {
        this(context, null);
    }

    public HomeNewUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the card into this view and caches its children; the casts require each id in the
     * layout to be that widget type.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // attachToRoot is true, so the inflated children join this layout and the findViewById
        // calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.home_new_user_enjoy, this, true);
        requestManager = ImageOptions.create(getContext());
        ivTitle = (ImageView) findViewById(R.id.iv_title);
        ivLookMore = (ImageView) findViewById(R.id.iv_look_more);
        tvTimeDay = (TextView) findViewById(R.id.tv_time_day);
        tvTimeHour = (TextView) findViewById(R.id.tv_time_hour);
        tvTimeMinute = (TextView) findViewById(R.id.tv_time_minuite);
        tvTimeSecond = (TextView) findViewById(R.id.tv_time_second);
        banner = (Banner) findViewById(R.id.banner);
        indicator = (IndicatorLayout) findViewById(R.id.indicator);
        llTime = (LinearLayout) findViewById(R.id.ll_time);
    }

    /**
     * Rebinds the whole card. headItemModel and the BannerModel it generates are dereferenced
     * without checks, so neither may be null. With a null or empty goods list nothing is bound and
     * the card is set GONE.
     */
    public void setData(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5247, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        bannerModel = headItemModel.generatemBannerModel();
        List<NewUserEnjoyGoodsModel> goodsModelList = bannerModel.getProductItems();
        if (goodsModelList != null && goodsModelList.size() != 0) {
            // Clears the exposure list first so getTrackList reports this new data once.
            resetTrack();
            // getNowTime is treated as seconds; scheduleCountdown scales it and the end time to
            // milliseconds.
            scheduleCountdown(bannerModel, headItemModel.getNowTime());
            NewUserEnjoyModel youngOnlyImg = bannerModel.getYoungOnlyImg();
            if (youngOnlyImg != null) {
                String imgUrl = youngOnlyImg.getUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    // The title image gets a fixed 18 dp height, so its width follows the bitmap's
                    // aspect ratio.
                    ImageLoader.getInstance().loadBitmap(getContext(), imgUrl, requestManager, new SimpleTarget() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            // The loader hands over an untyped resource; the cast relies on
                            // loadBitmap delivering a Bitmap.
                            onBitmapReady((Bitmap) resource, transition);
                        }

                        public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 5258,
                                    new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Example: a 200×50 bitmap gives ratio 4, so if dp2px(18) is 54 px the
                            // title becomes 216 px wide. The cast requires the title's parent to
                            // be a RelativeLayout.
                            float ratio = (resource.getWidth() * 1.0f) / resource.getHeight();
                            int width = (int) (ScreenUtils2.dp2px(18.0f) * ratio);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) HomeNewUserView.this.ivTitle.getLayoutParams();
                            params.width = width;
                            HomeNewUserView.this.ivTitle.setLayoutParams(params);
                            HomeNewUserView.this.ivTitle.setImageBitmap(resource);
                        }
                    });
                }
            }
            // The background and look-more images follow the same pattern: each loads only when
            // its model exists and its URL is non-empty.
            NewUserEnjoyBackModel backImg = bannerModel.getBackImg();
            if (backImg != null) {
                String imageUrl = backImg.getUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.getInstance().loadBitmap(getContext(), imageUrl, requestManager, new SimpleTarget() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            onBitmapReady((Bitmap) resource, transition);
                        }

                        public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 5259,
                                    new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            int width = HomeNewUserView.this.getWidth();
                            int height = HomeNewUserView.this.getHeight();
                            // Scale the background to the view's current size; skipped until laid out
                            if (width > 0 && height > 0) {
                                // The bitmap is stretched to exactly width×height with filtering,
                                // so its aspect ratio is not kept.
                                Bitmap bitmap = Bitmap.createScaledBitmap(resource, width, height, true);
                                BitmapDrawable drawable = new BitmapDrawable(HomeNewUserView.this.getResources(), bitmap);
                                HomeNewUserView.this.setBackground(drawable);
                            }
                        }
                    });
                }
            }
            NewUserMoreBackModel moreBackModel = bannerModel.getMoreImg();
            if (moreBackModel != null) {
                String imageUrl2 = moreBackModel.getUrl();
                if (!TextUtils.isEmpty(imageUrl2)) {
                    ImageLoader.getInstance().loadBitmap(getContext(), imageUrl2, requestManager, new SimpleTarget() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            onBitmapReady((Bitmap) resource, transition);
                        }

                        public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 5260,
                                    new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            float ratio = (resource.getWidth() * 1.0f) / resource.getHeight();
                            // Same scaling as the title but for a 19 dp height: a 120×60 bitmap
                            // gives ratio 2 and a width of twice dp2px(19).
                            int width = (int) (ScreenUtils2.dp2px(19.0f) * ratio);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) HomeNewUserView.this.ivLookMore.getLayoutParams();
                            params.width = width;
                            HomeNewUserView.this.ivLookMore.setLayoutParams(params);
                            HomeNewUserView.this.ivLookMore.setImageBitmap(resource);
                        }
                    });
                }
            }
            // Title, look-more image and the whole card share one action, onEntryClick; these
            // listeners are set again on each setData that has goods.
            ivTitle.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5261, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HomeNewUserView.this.onEntryClick();
                }
            });
            ivLookMore.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5262, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HomeNewUserView.this.onEntryClick();
                }
            });
            setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5263, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HomeNewUserView.this.onEntryClick();
                }
            });
            // Split the goods into banner pages of four items each
            List<List<NewUserEnjoyGoodsModel>> bannerItems = new ArrayList<>();
            // The shared jump URL is written into every goods model, so each page item carries it.
            String itemCommonJumpUrl = bannerModel.getItemCommonJumpUrl();
            if (goodsModelList != null && goodsModelList.size() > 0) {
                int size = goodsModelList.size();
                int i = 0;
                List<NewUserEnjoyGoodsModel> list = new ArrayList<>();
                while (i < size) {
                    NewUserEnjoyGoodsModel model = goodsModelList.get(i);
                    model.setItemCommonJumpUrl(itemCommonJumpUrl);
                    // Example with 10 goods: i = 0, 4 and 8 start new pages, closing [0..3] and
                    // [4..7]; i = 9 is the last item, so [8, 9] is added, giving three pages. A
                    // page is closed only when non-empty, which skips the empty starting list at i
                    // = 0.
                    if (i % 4 == 0) {
                        if (list.size() > 0) {
                            bannerItems.add(list);
                        }
                        List<NewUserEnjoyGoodsModel> page = new ArrayList<>();
                        page.add(model);
                        list = page;
                    } else {
                        list.add(model);
                    }
                    // The last item always closes the page in progress, whether or not it filled
                    // four slots.
                    if (i == size - 1) {
                        bannerItems.add(list);
                    }
                    i++;
                }
            }
            // fillPage draws each page. The click listener is the empty bindPage, so a page tap
            // does nothing in this class.
            banner.setViewIndex(1);
            ((Banner) banner.setHolderCreator(BannerHolderFactory.create())
                    .setItemBinder((ItemBinder<View, List>) (itemView, pageItems, position) -> fillPage((View) itemView,
                            (List) pageItems, position))
                    .setOnItemClickListener((OnItemClickListener<FrameLayout, List>) (layout, pageItems, position) -> bindPage(layout, pageItems, position)))
                    .setPages(bannerItems);
            // Returning skips the hide below, which is reached only when there are no goods.
            return;
        }
        setVisibility(View.GONE);
    }

    /**
     * Rebuilds one banner page from scratch: the holder's container is cleared and a fresh
     * item_new_user_enjoy row is inflated into it, so a reused holder never shows items from
     * another page.
     */
    private void fillPage(View btn, List<NewUserEnjoyGoodsModel> pageItems, int pos) {
        if (PatchProxy.proxy(new Object[]{btn, pageItems, new Integer(pos)}, this, changeQuickRedirect, false, 5257,
                new Class[]{View.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FrameLayout flContent = (FrameLayout) BannerHolderFactory.getContainer(btn);
        flContent.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.item_new_user_enjoy, null);
        flContent.addView(rootView);
        for (int i = 0; i < pageItems.size(); i++) {
            NewUserEnjoyGoodsModel data = pageItems.get(i);
            // Child i of the row must exist and be a NewUserEnjoyCarView for every item, so the
            // row needs at least four such children; children past the page size keep their
            // inflated visibility.
            NewUserEnjoyCarView view = (NewUserEnjoyCarView) rootView.getChildAt(i);
            view.setVisibility(View.VISIBLE);
            view.setData(data);
        }
    }

    /**
     * Works out the milliseconds left until the offer ends and starts the countdown. Logged-out
     * users get no countdown, and the time row is hidden while still taking its space.
     */
    private void scheduleCountdown(BannerModel bannerModel2, long now) {
        if (PatchProxy.proxy(new Object[]{bannerModel2, new Long(now)}, this, changeQuickRedirect, false, 5248,
                new Class[]{BannerModel.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!AccountUtil.isLogin()) {
            llTime.setVisibility(View.INVISIBLE);
            return;
        }
        // Both values arrive in seconds. Example: an end of 5,090 and a now of 5,000 give 90,000
        // ms left.
        long newUserEndTime = bannerModel2.getNewUserEndTime() * 1000L;
        long newNowTime = now * 1000L;
        // Fall back to the local clock when the server time is missing
        long diffTime = newUserEndTime - (newNowTime <= 0L ? System.currentTimeMillis() : newNowTime);
        startCountdown(diffTime);
    }

    /**
     * Writes the current day, hour, minute and second fields to the text views. It first makes the
     * time row visible, since scheduleCountdown or the layout may have left it hidden. Any
     * exception is printed and not rethrown.
     */
    private void refreshCountdownViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (llTime.getVisibility() != View.VISIBLE) {
                llTime.setVisibility(View.VISIBLE);
            }
            tvTimeSecond.setText(String.valueOf(seconds));
            tvTimeMinute.setText(String.valueOf(minutes));
            tvTimeHour.setText(String.valueOf(hours));
            tvTimeDay.setText(String.valueOf(days));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a countdown in whole seconds. A non-positive interval returns before cancelCountdown,
     * so it starts nothing and leaves any running countdown in place.
     */
    private void startCountdown(long intervalMillis) {
        if (PatchProxy.proxy(new Object[]{new Long(intervalMillis)}, this, changeQuickRedirect, false, 5250, new Class[]{Long.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (intervalMillis <= 0L) {
            return;
        }
        // Stops the previous subscription before the new one replaces the disposable field, so
        // repeated setData calls do not run two timers. observeOn puts every tick on the main
        // thread for view updates. An interval under one second gives take(0), which completes at
        // once and hides the card.
        cancelCountdown();
        // Tick once per second until the remaining time runs out
        Observable.interval(1000L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).take(intervalMillis / 1000L).subscribe(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext(Object time) {
                onTick((Long) time);
            }

            @Override
            public void onSubscribe(Disposable d) {
                if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 5264, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Kept so cancelCountdown and the next startCountdown can dispose this
                // subscription.
                HomeNewUserView.this.disposable = d;
            }

            public void onTick(Long time) {
                if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 5265, new Class[]{Long.class}, Void.TYPE).isSupported) {
                    return;
                }
                // interval emits 0, 1, 2, … one second apart, and take stops after intervalMillis
                // / 1000 ticks. Example: 90,500 ms gives 90 ticks; tick 0 shows 89,500 ms and tick
                // 89 shows 500 ms, which reads as all zeros, then onComplete fires.
                HomeNewUserView.this.updateCountdown(Long.valueOf(intervalMillis - (time.longValue() + 1L) * 1000L));
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5266, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An error stops the timer and hides the card but keeps its space (INVISIBLE).
                HomeNewUserView.this.cancelCountdown();
                HomeNewUserView.this.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5267, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // When the time runs out, the whole card is removed from the layout (GONE).
                HomeNewUserView.this.setVisibility(View.GONE);
                HomeNewUserView.this.cancelCountdown();
            }
        });
    }

    /**
     * Splits the remaining milliseconds into days, hours, minutes and seconds by subtracting the
     * larger units already counted. Example: 93,784,000 ms gives 1 day, 26 − 24 = 2 hours, 1563 −
     * 120 − 1440 = 3 minutes and 93784 − 180 − 7200 − 86400 = 4 seconds.
     */
    private void updateCountdown(Long revertTime) {
        if (PatchProxy.proxy(new Object[]{revertTime}, this, changeQuickRedirect, false, 5251, new Class[]{Long.class}, Void.TYPE).isSupported) {
            return;
        }
        // A negative remainder stops the countdown and leaves the displayed values unchanged.
        if (revertTime < 0L) {
            cancelCountdown();
            return;
        }
        days = (int) (revertTime / 24L / 60L / 60L / 1000L);
        hours = (int) (revertTime / 60L / 60L / 1000L - days * 24L);
        minutes = (int) (revertTime / 60L / 1000L - hours * 60L - days * 24L * 60L);
        seconds = (int) (revertTime / 1000L - minutes * 60L - hours * 60L * 60L - days * 24L * 60L * 60L);
        refreshCountdownViews();
    }

    /**
     * Opens the banner's more-URL, wrapped in a new BannerModel so SchemeUtil can route it, then
     * sends a type-5 click event. The event is sent whenever the title image model exists, even
     * when there is no URL to open.
     */
    private void onEntryClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bannerModel != null) {
            String moreUrl = bannerModel.getMoreUrl();
            if (!TextUtils.isEmpty(moreUrl)) {
                BannerModel bannerModel2 = new BannerModel();
                bannerModel2.setJumpUrl(moreUrl);
                SchemeUtil.jumpByBanner(getContext(), bannerModel2);
            }
            NewUserEnjoyModel img = bannerModel.getYoungOnlyImg();
            if (img != null) {
                String imgUrl = img.getUrl();
                ViewTrackBean bean = new ViewTrackBean();
                bean.setType(5);
                bean.setElement(getClass().getCanonicalName());
                bean.setImage(imgUrl);
                // The event records the banner's own jump URL, not the more-URL opened above.
                bean.setJumpurl(bannerModel.getJumpUrl());
                TrackManager.getInstance().track(getContext(), bean);
            }
        }
    }

    /**
     * New data gets a new exposure: the next getTrackList builds the list again.
     */
    private void resetTrack() {
        trackBeans = null;
    }

    /**
     * The first call after setData builds a single type-5 bean from the title image, matching the
     * click event. Later calls return null until resetTrack clears the list. The result is also
     * null while there is no model or no title image. Arrays.asList gives a fixed-size list.
     */
    @Override
    public List<ViewTrackBean> getTrackList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5253, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The track list is only handed out the first time it is built
        if (trackBeans == null && bannerModel != null && bannerModel.getYoungOnlyImg() != null) {
            String imgUrl = bannerModel.getYoungOnlyImg().getUrl();
            ViewTrackBean bean = new ViewTrackBean();
            bean.setType(5);
            bean.setElement(getClass().getCanonicalName());
            bean.setImage(imgUrl);
            bean.setJumpurl(bannerModel.getJumpUrl());
            this.trackBeans = Arrays.asList(bean);
            return this.trackBeans;
        }
        return null;
    }

    /**
     * Only forwards to the superclass; the countdown subscription ends through onComplete, onError
     * or cancelCountdown, not here.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    /**
     * The running countdown subscription, set in onSubscribe; null before the first countdown
     * starts.
     */
    private Disposable disposable;

    /**
     * Disposes the current countdown if it is still active; with no countdown, or one already
     * disposed, it does nothing.
     */
    private void cancelCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // Pages are filled in fillPage; nothing else is bound here
    private static void bindPage(FrameLayout layout, List pageItems, int position) {}
}
