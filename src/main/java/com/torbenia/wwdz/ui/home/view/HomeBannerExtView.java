/*
 * Shows a paged banner of BannerModel items on the home screen and reports clicks through
 * TrackManager. bindBannerList is the main entry point. It sizes the view from the screen width
 * and an aspect ratio, and builds image options from that size. It then hands the list to the
 * custom Banner with an item binder and a click handler, and registers a page listener once. That
 * listener keeps currentPosition in step with the selected page, forwards scroll events to an
 * optional PageChangeListener, and marks each BannerModel as tracked after its first exposure
 * report; onTrackReset clears those marks. setDataList is a second path that binds plain image URL
 * strings instead of models.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.pb.view.PBFrameLayout;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.banner.Banner;
import com.torbenia.wwdz.view.banner.IndicatorLayout;
import com.torbenia.wwdz.view.banner.holder.BannerHolderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页Banner
 */
public class HomeBannerExtView extends PBFrameLayout {


    private Banner banner = null;
    private IndicatorLayout indicatorLayout;

    /**
     * Starts at 130dp in initView and is replaced by updateLayoutSize. The container height, the
     * image options and each item image all read it, and the binders skip their height override
     * while it is 0.
     */
    private int bannerHeight = 0;//banner高度
    private int screenWidth = 0;//屏幕宽度

    private boolean roundCorner = true;//是否圆角处理
    private PageChangeListener pageChangeListener = null;//Banner滑动监听
    /**
     * Guards the single registration of the page listener. The listener reads the bannerList field
     * when it is called, so binding a new list needs no new listener.
     */
    private boolean pageListenerAdded = false;
    /**
     * Built in bindBannerList and shared by every item load, including the failure retries and
     * bindStringItem. It stays null until bindBannerList has run with a non-empty list.
     */
    private RequestOptions glideOptions = null;
    private Context context;
    private boolean compactMode = false;

    private List<BannerModel> bannerList = new ArrayList<>();
    /**
     * A negative value leaves the item image's margins alone. A value of 0 or more sets equal left
     * and right margins and a zero top margin in bindBannerItem.
     */
    private int widthMargin = -1;

    public HomeBannerExtView(@NonNull Context context) {
        this(context, null);
    }

    public HomeBannerExtView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerExtView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_banner, this);
        banner = (Banner) findViewById(R.id.banner);
        indicatorLayout = (IndicatorLayout) findViewById(R.id.indicator);
        banner.setViewIndex(1);
        // The screen size can come back null. Then screenWidth and bannerHeight stay 0 until
        // updateLayoutSize runs, and a 0 screenWidth also makes the computed height negative
        // there.
        Point point = ScreenUtils2.getScreenSize(getContext());
        if (point != null) {
            screenWidth = point.x;
            bannerHeight = ScreenUtils2.dp2px(130);
        }
    }

    /**
     * Height is three sevenths of the screen width minus 24dp, with the integer division done
     * before the multiply. At 1080px wide and density 3, (1080 - 72) / 7 * 3 = 144 * 3 = 432.
     */
    private int getBannerHeight() {
        Point point = ScreenUtils2.getScreenSize(App.getInstance());
        if (point != null) {
            return (point.x - ScreenUtils2.dp2px(24)) / 7 * 3;
        }
        return 0;
    }

    /**
     * bindBannerItem reads this value when it binds each item, so set it before items are bound.
     */
    public void setWidthMargin(int widthMargin) {
        this.widthMargin = widthMargin;
    }

    public void setRoundConer(boolean roundConer) {
        this.roundCorner = roundConer;
    }

    public void setPageChangeListener(PageChangeListener mPageChangeListener) {
        this.pageChangeListener = mPageChangeListener;
    }

    //更新布局
    public void updateLayoutSize(int width, float ratio, BannerModel bannerModel) {
        // Height is a fixed 74dp in compact mode, otherwise the screen width minus 10dp, times
        // ratio. For example, 1080px at density 3 with ratio 0.4 gives round((1080 - 30) * 0.4) =
        // 420. bannerHeight is updated even when no branch below matches.
        int newBannerHeight = 0;
        if (compactMode) {
            newBannerHeight = ScreenUtils2.dp2px(74);
        } else {
            newBannerHeight = Math.round((screenWidth - ScreenUtils2.dp2px(10)) * ratio);
        }

        bannerHeight = newBannerHeight;
        // The LayoutParams subclass has to match the parent's type, so there is one branch per
        // supported parent. With any other parent the current params stay as they are, and only
        // the LinearLayout branch adds the compact top margin.
        if (this.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, newBannerHeight);
            if (compactMode) {
                layoutParams.topMargin = ScreenUtils2.dp2px(10);
            }
            setLayoutParams(layoutParams);

        } else if (this.getParent() instanceof RelativeLayout) {
            setLayoutParams(new RelativeLayout.LayoutParams(width, newBannerHeight));
        } else if (this.getParent() instanceof FrameLayout) {
            setLayoutParams(new FrameLayout.LayoutParams(width, newBannerHeight));
        } else if (this.getParent() instanceof ConstraintLayout) {
            setLayoutParams(new ConstraintLayout.LayoutParams(width, newBannerHeight));
        }
    }

    /**
     * A null or empty list only hides the view and keeps the previous list, so getTrackList still
     * describes the old items. Sizing runs first because the image options built next use the new
     * bannerHeight.
     */
    public void bindBannerList(List<BannerModel> bannerList, float ratio) {
        if (bannerList != null && bannerList.size() > 0) {
            setVisibility(VISIBLE);
            this.bannerList = bannerList;
            int width = screenWidth;
            updateLayoutSize(width, ratio, this.bannerList.get(0));
            // The loader is asked for images of the full screen width by the new banner height,
            // with a 2dp corner radius when roundCorner is on and none otherwise.
            glideOptions = ImageOptions.createOptions(context, R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error, new int[]{screenWidth, bannerHeight},
                    roundCorner ? ScreenUtils2.dp2px(2) : 0);
            //绑定数据列表
            banner.setHolderCreator(BannerHolderFactory.create())
                    .setItemBinder(this::bindBannerItem)
                    .setOnItemClickListener(this::onBannerItemClick)
                    .setPages(this.bannerList);
            trackViews();
            // Marking item 0 after the exposure step keeps a later onPageSelected(0) from
            // reporting it again until onTrackReset clears the flag.
            this.bannerList.get(0).setTrack(true);
            if (!pageListenerAdded) {
                pageListenerAdded = true;
                banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageScrolled2(HomeBannerExtView.this.bannerList, position, positionOffset, positionOffsetPixels);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageSelected2(HomeBannerExtView.this.bannerList.get(position), position);
                        }
                        // Set before trackExposure, because getTrackList reads currentPosition to
                        // build the reported item.
                        currentPosition = position;
                        // Each item is reported at most once per track cycle, because its isTrack
                        // flag is set right after the first report.
                        if (!HomeBannerExtView.this.bannerList.get(position).isTrack()) {
                            trackViews();
                            HomeBannerExtView.this.bannerList.get(position).setTrack(true);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageScrollStateChanged2(state);
                        }
                    }
                });
            }

            // updateLayoutSize set the width to screenWidth; this replaces it with MATCH_PARENT
            // while keeping the new height. The step is skipped when the view has no params yet.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = bannerHeight;
                setLayoutParams(layoutParams);
            }

        } else {
            setVisibility(GONE);
        }
    }

    //渲染各个Item
    private void bindBannerItem(View itemView, BannerModel data, int position) {
        // Fills img from getImageUrl when it is missing, so the load-failure retry and
        // getTrackList can use its url.
        if (data.getImg() == null) {
            data.setImg(data.getImageUrl());
        }
        // Holders are reused, so the container is emptied before a fresh view_home_banner is
        // inflated. Without removeAllViews each rebind would stack another image.
        FrameLayout root = (FrameLayout) BannerHolderFactory.getContainer(itemView);
        root.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_banner, null);
        root.addView(view);
        ImageView bannerIv = view.findViewById(R.id.banner_iv);
        if (bannerHeight != 0) {
            bannerIv.getLayoutParams().height = bannerHeight;
        }

        // The cast requires banner_iv's params to be ConstraintLayout params, so its parent in
        // view_home_banner must be a ConstraintLayout.
        if (widthMargin >= 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bannerIv.getLayoutParams();
            layoutParams.leftMargin = this.widthMargin;
            layoutParams.rightMargin = this.widthMargin;
            layoutParams.topMargin = 0;
            bannerIv.setLayoutParams(layoutParams);
        }

        // The first source is getImage(). The raw SimpleTarget casts its result to Drawable, so
        // the loader must deliver a Drawable.
        ImageLoader.getInstance().loadIntoTarget(getContext(), data.getImage(), glideOptions, new SimpleTarget() {
            @Override
            public void onResourceReady(@androidx.annotation.NonNull Object o, Transition transition) {
                showDrawable((Drawable) o, transition);
            }

            public void showDrawable(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bannerIv.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure a second load puts the ImageBean url, or an empty string when there
                // is no ImageBean, straight into the ImageView with the same options.
                BannerModel.ImageBean imageBean = data.getImg();
                String url = imageBean != null ? imageBean.getUrl() : "";
                ImageLoader.getInstance().loadImage(getContext(), url, bannerIv, glideOptions);

            }
        });

    }

    //轮播图点击
    private void onBannerItemClick(FrameLayout view, BannerModel bannerModel, int position) {
        // Navigation uses the clicked model, but the click report comes from getTrackList, which
        // describes the item at currentPosition, not the position argument.
        if (bannerModel != null) {
            SchemeUtil.jumpByBanner(getContext(), bannerModel);
            List<ViewTrackBean> trackBeans = getTrackList();
            if (trackBeans != null && trackBeans.size() > 0) {
                TrackManager.getInstance().trackClick(getContext(), trackBeans.get(0));
            }
        }
    }

    /**
     * Builds one ViewTrackBean for the item at currentPosition, or returns null when the list is
     * null or the index is past its end. The id falls back from itemId to roomId to appId and
     * stays unset if all three are empty. The image falls back from getImage() to the ImageBean
     * url.
     */
    @Override
    public List<ViewTrackBean> getTrackList() {
        if (bannerList != null && bannerList.size() > currentPosition) {
            ViewTrackBean viewTrackBean = new ViewTrackBean();
            viewTrackBean.setType(6);
            viewTrackBean.setSequence(currentPosition);
            String id = bannerList.get(currentPosition).getItemId();
            if (TextUtils.isEmpty(id)) {
                id = bannerList.get(currentPosition).getRoomId();
            }
            if (TextUtils.isEmpty(id)) {
                id = bannerList.get(currentPosition).getAppId();
            }
            if (!TextUtils.isEmpty(id)) {
                viewTrackBean.setId(id);
            }
            viewTrackBean.setJumpurl(bannerList.get(currentPosition).getJumpUrl());
            viewTrackBean.setElement(getClass().getCanonicalName());
            String image = bannerList.get(currentPosition).getImage();
            if (TextUtils.isEmpty(image) && bannerList.get(currentPosition).getImg() != null) {
                image = bannerList.get(currentPosition).getImg().getUrl();
            }
            viewTrackBean.setImage(image);
            return Arrays.asList(viewTrackBean);
        }
        return null;
    }

    /**
     * Clears every item's isTrack flag, so each item can be reported again the next time its page
     * is selected.
     */
    @Override
    public void onTrackReset() {
        super.onTrackReset();
        if (bannerList != null) {
            for (int i = 0; i < bannerList.size(); i++) {
                bannerList.get(i).setTrack(false);
            }
        }
    }

    /**
     * Binds URL strings with bindStringItem and attaches no click handler or page listener.
     * getLayoutParams is used without a null check, so the view must already have params.
     */
    public void setDataList(List<String> dataList) {
        banner.setHolderCreator(BannerHolderFactory.create())
                .setItemBinder(this::bindStringItem)
                .setPages(dataList);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = bannerHeight;
        setLayoutParams(layoutParams);
    }

    /**
     * Uses the same container reset as bindBannerItem, but sizes the image to screenWidth by
     * bannerHeight. On failure it retries the same URL through loadImage, and glideOptions is null
     * unless bindBannerList ran first.
     */
    private void bindStringItem(View itemView, String data, int position) {
        FrameLayout root = (FrameLayout) BannerHolderFactory.getContainer(itemView);
        root.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_banner, null);
        root.addView(view);
        ImageView bannerIv = view.findViewById(R.id.banner_iv);

        if (screenWidth != 0) {
            bannerIv.getLayoutParams().width = screenWidth;
        }
        if (bannerHeight != 0) {
            bannerIv.getLayoutParams().height = bannerHeight;
        }
        ImageLoader.getInstance().loadIntoTarget(getContext(), data, glideOptions, new SimpleTarget() {
            @Override
            public void onResourceReady(@androidx.annotation.NonNull Object o, Transition transition) {
                showDrawable((Drawable) o, transition);
            }

            public void showDrawable(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bannerIv.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ImageLoader.getInstance().loadImage(getContext(), data, bannerIv, glideOptions);

            }
        });
    }

    /**
     * Returns the last index set by onPageSelected; it starts at 0 and binding a new list does not
     * reset it.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    private int currentPosition;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean canTrack() {
        return false;
    }

    /**
     * These callbacks mirror ViewPager's, passing the whole current list on scroll and the
     * selected model on select.
     */
    public interface PageChangeListener {
        void onPageScrolled2(List<BannerModel> banners, int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected2(BannerModel banner, int position);

        void onPageScrollStateChanged2(int state);
    }
}
