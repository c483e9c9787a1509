/*
 * Shows the recommend page's banner with one of two pagers: the com.youth Banner with a
 * RecyclerView-style adapter, or the custom Banner with a holder factory. The useYouthBanner
 * argument of bindBannerList picks the pager, and setData always picks the youth one. Binding
 * sizes the view to about 0.37 of the width, resets currentPosition and runs the inherited
 * trackViews step before wiring the chosen pager. Each pager's page listener updates
 * currentPosition, forwards events to an optional PageChangeListener and marks each BannerModel as
 * tracked after its first report, which onTrackReset undoes. startBanner and stopBanner drive
 * auto-play on whichever pager the flag selects.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.indicator.CircleIndicator;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.pb.view.PBFrameLayout;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.glide.ImageLoader;
import com.torbenia.wwdz.view.banner.Banner;
import com.torbenia.wwdz.view.banner.holder.BannerHolderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页推荐页Banner
 */
public class HomeRecommendBannerView extends PBFrameLayout {


    private Banner banner = null;
    private int currentPosition;
    /**
     * This second pager comes from layout_recommend_banner. After binding, only one of it and
     * banner is visible.
     */
    private com.youth.banner.Banner youthBanner;
    private int bannerHeight = 0;//banner高度
    private int screenWidth = 0;//屏幕宽度

    private PageChangeListener pageChangeListener = null;//Banner滑动监听
    private boolean pageListenerAdded = false;
    private Context context;

    private List<BannerModel> bannerList = new ArrayList<>();
    private int widthMargin = -1;
    /**
     * Defaults to true, so startBanner and stopBanner act on youthBanner before any list is bound.
     */
    private boolean useYouthBanner = true;//是否使用YouthBanner

    public HomeRecommendBannerView(@NonNull Context context) {
        this(context, null);
    }

    public HomeRecommendBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_recommend_banner, this);
        banner = (Banner) findViewById(R.id.banner);
        youthBanner = (com.youth.banner.Banner) findViewById(R.id.banner2);
        banner.setViewIndex(1);
        Point point = ScreenUtils2.getScreenSize(getContext());
        if (point != null) {
            screenWidth = point.x;
            bannerHeight = ScreenUtils2.dp2px(130);
        }
    }

    /**
     * Height is the width minus 20dp, times 0.37, rounded. At 1080px and density 3, round((1080 -
     * 60) * 0.37) = round(377.4) = 377. Only missing params are created with this size; existing
     * params are set back unchanged, and bindBannerList applies the height afterwards.
     */
    public void setParamRatio(int width) {
        int newHeight = Math.round((width - ScreenUtils2.dp2px(10) * 2) * 0.37f);
        bannerHeight = newHeight;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, bannerHeight);
        }

        setLayoutParams(layoutParams);
    }

    public void setData(List<BannerModel> list) {
        bindBannerList(list, true);
    }

    /**
     * A null or empty list only hides the view, leaving the flag, the list and both pagers as they
     * were.
     */
    public void bindBannerList(List<BannerModel> bannerList, boolean useYouthBanner) {
        if (bannerList != null && bannerList.size() > 0) {
            this.useYouthBanner = useYouthBanner;
            this.bannerList = bannerList;
            setVisibility(VISIBLE);
            int width = screenWidth;
            setParamRatio(width);
            // Resets currentPosition so that the first item of the new list is reported.
            currentPosition = 0;
            trackViews();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = bannerHeight;
                setLayoutParams(layoutParams);
            }

            // The pager not in use is set to GONE so only one is shown. Each call installs a new
            // indicator, adapter and click listener on the youth pager.
            if (useYouthBanner) {
                youthBanner.setVisibility(VISIBLE);
                banner.setVisibility(GONE);
                youthBanner.setIndicator(new CircleIndicator(getContext()));
                youthBanner.setAdapter(new BannerAdapter(this.bannerList));
                youthBanner.setOnBannerListener((data, position) -> onYouthBannerClick(data, position));
                youthBanner.addOnPageChangeListener(new com.youth.banner.listener.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageScrolled3(HomeRecommendBannerView.this.bannerList, position, positionOffset, positionOffsetPixels);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageSelected3(HomeRecommendBannerView.this.bannerList.get(position), position);
                        }
                        // currentPosition changes after the listener is notified and before the
                        // exposure step. An item is reported once until onTrackReset clears its
                        // flag.
                        currentPosition = position;
                        if (!HomeRecommendBannerView.this.bannerList.get(position).isTrack()) {
                            trackViews();
                            HomeRecommendBannerView.this.bannerList.get(position).setTrack(true);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (pageChangeListener != null) {
                            pageChangeListener.onPageScrollStateChanged3(state);
                        }
                    }
                });
            } else {
                youthBanner.setVisibility(GONE);
                banner.setVisibility(VISIBLE);
                //绑定数据列表
                banner.setHolderCreator(BannerHolderFactory.create())
                        .setItemBinder(this::bindBannerItem)
                        .setOnItemClickListener(this::onBannerItemClick)
                        .setPages(this.bannerList);
                // Item 0 is marked as tracked here only for the custom pager, so a later
                // onPageSelected(0) there does not report it again.
                this.bannerList.get(0).setTrack(true);
                // Registered once per view. Because it reads the bannerList field when it is
                // called, it stays correct after rebinding.
                if (!pageListenerAdded) {
                    pageListenerAdded = true;
                    banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            if (pageChangeListener != null) {
                                pageChangeListener.onPageScrolled3(HomeRecommendBannerView.this.bannerList, position, positionOffset, positionOffsetPixels);
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Any exception from the callback or from bannerList.get(position) is
                            // printed and caught here, so it does not propagate out of the pager
                            // callback.
                            try {
                                if (pageChangeListener != null) {
                                    pageChangeListener.onPageSelected3(HomeRecommendBannerView.this.bannerList.get(position), position);
                                }
                                currentPosition = position;
                                if (!HomeRecommendBannerView.this.bannerList.get(position).isTrack()) {
                                    trackViews();
                                    HomeRecommendBannerView.this.bannerList.get(position).setTrack(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            if (pageChangeListener != null) {
                                pageChangeListener.onPageScrollStateChanged3(state);
                            }
                        }
                    });
                }
            }


        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The youth pager passes data as Object, so the instanceof check guards both null and the
     * cast. The click report again uses currentPosition, not the position argument.
     */
    private void onYouthBannerClick(Object data, int position) {
        if (data != null && data instanceof BannerModel) {
            SchemeUtil.jumpByBanner(getContext(), (BannerModel) data);
            List<ViewTrackBean> trackBeans = getTrackList();
            if (trackBeans != null && trackBeans.size() > 0) {
                TrackManager.getInstance().trackClick(getContext(), trackBeans.get(0));
            }
        }
    }

    //渲染各个Item
    private void bindBannerItem(View itemView, BannerModel data, int position) {
        // Each bind empties the container before inflating a new view_home_banner, and applies
        // widthMargin through ConstraintLayout params. The load prefers getImage() when it is
        // non-empty and falls back to the ImageBean url. Both loads use the placeholder and error
        // images, an override size of screenWidth by bannerHeight, and a 6dp crop radius.
        if (data.getImg() == null) {
            data.setImg(data.getImageUrl());
        }
        FrameLayout root = (FrameLayout) BannerHolderFactory.getContainer(itemView);
        root.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_banner, null);
        root.addView(view);
        ImageView bannerIv = view.findViewById(R.id.banner_iv);
        if (bannerHeight != 0) {
            bannerIv.getLayoutParams().height = bannerHeight;
        }

        if (widthMargin >= 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bannerIv.getLayoutParams();
            layoutParams.leftMargin = this.widthMargin;
            layoutParams.rightMargin = this.widthMargin;
            layoutParams.topMargin = 0;
            bannerIv.setLayoutParams(layoutParams);
        }

        BannerModel.ImageBean imageBean = data.getImg();
        if (TextUtils.isEmpty(data.getImage())) {
            String url = imageBean != null ? imageBean.getUrl() : "";
            ImageLoader.load(ImageLoader.ImageLoadBuilder.fromContextUrl(getContext(), url)
                    .setPlaceholderRes(R.mipmap.ic_load_banner_placeholder)
                    .setErrorRes(R.mipmap.ic_load_banner_error)
                    .setOverrideSize(screenWidth, bannerHeight)
                    .setCropRadius(ScreenUtils2.dp2px(6))
                    .build(), bannerIv);
        } else {
            ImageLoader.load(ImageLoader.ImageLoadBuilder.fromContextUrl(getContext(), data.getImage())
                    .setPlaceholderRes(R.mipmap.ic_load_banner_placeholder)
                    .setErrorRes(R.mipmap.ic_load_banner_error)
                    .setOverrideSize(screenWidth, bannerHeight)
                    .setCropRadius(ScreenUtils2.dp2px(6))
                    .build(), bannerIv);
        }
    }

    //轮播图点击
    private void onBannerItemClick(FrameLayout view, BannerModel bannerModel, int position) {
        if (bannerModel != null) {
            SchemeUtil.jumpByBanner(getContext(), bannerModel);
            List<ViewTrackBean> trackBeans = getTrackList();
            if (trackBeans != null && trackBeans.size() > 0) {
                TrackManager.getInstance().trackClick(getContext(), trackBeans.get(0));
            }
        }
    }

    /**
     * Returns a one-element list for the item at currentPosition, or null when the list is null or
     * the index is out of range. The id falls back from itemId to roomId to appId and stays unset
     * if all are empty. The image falls back from getImage() to the ImageBean url.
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
     * Clearing every isTrack flag lets each item be reported again on its next selection.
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
     * Acts on the pager chosen by the last bindBannerList call that had a non-empty list.
     */
    public void stopBanner() {
        if (useYouthBanner) {
            youthBanner.stop();
        } else {
            banner.stopAutoPlay();
        }
    }

    public void startBanner() {
        if (useYouthBanner) {
            youthBanner.start();
        } else {
            banner.startAutoPlay();
        }
    }

    @Override
    public boolean canTrack() {
        return false;
    }

    /**
     * This inner adapter feeds the youth pager and reads the outer view's bannerHeight when it
     * creates holders.
     */
    class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<BannerModel, BannerAdapter.ViewHolder> {
        public BannerAdapter(List<BannerModel> mDatas) {
            super(mDatas);
        }

        /**
         * Image params are rebuilt as MATCH_PARENT by bannerHeight, with 10dp side margins.
         * bannerHeight is read when the holder is created, so holders made before a height change
         * keep the old height.
         */
        @Override
        public ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_home_banner, viewGroup, false);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
            layoutParams.leftMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F);
            layoutParams.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F);
            ImageView bannerIv = view.findViewById(R.id.banner_iv);
            bannerIv.setLayoutParams(layoutParams);
            return new ViewHolder(view);
        }

        /**
         * Only the ImageBean url is loaded here, unlike bindBannerItem, which prefers getImage().
         * A model with no ImageBean gets no load call.
         */
        @Override
        public void onBindView(ViewHolder viewHolder, BannerModel bannerModel, int position, int size) {
            if (bannerModel != null && bannerModel.getImg() != null) {
                ImageLoader.load(ImageLoader.ImageLoadBuilder.fromContextUrl(viewHolder.itemView.getContext(), bannerModel.getImg().getUrl())
                        .setPlaceholderRes(R.mipmap.ic_load_banner_placeholder)
                        .setErrorRes(R.mipmap.ic_load_banner_error)
                        .setCropRadius(ScreenUtils2.dp2px(6))
                        .build(), viewHolder.bannerIv);
            }
        }

        /**
         * bannerIv is filled by ButterKnife.bind in the constructor, through the ViewBinder class
         * for this holder.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.banner_iv)
            ImageView bannerIv;

            public ViewHolder(View viewRoot) {
                super(viewRoot);
                ButterKnife.bind(this, viewRoot);
            }
        }
    }

    /**
     * These callbacks carry a 3 suffix and pass the whole list on scroll and the selected model on
     * select.
     */
    public interface PageChangeListener {
        void onPageScrolled3(List<BannerModel> banners, int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected3(BannerModel banner, int position);

        void onPageScrollStateChanged3(int state);
    }
}
