package com.torbenia.wwdz.ui.live.userroom.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.adapter.VerticalPagerAdapter;
import com.torbenia.wwdz.ui.live.dialog.LiveRiskWarningDialog;
import com.torbenia.wwdz.ui.live.fragment.FootLiveFragment;
import com.torbenia.wwdz.ui.live.fragment.FootLiveNewFragment;
import com.torbenia.wwdz.ui.live.im.OnItemChildClickListener;
import com.torbenia.wwdz.ui.live.lottery.LotteryCouponDialog;
import com.torbenia.wwdz.ui.live.lottery.model.LotteryCoupon;
import com.torbenia.wwdz.ui.live.model.LiveHeatBeat;
import com.torbenia.wwdz.ui.live.model.channel.LiveDetailModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;
import com.torbenia.wwdz.ui.live.userroom.view.RoomTimer;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveRoomUserBottomView;
import com.torbenia.wwdz.ui.live.utils.LiveRoomCallback;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;
import com.torbenia.wwdz.ui.live.interaction.dialog.SubsidyDialogCallback;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.LogConfig;

@Route(path = "/live/userRoomRefactor")
public class NewLiveUserRoomActivity extends BaseActivity implements Thread.UncaughtExceptionHandler,
        LiveRoomCallback, LiveInputListener, SubsidyDialogCallback, RoomTimer.TimeListener, OnItemChildClickListener {

    @BindView
    VerticalSlideViewPager mViewPager;
    @BindView
    LiveDrawLayout drawerLayout;
    private VerticalPagerAdapter pagerAdapter;
    /**
     * 当前item--position
     */
    private int currentPosition;
    /**
     * Starts at -1 so the first nonzero offset, which is at least 0 pixels, always reads as a
     * forward (upward) swipe.
     */
    private int lastOffsetPixels = -1;//上一次的偏移像素
    private boolean scrollForward = true;//向上还是向下划--true为向上，false为向下
    private int slideDirection = -1;//手指滑动方向--1向上，0向下
    private boolean isUserScrolling = false; //用户是否正在拖动或惯性滑动
    private CommonDialog commonDialog;
    private LiveRiskWarningDialog riskWarningDialog;
    private LiveHeatBeat heartBeat = new LiveHeatBeat();

    private LotteryCouponDialog lotteryCouponDialog;

    private boolean topFlag;

    private String pendingRoomInfo;
    private String extraParam;
    private String trackSource;
    private FootLiveNewFragment footLiveFragment;
    private NewLiveRoomUserBottomView bottomView;
    int drawerType;

    private boolean coverLayerShown;
    private boolean restoreCoverLayer;
    private int selectedPosition;
    private BodyPollTask pollTask;

    private void initListeners() {
        //初始化vp子控件
        initViewPagerChildView();

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Both dragging and settling count as user scrolling, so the flag stays true until
                // the pager is fully idle.
                NewLiveUserRoomActivity.this.isUserScrolling = (state == ViewPager.SCROLL_STATE_DRAGGING) || (state == ViewPager.SCROLL_STATE_SETTLING);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Remember whether the cover layer was up when the drag began, so it can be
                    // put back if the swipe returns to the same page.
                    restoreCoverLayer = coverLayerShown;
                    //item开始滑动--清除墩底布
                    clearCoverLayer(NewLiveUserRoomActivity.this);
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //滑动结束--添加墩底布
                    if (currentPosition == selectedPosition && restoreCoverLayer) {
                        addCoverLayer(NewLiveUserRoomActivity.this);
                    }

                    // The page changed, so the remembered layer state belongs to the old page and
                    // is dropped.
                    if (selectedPosition != currentPosition) {
                        restoreCoverLayer = false;
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                NewLiveUserRoomActivity.this.currentPosition = position;

                // An offset of 0 means the pager sits exactly on a page, and there is no direction
                // to read.
                if (positionOffset != 0.0F) {
                    // A repeated pixel value cannot show a direction, so the last direction is
                    // kept.
                    if (lastOffsetPixels == positionOffsetPixels) {
                        return;
                    }

                    //判断是向上还是向下滑动
                    scrollForward = lastOffsetPixels < positionOffsetPixels;
                    if (!scrollForward) {
                        slideDirection = 0;
                    } else {
                        slideDirection = 1;
                    }
                }
                // This is also updated at offset 0, so the next swipe is compared against 0.
                lastOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectedPosition = position;
                // A new selection during settling cancels any pending restore, so the new page
                // never gets the old page's cover layer.
                restoreCoverLayer = false;
            }
        });
        mViewPager.setPageTransformer(false, (page, position) -> transformPage(page, position));
        mViewPager.setAdapter(pagerAdapter);
        // When AdSwitch.enabled is on, the drawer stays closed and cannot be opened by a swipe.
        if (AdSwitch.enabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.setIdentifySlideRoom(true);
        }
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                LogConfig.logInfo("足迹-slideOffset=" + slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Only drawer type 1 takes over touch and notifies the footprint fragment; every
                // type still gets the dialog tag and tracking.
                if (drawerType == 1) {
                    drawerLayout.setInterceptTouch(true);
                    if (footLiveFragment != null) {
                        LogConfig.logInfo("足迹-onDrawerOpened");
                        footLiveFragment.onFootprintShown();
                    }
                }

                // Added here and removed on close, so the tag exists only while the drawer is
                // open.
                LiveAppDialogManager.getInstance().addTag("draw_layout_view");
                TrackUtil.get().report().uploadViewSwitch(NewLiveUserRoomActivity.this,
                        FootLiveFragment.class.getName(), trackSource,
                        true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (drawerType == 1) {
                    drawerLayout.setInterceptTouch(false);
                    if (footLiveFragment != null) {
                        LogConfig.logInfo("足迹-onDrawerClosed");
                        footLiveFragment.onFootprintHidden();
                    }
                }
                LiveAppDialogManager.getInstance().removeTag("draw_layout_view");
                TrackUtil.get().report().uploadViewSwitch(NewLiveUserRoomActivity.this,
                        FootLiveFragment.class.getName(), trackSource,
                        false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                LogConfig.logInfo("足迹-newState=" + newState);
            }
        });

        LiveNetEngine.fetchDetail(this, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object info) {
                // The cast is inside the try, so a result of another type is logged and skipped.
                if (success) {
                    try {
                        LiveDetailModel liveDetailModel = (LiveDetailModel) info;
                        // A result that arrives before bottomView is set is dropped.
                        if (bottomView != null) {
                            bottomView.setDetailModel(liveDetailModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showLotteryCoupon(LotteryCoupon lotteryCoupon) {
        // A showing dialog is closed first, so a null coupon only closes the current one.
        if (lotteryCouponDialog != null && lotteryCouponDialog.isShowing()) {
            lotteryCouponDialog.close();
        }
        if (lotteryCoupon != null) {
            lotteryCouponDialog = LotteryCouponDialog.newInstance(lotteryCoupon);
            lotteryCouponDialog.show(this);
        }
    }

    private void cancelHandlerMessages() {
        if (handler != null) {
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler;
    long lastTime;

}
