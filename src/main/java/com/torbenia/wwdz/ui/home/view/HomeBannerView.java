/*
 * Shows a horizontally paged image banner inside a tracking-aware frame and keeps the view's size
 * and the page-view tracking in step with the page on screen. Callers either pass seller resource
 * items, which are converted to BannerModel in a shorter "label" layout, or pass BannerModel lists
 * directly. setData sizes the view for its parent, builds image options, wires the binder and
 * click handler, and registers one page listener. currentPosition is shared by the page listener,
 * getTrackList and the click handler, so each tracking record describes the page last selected.
 * setDataList is a lighter path for plain image URLs and reuses whatever size and image options
 * are already set.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.pb.view.PBFrameLayout;
import com.torbenia.wwdz.ui.seller.model.SellerResourceItemModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.banner.Banner;
import com.torbenia.wwdz.view.banner.IndicatorLayout;
import com.torbenia.wwdz.view.banner.holder.BannerHolderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页轮播
 */
public class HomeBannerView extends PBFrameLayout {

    /**
     * Index of the page last reported by onPageSelected, reset to 0 by setData; getTrackList, and
     * so click tracking, reads it.
     */
    private int currentPosition;
    private Banner banner = null;
    private IndicatorLayout indicatorLayout;
    /**
     * Pixel height used for the view and for each item image: 130 dp after initView when the
     * screen size is known, and 74 dp once the seller-item setData has run.
     */
    private int bannerHeight = 0;
    /**
     * Screen width in pixels from initView; stays 0 if no screen size was returned, in which case
     * bindImageItem leaves the image width alone.
     */
    private int bannerWidth = 0;
    /**
     * When non-zero, takes precedence over bannerHeight for item images in bindBannerItem only.
     */
    private int customHeight = 0;
    private boolean roundCorner = true;
    private PageChangeListener pageChangeListener = null;
    private RequestOptions requestOptions = null;
    /**
     * Set by the seller-item setData and not cleared in this class; it makes updateLayoutParams
     * pick 74 dp and add a top margin inside a LinearLayout.
     */
    private boolean hasLabel = false;

    private Context context;

    public HomeBannerView(Context context) {
        this(context, null);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        // Inflating with this as root attaches the layout, so the findViewById calls below find
        // the banner and indicator.
        inflate(context, R.layout.layout_banner, this);
        banner = findViewById(R.id.banner);
        indicatorLayout = findViewById(R.id.indicator);
        banner.setViewIndex(1);

        // A null Point leaves width and height at 0.
        Point point = ScreenUtils2.getScreenSize(getContext());
        if (null != point) {
            bannerWidth = point.x;
            bannerHeight = ScreenUtils2.dp2px(130);
        }

    }

    /**
     * 根据屏幕宽度计算banner的高度
     */
    private int getBannerHeight() {

        // Screen width minus 24 dp, divided by 7, then times 3; the division truncates first. For
        // example, width 1080 px with dp2px(24) giving 72: (1080 - 72) / 7 = 144, times 3 = 432.
        int bHeight = 0;
        Point point = ScreenUtils2.getScreenSize(App.getInstance());
        if (null != point) {
            int mode = 7;
            int mHeight = 3;
            bHeight = (point.x - ScreenUtils2.dp2px(24)) / mode * mHeight;
        }
        return bHeight;
    }

    /**
     * -1 means no margin; any value of 0 or more sets equal left and right margins and a zero top
     * margin on each item image in bindBannerItem.
     */
    private int widthMargin = -1;

    public void setWidthMargin(int widthMargin) {
        this.widthMargin = widthMargin;
    }

    /**
     * Only read when pages are bound, so it has to be set before setData to affect the first
     * pages.
     */
    public void setHeight(int h) {
        customHeight = h;
    }

    /**
     * Read only when setData builds requestOptions, so a change takes effect on the next setData.
     */
    public void setRoundConer(boolean isRound) {
        this.roundCorner = isRound;
    }

    /**
     * The page listener reads this field on every event and skips it when null, so it may be set
     * or replaced at any time.
     */
    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void updateLayoutParams(int widthUnion, float proportion, BannerModel bannerModel) {
        if (null != bannerModel && null != bannerModel.getImg()) {
            bannerModel.getImg().getHeight();
            bannerModel.getImg().getWidth();
        }
        // The height comes from hasLabel, not from the arguments, and overwrites bannerHeight,
        // which later image options and binders use.
        if (hasLabel) {
            bannerHeight = ScreenUtils2.dp2px(74);
        } else {
            bannerHeight = ScreenUtils2.dp2px(130);
        }
        // New params of the parent's own type are created; with no parent, or a parent of another
        // type, the existing params stay unchanged. Only a LinearLayout parent gets the 10 dp top
        // margin in label mode.
        if (getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthUnion, bannerHeight);
            if (hasLabel) {
                params.topMargin = ScreenUtils2.dp2px(10);
            }
            setLayoutParams(params);
        } else if (getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthUnion, bannerHeight);
            setLayoutParams(params);
        } else if (getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthUnion, bannerHeight);
            setLayoutParams(params);
        } else if (getParent() instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(widthUnion, bannerHeight);
            setLayoutParams(params);
        }
    }

    /**
     * Seller items switch the view into the 74 dp label layout before delegating, so the list
     * overload's updateLayoutParams keeps that height. Null or empty input hides the view.
     */
    public void setData(ArrayList<SellerResourceItemModel> aggregationResExtList) {
        if (null == aggregationResExtList || aggregationResExtList.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        bannerHeight = ScreenUtils2.dp2px(74);
        hasLabel = true;
        // The indicator's params are treated as FrameLayout params, and the indicator is lifted to
        // 2 dp above the bottom.
        FrameLayout.LayoutParams paramsIndicator = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        if (null != paramsIndicator) {
            paramsIndicator.bottomMargin = ScreenUtils2.dp2px(2);
            indicatorLayout.setLayoutParams(paramsIndicator);
        }
        List<BannerModel> bannerModelList = new ArrayList<>();
        // Image, URL and title are copied in order, so seller item i becomes page i.
        for (int i = 0; i < aggregationResExtList.size(); i++) {
            BannerModel bannerModel = new BannerModel();
            bannerModel.setImage(aggregationResExtList.get(i).getImage());
            bannerModel.setJumpUrl(aggregationResExtList.get(i).getUrl());
            bannerModel.setTitle(aggregationResExtList.get(i).getTitle());
            bannerModelList.add(bannerModel);
        }
        setData(bannerModelList);
    }

    private List<BannerModel> bannerModels = new ArrayList<>();
    private boolean pageListenerAdded = false;

    /**
     * Steps run in order: the list is stored first because the listener and tracking index it;
     * sizing runs before the image options so they use the final bannerHeight; options are built
     * before setPages so binders have them.
     */
    public void setData(List<BannerModel> bannerModelsParam) {
        if (bannerModelsParam == null || bannerModelsParam.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        // The list is kept by reference, and the shared listener always indexes this field, so a
        // later call changes what it reads.
        bannerModels = bannerModelsParam;
        updateLayoutParams(bannerWidth, (float) 0.4, bannerModels.get(0));
        requestOptions = ImageOptions.build(context, R.mipmap.ic_load_banner_placeholder
                , R.mipmap.ic_load_banner_error, new int[]{bannerWidth, bannerHeight},
                roundCorner ? ScreenUtils2.dp2px(2) : 0);

        // Registers the binder and click handler, then hands over the pages.
        banner.setHolderCreator(BannerHolderFactory.create())
                .setItemBinder(this::bindBannerItem)
                .setOnItemClickListener(this::onBannerItemClick)
                .setPages(bannerModels);

        // The first page is reported right away and flagged, so reselecting it later does not
        // report it again until onTrackReset.
        currentPosition = 0;
        trackViews();

        bannerModels.get(0).setTrack(true);
        // Guards against adding a second listener on repeated setData calls; the single listener
        // still sees new lists through the field.
        if (!pageListenerAdded) {
            pageListenerAdded = true;
            banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (null != pageChangeListener) {
                        pageChangeListener.onPageScrolled3(bannerModels, position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (null != pageChangeListener) {
                        pageChangeListener.onPageSelected3(bannerModels.get(position), position);
                    }
                    // Updated before trackViews so that getTrackList describes the newly selected
                    // page.
                    currentPosition = position;
                    // Each page is reported at most once until onTrackReset clears the flags.
                    if (!bannerModels.get(position).isTrack()) {
                        trackViews();
                        bannerModels.get(position).setTrack(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (null != pageChangeListener) {
                        pageChangeListener.onPageScrollStateChanged3(state);
                    }
                }
            });
        }

        // Runs after updateLayoutParams, replacing its width with MATCH_PARENT and keeping
        // bannerHeight; skipped when the view has no params yet.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params != null) {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = bannerHeight;
            this.setLayoutParams(params);
        }
    }

    /**
     * Fills a missing img from imageUrl, because the load fallback and tracking read getImg. The
     * holder container is cleared on each bind, so a reused holder holds just one inflated item.
     */
    private void bindBannerItem(View view, BannerModel bannerModel, int i) {

        if (bannerModel.getImg() == null) {
            bannerModel.setImg(bannerModel.getImageUrl());
        }
        FrameLayout fl = (FrameLayout) BannerHolderFactory.getContainer(view);
        fl.removeAllViews();
        View v = LayoutInflater.from(context).inflate(R.layout.view_home_banner, null);
        fl.addView(v);
        ImageView banner_iv = v.findViewById(R.id.banner_iv);
        // customHeight wins over bannerHeight; if both are 0 the layout's own height stays.
        if (customHeight != 0) {
            //自定义高度
            banner_iv.getLayoutParams().height = customHeight;
        } else if (bannerHeight != 0) {
            banner_iv.getLayoutParams().height = bannerHeight;
        }
        if (widthMargin >= 0) {
            // The item image's params are treated as ConstraintLayout params.
            ConstraintLayout.LayoutParams iLayoutParams = (ConstraintLayout.LayoutParams) banner_iv.getLayoutParams();
            iLayoutParams.leftMargin = widthMargin;
            iLayoutParams.rightMargin = widthMargin;
            iLayoutParams.topMargin = 0;
            banner_iv.setLayoutParams(iLayoutParams);
        }
        // Loads getImage() first; on failure it loads the img URL straight into the view, or an
        // empty string when img is null.
        ImageLoader.getInstance().loadIntoTarget(getContext(), bannerModel.getImage(), requestOptions, new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                setDrawable((Drawable) resource, transition);
            }

            public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                banner_iv.setImageDrawable(drawable);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                BannerModel.ImageBean img = bannerModel.getImg();
                String imageUrl = img != null ? img.getUrl() : "";
                ImageLoader.getInstance().loadImage(getContext(), imageUrl, banner_iv, requestOptions);
            }
        });
    }

    /**
     * The tracked record comes from currentPosition, the page last selected, not from the clicked
     * index i.
     */
    private void onBannerItemClick(FrameLayout holder, BannerModel bannerModel, int i) {
        if (bannerModel != null) {
            SchemeUtil.jumpByBanner(getContext(), bannerModel);
            List<ViewTrackBean> trackList = getTrackList();
            if (trackList != null && trackList.size() > 0) {
                TrackManager.getInstance().track(getContext(), trackList.get(0));
            }
        }
    }


    @Override
    public boolean canTrack() {
        return false;
    }

    @Override
    public List<ViewTrackBean> getTrackList() {
        if (null != bannerModels && bannerModels.size() > currentPosition) {
            ViewTrackBean track = new ViewTrackBean();
            track.setType(6);
            track.setSequence(currentPosition);
            track.setJumpurl(bannerModels.get(currentPosition).getJumpUrl());
            track.setElement(this.getClass().getCanonicalName());
            String img = bannerModels.get(currentPosition).getImage();
            track.setImage(
                    TextUtils.isEmpty(img) && bannerModels.get(currentPosition).getImg() != null ? bannerModels.get(currentPosition).getImg().getUrl() : img
            );
            return Arrays.asList(track);
        }
        return null;
    }

    @Override
    public void onTrackReset() {
        super.onTrackReset();
        if (null != bannerModels) {
            for (int i = 0; i < bannerModels.size(); i++) {
                bannerModels.get(i).setTrack(false);
            }
        }
    }

    public void startAutoPlay() {
        banner.startAutoPlay();
    }

    public void stopAutoPlay() {
        banner.stopAutoPlay();
    }


    /**
     * Binds plain URLs with the current bannerHeight and requestOptions (null if setData never
     * ran). Layout params must already exist because they are used without a null check; no page
     * listener is added and currentPosition is not reset.
     */
    public void setDataList(List<String> mDataList) {
        banner.setHolderCreator(BannerHolderFactory.create())
                .setItemBinder(this::bindImageItem).setPages(mDataList);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = bannerHeight;
        setLayoutParams(params);
    }

    /**
     * Applies both width and height when non-zero; a failed load is retried once with the same
     * URL, loading directly into the view.
     */
    private void bindImageItem(View view, String imgUrl, int i) {
        FrameLayout fl = (FrameLayout) BannerHolderFactory.getContainer(view);
        fl.removeAllViews();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_home_banner, null);
        fl.addView(v);
        ImageView banner_iv = v.findViewById(R.id.banner_iv);
        if (bannerWidth != 0) {
            banner_iv.getLayoutParams().width = bannerWidth;
        }
        if (bannerHeight != 0) {
            banner_iv.getLayoutParams().height = bannerHeight;
        }
        ImageLoader.getInstance().loadIntoTarget(getContext(), imgUrl, requestOptions, new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                setDrawable((Drawable) resource, transition);
            }

            public void setDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                banner_iv.setImageDrawable(drawable);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ImageLoader.getInstance().loadImage(getContext(), imgUrl, banner_iv, requestOptions);
            }
        });
    }

    /**
     * Receives the page events forwarded by setData's listener; onPageScrolled3 gets the whole
     * current list, while onPageSelected3 gets the selected model.
     */
    public interface PageChangeListener {

        void onPageScrolled3(List<BannerModel> bannerModelList, int pos, float positionOffset, int positionOffsetPixels);

        void onPageSelected3(BannerModel bannerModel, int pos);

        void onPageScrollStateChanged3(int state);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
