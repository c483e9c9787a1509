/*
 * Shows a banner image with a countdown timer on the home page, fed either by a BannerModel or by
 * a lay-list entry. setData compares the banner's pre-time and end-time with the supplied current
 * time. From that it picks the image, jump link, countdown target and timer visibility, then
 * starts the CountDownView. It also records a click handler that navigates and sends a tracking
 * event, and getTrackList lazily builds an exposure record from the same banner and image.
 * setLayData follows a simpler path driven by the lay-list time map. When a countdown ends, both
 * paths post EventMessage 1007 through the event bus.
 */
package com.torbenia.wwdz.ui.home.view.child;

import com.torbenia.wwdz.util.SchemeUtil;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.pb.view.PBRelativeLayout;
import com.torbenia.wwdz.ui.auction.view.CountDownView;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class HomeCountDownView extends PBRelativeLayout {
    /**
     * Robust redirect consulted by each PatchProxy.proxy call; when a patch supports a method,
     * that method returns before its own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageView bgImage;
    /**
     * Last banner passed to setData; the click handler and getTrackList read it, and setData
     * rewrites its jump URL in place on the caller's model.
     */
    private BannerModel banner;
    private CountDownView countDownView;
    private RequestOptions imageOptions;
    private View rootView;
    /**
     * Image URL chosen by setData; the click tracker and getTrackList both report it.
     */
    private String imageUrl;
    /**
     * Cached exposure list; setData resets it to null so that getTrackList rebuilds it for the new
     * banner.
     */
    private List<ViewTrackBean> trackList;
    private RelativeLayout container;
    /**
     * Makes reportCountDownEnd post event 1007 at most once per setData; setData sets it back to
     * false.
     */
    private boolean finished;

    public HomeCountDownView(Context context) {
        this(context, null);
    }

    public HomeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageOptions = null;
        this.finished = false;
        initView();
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With attachToRoot true the layout is added under this view, and the returned rootView is
        // this view itself.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.module_view_home_count_down, this, true);
        this.container = (RelativeLayout) this.rootView.findViewById(R.id.rl_timer);
        this.bgImage = (ImageView) this.rootView.findViewById(R.id.iv_home_timer_imagebg);
        this.countDownView = (CountDownView) this.rootView.findViewById(R.id.cdv_home_timer);
        this.imageOptions = ImageOptions.create(getContext(), R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error);
    }

    public void setData(BannerModel bannerModel, long currentTime) {
        boolean showTimer;
        if (PatchProxy.proxy(new Object[]{bannerModel, new Long(currentTime)}, this, patchRedirect, false, 5399, new Class[]{BannerModel.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stays 0 when neither time lies after currentTime, so the countdown is then started
        // toward 0.
        long targetTime = 0;
        this.banner = bannerModel;
        BannerModel.ImageBean behindImg = this.banner.getBehindImg();
        // The defaults are the behind image and behind jump URL. Each matching branch below
        // overrides both, and the last matching branch wins.
        this.banner.setJumpUrl(this.banner.getBehindJupUrl());
        this.finished = false;
        this.trackList = null;
        // String.valueOf of a long is never empty, so only the comparison with currentTime decides
        // this branch.
        if (!TextUtils.isEmpty(String.valueOf(this.banner.getEndTime())) && this.banner.getEndTime() > currentTime) {
            behindImg = this.banner.getEndTimeImg();
            this.banner.setJumpUrl(this.banner.getEndTimeJupUrl());
            targetTime = this.banner.getEndTime();
            showTimer = this.banner.isEndTimeSwitch();
        } else {
            showTimer = false;
        }
        // This check runs after the end-time branch, so a future pre-time takes priority. With
        // currentTime 100, endTime 200 and preTime 150, the target is 150 with the pre-time image,
        // link and switch. A preTime of 50 leaves the end-time choice, with target 200.
        if (!TextUtils.isEmpty(String.valueOf(this.banner.getPreTime())) && this.banner.getPreTime() > currentTime) {
            targetTime = this.banner.getPreTime();
            behindImg = this.banner.getPreTimeImg();
            this.banner.setJumpUrl(this.banner.getPreTimeJupUrl());
            showTimer = this.banner.isPreTimeSwitch();
        }
        // Requires the selected image bean to be non-null.
        this.imageUrl = behindImg.getUrl();
        ImageLoader.getInstance().load(getContext(), this.imageUrl, this.bgImage, this.imageOptions);
        this.bgImage.setOnClickListener(new View.OnClickListener() {
            // The listener carries its own redirect, so its onClick can be patched separately from
            // the outer view.
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 5405, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Navigates with the banner whose jump URL setData just set, then reports a type 5
                // event with this class name, the chosen image and that URL.
                SchemeUtil.jumpByBanner(HomeCountDownView.this.getContext(), HomeCountDownView.this.banner);
                ViewTrackBean viewTrackBean = new ViewTrackBean();
                viewTrackBean.setType(5);
                viewTrackBean.setContent(HomeCountDownView.this.getClass().getCanonicalName());
                viewTrackBean.setImage(HomeCountDownView.this.imageUrl);
                viewTrackBean.setJumpurl(HomeCountDownView.this.banner.getJumpUrl());
                TrackManager.getInstance().track(HomeCountDownView.this.getContext(), viewTrackBean);
            }
        });
        Log.e("HomePlayerJudgeUpView", "setData: " + targetTime + "  ," + currentTime);
        // The timer starts whatever the switch says; showTimer only decides its visibility below.
        this.countDownView.start(targetTime, currentTime);
        this.countDownView.setVisibility(View.VISIBLE);
        // Each setData installs a new end listener; reportCountDownEnd posts 1007 only the first
        // time it fires.
        this.countDownView.setTimerOnListener(() -> HomeCountDownView.this.reportCountDownEnd());
        if (showTimer) {
            this.countDownView.setVisibility(View.VISIBLE);
        } else {
            this.countDownView.setVisibility(View.GONE);
        }
        trackViews();
    }

    private void reportCountDownEnd() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.finished) {
            EventBusUtils.postEvent(new EventMessage(1007));
            this.finished = true;
        }
    }

    @Override
    public List<ViewTrackBean> getTrackList() {
        // Returns the cached list when present. Otherwise it builds a single type 5 entry, but
        // only if a banner is set and its getImageUrl is non-null; in any other case it returns
        // null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5400, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        } else if (this.trackList == null && this.banner != null && this.banner.getImageUrl() != null) {
            this.trackList = new ArrayList<>();
            ViewTrackBean viewTrackBean = new ViewTrackBean();
            viewTrackBean.setType(5);
            viewTrackBean.setContent(getClass().getCanonicalName());
            viewTrackBean.setImage(this.imageUrl);
            viewTrackBean.setJumpurl(this.banner.getJumpUrl());
            this.trackList.add(viewTrackBean);
            return this.trackList;
        } else {
            return this.trackList;
        }
    }

    public void setLayData(HomeHeadModel.LayListData layListData, long currentTime) {
        if (PatchProxy.proxy(new Object[]{layListData, new Long(currentTime)}, this, patchRedirect, false, 5401, new Class[]{HomeHeadModel.LayListData.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A missing time map hides the whole container, image and timer together.
        if (layListData.getTimeMap() != null) {
            long endTime;
            String endTimeImage;
            // Unlike setData, the pre-time is compared with the device clock in seconds
            // (currentTimeMillis / 1000), while the countdown still starts from the currentTime
            // argument. A past pre-time falls back to the end time and its image.
            if (!TextUtils.isEmpty(String.valueOf(layListData.getTimeMap().getPreTime())) && layListData.getTimeMap().getPreTime() > System.currentTimeMillis() / 1000) {
                endTime = layListData.getTimeMap().getPreTime();
                endTimeImage = layListData.getTimeMap().getPreTimeImage();
            } else {
                endTime = layListData.getTimeMap().getEndTime();
                endTimeImage = layListData.getTimeMap().getEndTimeImage();
            }
            ImageLoader.getInstance().load(getContext(), endTimeImage, this.bgImage, this.imageOptions);
            this.bgImage.setOnClickListener(view -> HomeCountDownView.this.onAdvertClick(layListData, view));
            this.countDownView.start(endTime, currentTime);
            this.countDownView.setVisibility(View.VISIBLE);
            // onTimerEnd hides the timer and posts 1007 every time it fires; the finished flag
            // plays no part on this path.
            this.countDownView.setTimerOnListener(() -> HomeCountDownView.this.onTimerEnd());
            this.container.setVisibility(View.VISIBLE);
        } else {
            this.container.setVisibility(View.GONE);
        }
    }

    private void onAdvertClick(HomeHeadModel.LayListData layListData, View view) {
        if (PatchProxy.proxy(new Object[]{layListData, view}, this, patchRedirect, false, 5403, new Class[]{HomeHeadModel.LayListData.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        SchemeUtil.jumpByBanner(getContext(), layListData.getAdvert());
    }

    private void onTimerEnd() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.countDownView.setVisibility(View.GONE);
        EventBusUtils.postEvent(new EventMessage(1007));
    }
}
