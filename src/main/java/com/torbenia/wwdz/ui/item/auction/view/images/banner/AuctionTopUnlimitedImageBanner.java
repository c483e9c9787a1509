/*
 * Wraps a paging media banner for the top of an auction item: one of two layouts is inflated into
 * this view, then setBannerData builds a page list (an optional leading video URL followed by the
 * pictures) and hands it to an AuctionTopUnlimitedAdapter. Each page change updates a
 * "current/total" label and stops any playing video. Unless setCurrentItemPosition caused the
 * change, it also notifies a BannerPageSelectedInterface, and preventLoop is the state those two
 * paths share. Tapping a page opens a full-screen preview of the same list, and optional heat and
 * report badges are filled from the model. playSelf and the drag listener are read only inside
 * setBannerData, so they must be set before it.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.youth.banner.listener.OnPageChangeListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.BannerPageSelectedInterface;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AuctionTopUnlimitedImageBanner extends ConstraintLayout {
    private LinearLayout mLlBannerReportClick;
    public List<String> sourceList;
    private WwdzUnlimitedBanner wwdzUnlimitedBanner;
    private TextView mTvBannerIndex;
    public AuctionTopUnlimitedAdapter bannerAdapter;

    private boolean playSelf = true;
    private LinearLayout mLlBannerHot;
    private TextView mTvHootTotal;
    private WwdzUnlimitedBanner.DragViewInterface dragViewInterface;

    /**
     * Builds a new rounded, translucent-black background on every call, so each badge gets its own
     * drawable instance, because a drawable keeps its own bounds and state.
     */
    public GradientDrawable getGradientDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(ViewUtil.dpToPx(16f));
        gradientDrawable.setColor(Color.parseColor("#66000000"));
        return gradientDrawable;
    }
    private BannerPageSelectedInterface bannerPageSelectedInterface;
    private AuctionTopUnlimitedAdapter.ImmersivePlayerInterface immersivePlayerInterface;

    /**
     * Every constructor except the boolean one goes through init, which inflates the infinite-loop
     * layout, so child views exist right after construction.
     */
    public AuctionTopUnlimitedImageBanner(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Lets the caller pick the layout up front; init is skipped here because setIsInfiniteLoop
     * does the inflation itself.
     */
    public AuctionTopUnlimitedImageBanner(@NonNull Context context, boolean isInfiniteLoop) {
        super(context);
        setIsInfiniteLoop(isInfiniteLoop);
    }

    public AuctionTopUnlimitedImageBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Errors while inflating or binding views are only printed, so construction does not throw but
     * the view may be left without children.
     */
    private void init() {
        try {
            setIsInfiniteLoop(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideViewHot(){
        ViewUtils.setVisible(mLlBannerHot,false);
    }

    /**
     * Looks up children of whichever layout was inflated last, so both layouts are expected to
     * contain these ids; mTvHootTotal and the three badge views are used directly.
     */
    public void initView() {
        wwdzUnlimitedBanner = findViewById(R.id.banner_unlimited);
        mLlBannerReportClick = findViewById(R.id.ll_banner_report_click);
        mTvBannerIndex = findViewById(R.id.tv_banner_index);
        mTvHootTotal = findViewById(R.id.tv_hoot_total);
        mLlBannerHot = findViewById(R.id.ll_banner_hot);
        mTvHootTotal.setTypeface(ViewUtil.getBrownRegularTypeface());
        mTvBannerIndex.setBackground(getGradientDrawable());
        mLlBannerHot.setBackground(getGradientDrawable());
        mLlBannerReportClick.setBackground(getGradientDrawable());
    }

    public void setShowIndexInfo(boolean show){
        ViewUtils.setVisible(mTvBannerIndex, show);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("SetTextI18n")
    public void setBannerData(AuctionDetailModel auctionDetailModel, String videoUrl, List<String> picUrls, String agentTraceInfo_) {
        try {
            if (picUrls != null && picUrls.size() > 0) {
                Activity activity = ActivityUtil.getActivity(getContext());
                List<String> lists = new ArrayList<>();
                List<String> sourceLists = new ArrayList<>();
                // When present, the video is page 0, so page indexes in the banner, the index
                // label and the preview list line up; a video plus three pictures gives four pages
                // and the label starts at "1/4".
                if (!TextUtils.isEmpty(videoUrl)) {
                    lists.add(videoUrl);
                }
                for (int i = 0; i < picUrls.size(); i ++) {
                    String url = picUrls.get(i);
                    lists.add(url);
                    sourceLists.add(url);
                }
                // sourceList keeps the full page list, video included, for callers that read this
                // public field.
                sourceList = new ArrayList<>(lists);
                bannerAdapter = new AuctionTopUnlimitedAdapter(getContext(), lists);
                bannerAdapter.setAgentTraceInfo_(ValueUtils.isNotEmptyText(agentTraceInfo_) ? agentTraceInfo_ : "");
                // The click callback captures its own copy, so the preview uses the list as it was
                // when this data was set.
                List<String> finalSourceLists = new ArrayList<>(lists);
                AuctionTopUnlimitedAdapter auctionTopUnlimitedAdapter = new AuctionTopUnlimitedAdapter(getContext(), lists,
                        new AuctionTopUnlimitedAdapter.AuctionTopUnlimitedAdapterInterface() {
                            @Override
                            public void currentClickView(View view, int position) {
                                try {
                                    // Skips the preview when the hosting activity is missing,
                                    // destroyed or finishing.
                                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                        // With no view there is no shared element, so the plain
                                        // preview is used; otherwise the page view and its
                                        // transition name drive a shared-element preview sized by
                                        // the view's width.
                                        if (view == null) {
                                            MediaPickUtil.previewImagesWithTransition(activity, TransitionHelper.createModelList(finalSourceLists), position, 0, false);
                                        } else {
                                            Pair<View, String> transition = Pair.create(view, view.getTransitionName());
                                            MediaPickUtil.previewImagesWithTransitionFull(activity, TransitionHelper.createModelList(finalSourceLists), position, transition, 0, view.getWidth(), false, 0, false);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    TrackUtil.get().report().uploadTryCatch("AuctionTopUnlimitedImageBanner", e);
                                }
                            }
                            @Override
                            public void currentDoubleClickView(View view, int position) {

                            }
                        }, new AuctionTopUnlimitedAdapter.ImmersivePlayerInterface() {
                    @Override
                    public void setPlayerView(AuctionTopUnlimitedAdapter.AuctionTopUnlimitedVideoHolder currentPlayerView) {
                        // 沉浸式事件
                        if (immersivePlayerInterface != null) {
                            immersivePlayerInterface.setPlayerView(currentPlayerView);
                        }
                    }
                });
                mTvBannerIndex.setText("1/" + lists.size());

                auctionTopUnlimitedAdapter.setAgentTraceInfo_(agentTraceInfo_);
                auctionTopUnlimitedAdapter.setPlaySelf(playSelf);
                // Paging is manual because auto loop is off, and the drag listener passed is
                // whatever dragViewInterface holds at this call.
                wwdzUnlimitedBanner.setAdapter(auctionTopUnlimitedAdapter)
                        .isAutoLoop(false)
                        .setDragViewInterface(dragViewInterface)
                        .setIndicatorGravity(2)
                        .addOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }
                            @Override
                            public void onPageSelected(int position) {
                                // position is zero-based and is shown one-based: position 2 of
                                // four pages reads "3/4".
                                String mCurrentPosition = String.valueOf(position + 1);
                                String total = String.valueOf(lists.size());
                                mTvBannerIndex.setText(mCurrentPosition + "/" + total);
                                // Any video from the previous page is released on every page
                                // change.
                                JZVideoPlayer.releaseAllVideos();
                                // 防止循环调用
                                if (preventLoop != 1) {
                                    preventLoop = 0;
                                    if (bannerPageSelectedInterface != null) {
                                        bannerPageSelectedInterface.onPageSelected(position);
                                    }
                                } else {
                                    preventLoop = -1;
                                }
                            }
                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });


                // Without a heat value the badge keeps its layout default, because updateHeatValue
                // never hides it.
                if (auctionDetailModel != null && ValueUtils.isNotEmptyObject(auctionDetailModel.getItemVO()) && ValueUtils.isNotEmptyText(auctionDetailModel.getItemVO().getHeatValue())) {
                    updateHeatValue(auctionDetailModel.getItemVO().getHeatValue());
                }
                // The report badge is only ever made visible here; without a buyer jump URL its
                // visibility is left as it was. The URL is read from the model again on each
                // click.
                if (auctionDetailModel != null && ValueUtils.isNotEmptyObject(auctionDetailModel.getBuyer()) && ValueUtils.isNotEmptyText(auctionDetailModel.getBuyer().getJumpUrl())) {
                    ViewUtils.setVisible(mLlBannerReportClick, true);
                    mLlBannerReportClick.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrackUtil.get().report().uploadElementClick(v, "顶部-举报", agentTraceInfo_);
                            SchemeUtil.openUrl(getContext(), auctionDetailModel.getBuyer().getJumpUrl());
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TrackUtil.get().report().uploadTryCatch("AuctionTopImageBanner", e);
        }
    }

    /**
     * Empty text is ignored rather than clearing the badge; hideViewHot is the way to hide it.
     */
    public void updateHeatValue(String heatValue) {
        if (ValueUtils.isNotEmptyText(heatValue)) {
            ViewUtils.setVisible(mLlBannerHot, true);
            mTvHootTotal.setText(heatValue);
        }
    }

    public void setBannerPageSelectedInterface(BannerPageSelectedInterface bannerPageSelectedInterface) {
        this.bannerPageSelectedInterface = bannerPageSelectedInterface;
    }

    // 阻止循环
    private int preventLoop = -1;
    /**
     * Moves the banner without echoing the change back to bannerPageSelectedInterface. When
     * preventLoop is 0, because a user-driven selection was just reported, the call only resets
     * the flag and leaves the page alone. The banner receives the index shifted up by one: 0
     * becomes setCurrentItem(1).
     */
    public void setCurrentItemPosition(int currentItemPosition) {
        if (wwdzUnlimitedBanner != null && preventLoop != 0) {
            preventLoop = 1;
            wwdzUnlimitedBanner.setCurrentItem(currentItemPosition + 1);
        } else {
            preventLoop = -1;
        }
    }

    public void setImmersivePlayerInterface(AuctionTopUnlimitedAdapter.ImmersivePlayerInterface immersivePlayerInterface) {
        this.immersivePlayerInterface = immersivePlayerInterface;
    }

    public void setIsInfiniteLoop(boolean isInfiniteLoop) {
        // Clears the previous layout so that switching modes does not stack two banners; any data
        // bound earlier goes with it, so setBannerData must run again, and initView rebinds every
        // field to the new children.
        removeAllViews();
        if (isInfiniteLoop) {
            ViewGroup.inflate(getContext(), R.layout.auction_top_image_banner_unlimited, this);
        } else {
            ViewGroup.inflate(getContext(), R.layout.auction_top_image_banner, this);
        }
        initView();
    }

    /**
     * Only affects adapters created by later setBannerData calls.
     */
    public void setPlaySelf(boolean playSelf) {
        this.playSelf = playSelf;
    }

    public void setDragViewInterface(WwdzUnlimitedBanner.DragViewInterface dragViewInterface) {
        this.dragViewInterface = dragViewInterface;
    }

    public AuctionTopUnlimitedImageBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AuctionTopUnlimitedImageBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
