/*
 * Shows a list of image URLs in a ViewPager as an endless carousel with a page counter, and keeps
 * an outside listener in step with the real page index. setBannerData builds the list and pads
 * both ends with copies, so that swiping past either end can snap back, then installs the adapter.
 * On each page change, onPageSelected runs infiniteLoop, which turns padded pager positions into
 * real indexes, calls the listener and performs the snap. setCurrentItemPosition works the other
 * way, and the loopType field stops the two directions from echoing each other.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.BannerPageSelectedInterface;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionTopImageBanner extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    @BindView(2131303261)
    public ViewPager video_image_pager;

    @BindView(2131302195)
    TextView tv_pager_index;

    /**
     * Guard state. 0 means the next selection comes from this class's own jump and must not reach
     * the listener. 1 means the listener is being called, so setCurrentItemPosition is ignored. -1
     * means neither.
     */
    private int loopType = -1;
    /**
     * Count of real items, lock image included, before padding; used for the initial counter text.
     */
    private int total;
    private BannerPageSelectedInterface bannerPageSelectedInterface; // 滚动回调

    public AuctionTopImageBanner(@NonNull Context context) {
        super(context);
        init();
    }

    public AuctionTopImageBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AuctionTopImageBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), 2131494439, this);
        ButterKnife.bind(this);
        tv_pager_index.setTypeface(ViewUtil.getBrownRegularTypeface());
        video_image_pager.setTag(false);
    }

    @SuppressLint("SetTextI18n")
    public void infiniteLoop(int position) {
        //无限轮播
        int pagerCount = video_image_pager.getAdapter().getCount();
        // Padded positions 1 to pagerCount-2 map to counter values 1 to the real count. At a
        // padded end, the jump below selects the matching real page, and that call sets the text
        // again.
        tv_pager_index.setText(position + "/" + (pagerCount - 2));
        // This selection came from our own jump: clear the guard and stop, so the listener is not
        // told twice and no further jump starts.
        if (loopType == 0) {
            loopType = -1;
            return;
        }
        if (bannerPageSelectedInterface != null) {
            // Held at 1 only while the listener runs, so a call back into setCurrentItemPosition
            // from inside it does nothing.
            loopType = 1;
            // Example: real items A, B, C are padded to C, A, B, C, A (pagerCount 5). Positions 1
            // and 4 are A and give 0. Position 0 is the copy of C and gives 2. Positions 2 and 3
            // give 1 and 2.
            if (position == 1 || position == pagerCount - 1) {
                bannerPageSelectedInterface.onPageSelected(0);
            } else {
                if (position == 0) {//第一页
                    bannerPageSelectedInterface.onPageSelected(pagerCount - 3);
                } else {
                    bannerPageSelectedInterface.onPageSelected(position - 1);
                }
            }
        }

        // On a padding copy, jump to the real page that shows the same image. loopType 0 makes the
        // selection event from that jump return early.
        if (position == 0) {
            loopType = 0;
            video_image_pager.setCurrentItem(pagerCount - 2);
        } else if (position == pagerCount - 1) {  //最后一页的时候
            loopType = 0;
            video_image_pager.setCurrentItem(1);
        } else {
            loopType = -1;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any playing video when the banner leaves the window.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // Any playing video is released before the page change is handled.
        JZVideoPlayer.releaseAllVideos();
        infiniteLoop(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * @param lockImageUrl 锁图
     * @param imgUrl 图片列表
     */
    @SuppressLint("SetTextI18n")
    public void setBannerData(String lockImageUrl, List<String> imgUrl, String agentTraceInfo_) {
        try {
            // A null or empty list leaves the pager and counter as they were.
            if (imgUrl != null && imgUrl.size() > 0) {
                Activity activity = ActivityUtil.getActivity(getContext());
                List<String> realData = new ArrayList<>();
                List<String> compressList = new ArrayList<>();
                //添加锁图(第一张图片展示封面图)
                if (!TextUtils.isEmpty(lockImageUrl)) {
                    realData.add(lockImageUrl);
                }
                //添加图片（展示全部图片）
                for (int i = 0; i < imgUrl.size(); i++) {
                    realData.add(imgUrl.get(i));
                    compressList.add(imgUrl.get(i));
                }
                total = realData.size();
                // Unpadded copy taken before padding, so preview indexes run over the real items
                // only.
                List<String> oneClickData = new ArrayList<>(realData);

                ImageBannerAdapter adapter = new ImageBannerAdapter(getContext());
                // Taps are ignored once the activity is destroyed or finishing. With an image
                // view, the preview gets the tapped view and its transition name; without one, it
                // opens with the list and position only.
                adapter.setOneClickListener((imageView, pos) -> {
                    if (activity != null) {
                        if (activity.isDestroyed() || activity.isFinishing()) return;
                        if (imageView != null) {

                                MediaPickUtil.previewImagesWithTransitionFull(activity,
                                        TransitionHelper.createModelList(oneClickData),
                                        pos, Pair.create(imageView, imageView.getTransitionName()), 0, imageView.getWidth()
                                ,false,1,false
                                        );
                        } else {
                            MediaPickUtil.previewImagesWithTransition(activity, TransitionHelper.createModelList(oneClickData),
                                    pos
                                    ,1,false
                                    );
                        }
                    }
                });
                // Padding example: [A, B, C] becomes [C, A, B, C, A]. A single item is left
                // unpadded and does not loop.
                if (realData.size() > 1) { // 无限轮播
                    String firstItem = realData.get(0);
                    realData.add(0, realData.get(realData.size() - 1));
                    realData.add(firstItem);
                }
                adapter.update(realData);
                //监控使用
                adapter.setAgentTraceInfo_(agentTraceInfo_);
                video_image_pager.setAdapter(adapter);
                // 如果无限轮播打开，就从第2个开始
                video_image_pager.setCurrentItem(realData.size() > 1 ? 1 : 0);
                // The listener is attached after the initial position is set, so setup itself does
                // not run infiniteLoop.
                video_image_pager.setOnPageChangeListener(this);
                tv_pager_index.setText("1" + "/" + total);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and reported under the class name instead of propagating.
            TrackUtil.get().report().uploadTryCatch("AuctionTopImageBanner", e);
        }
    }

    public void setBannerPageSelectedInterface(BannerPageSelectedInterface bannerPageSelectedInterface) {
        this.bannerPageSelectedInterface = bannerPageSelectedInterface;
    }

    /**
     * Takes a real index and selects padded position index+1. If the pager is already there, no
     * selection event follows, so the guard is set only when it will move. The guarded event then
     * skips the listener, so the caller is not notified of its own change.
     */
    public void setCurrentItemPosition(int position) {
        if (loopType != 1) { // 如果是无限轮播的状态，就不让滚动了
            if (video_image_pager.getCurrentItem() != position + 1) {
                loopType = 0;
            }
            this.video_image_pager.setCurrentItem(position + 1);
        }
    }
}
