/*
 * A bottom-sheet dialog for one live room that pages between an intimacy page and a fans-ranking
 * page. The room id, room type and starting tab are set through chained setters before the dialog
 * is shown. initView picks the path: for room type 9002 opened on the ranking tab, it first asks
 * the server through canShowIntimate for a follow-prompt model and builds the tabs only when the
 * call returns; otherwise initTab runs at once. mLiveFollowMsgModel is the shared state: while it
 * is set, tapping the intimacy header opens a follow dialog instead of paging, and events 3010 and
 * 8047 clear it.
 */
package com.torbenia.wwdz.ui.live.fans.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.live.fans.adapter.LiveMyIntimatePagerAdapter;
import com.torbenia.wwdz.ui.live.fans.fragment.LiveMyIntimateFragment;
import com.torbenia.wwdz.ui.live.fans.fragment.LiveNewFansRankingFragment;
import com.torbenia.wwdz.ui.live.fans.model.service.ILiveFansService;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveFollowBottomDialog;
import com.torbenia.wwdz.ui.live.userroom.model.LiveFollowMsgModel;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.SimplePageChangeListener;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveFansIntimateDialog extends WwdzBaseBottomDialog {
    /**
     * Static flag set to true in initView and false in onDestroyView, so any code can read it to
     * tell whether an instance currently has a live view.
     */
    public static boolean isDialogShow = false;

    /**
     * The tab constants are pager positions only when the room type is 9002 and both pages exist:
     * intimacy at 0, ranking at 1.
     */
    public final static int TAB_TYPE_INTIMATE = 0;
    public final static int TAB_TYPE_FANS_RANKING = 1;
    private final boolean isTourist = false;
    @BindView(R.id.view_title_intimate)
    View viewTitleIntimate;
    @BindView(R.id.view_title_ranking)
    View viewTitleRanking;
    @BindView(R.id.tv_title_intimate)
    TextView tvTitleIntimate;
    @BindView(R.id.iv_intimate_tips)
    ImageView ivIntimateTips;
    @BindView(R.id.tv_title_ranking)
    TextView tvTitleRanking;
    @BindView(R.id.dialog_pager)
    NoScrollViewPager dialogPager;
    @BindView(R.id.view_adapter_top)
    View mViewAdapterTop;
    /**
     * Rebuilt on every initTab call; the pager source reads it by position, so the order of this
     * list defines the page indices.
     */
    private List<Fragment> fragmentList;
    private String roomId;
    /**
     * Defaults to 9002, the only value that gets both pages; any other value shows the ranking
     * page alone.
     */
    private int roomType = 9002;
    /**
     * The requested starting page; initTab resets it to 0 when it is out of range or when the room
     * type is not 9002.
     */
    private int tabType = TAB_TYPE_INTIMATE;
    /**
     * Set only by canShowIntimate from the response data; null on failure and after events 3010 or
     * 8047.
     */
    private LiveFollowMsgModel mLiveFollowMsgModel;

    /**
     * Decides what the tips icon does: true opens the rules URL, false jumps to the ranking page.
     */
    private boolean isNowInRanking = false; // 当前页是否是粉丝排行

    public LiveFansIntimateDialog() {

    }

    public static LiveFansIntimateDialog newInstance() {
        LiveFansIntimateDialog bottomDialog = new LiveFansIntimateDialog();
        return bottomDialog;
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean dialogViewVisible) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("粉丝亲密度");
        trackDialogData
                .bindButtonName(R.id.view_title_intimate, "我的亲密度")
                .bindButtonName(R.id.view_title_ranking, "粉丝排行榜")
                .toBind(view);
        return trackDialogData;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_fans_intimate;
    }

    @Override
    protected int getDialogHeight() {
        // Height follows screen width, not height: a screen 1080 px wide gives a dialog 810 px
        // tall.
        return (int) (ViewUtil.getScreenWidth() * 0.75);
    }

    @Override
    public void initView() {
        // Set before any async work, so the flag already reads true while the permission request
        // is in flight.
        isDialogShow = true;
        // 选中粉丝排行时，需要先判断现在是否可以显示亲密度榜单
        if (roomType == 9002 && tabType == TAB_TYPE_FANS_RANKING) {
            // Both headers stay hidden until the server answers, so no tab can be tapped before
            // the pager exists; initTab makes them visible again.
            viewTitleIntimate.setVisibility(View.GONE);
            viewTitleRanking.setVisibility(View.GONE);
            canShowIntimate();
        } else {
            initTab();
        }
    }

    /**
     * Used as the follow-click listener of the follow dialog opened from the intimacy header; it
     * follows with the tag POP_REMINDER.
     */
    private void collectPopReminder() {
        collectOrCancelShop("POP_REMINDER");
    }

    private void adapterTop() {
        ViewGroup.LayoutParams layoutParams = mViewAdapterTop.getLayoutParams();
        // Fixes the top spacer at 64 dp, converted to pixels for the current density.
        layoutParams.height = ViewUtil.dpToPx(64f);
        mViewAdapterTop.setLayoutParams(layoutParams);
    }


    private void canShowIntimate() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // Both outcomes end in initTab, so the tabs are always built. On failure, or when the data
        // is null, no model is kept and the intimacy header just pages.
        WwdzNet.getInstance().createService(ILiveFansService.class).getIfCanShowIntimate(map)
                .subscribe(
                        new WwdzObserver<WwdzNetResponse<LiveFollowMsgModel>>(mContext) {
                            @Override
                            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<LiveFollowMsgModel> errorResp) {
                                mLiveFollowMsgModel = null;
                                initTab();
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<LiveFollowMsgModel> resp) {
                                mLiveFollowMsgModel = resp.getData();
                                initTab();
                            }
                        });
    }

    /**
     * 收藏或者取消收藏店铺
     */
    private void collectOrCancelShop(String shopTag) {
        // On success this posts event 8047, which this dialog also receives because it registers
        // for EventBus, clearing the follow model. An error only shows a toast.
        FollowHelper.followOrUnfollow(getContext(), true, roomId, shopTag, new FollowHelper.FollowCallback() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastMessage(errorMsg);
            }

            @Override
            public void onSuccess(Object... objects) {
                EventBusUtils.postEvent(new EventMessage<Object>(8047));
            }
        });
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        switch (event.getCode()) {
            // Code 3010 closes the dialog if it is showing, then falls through into the 8047
            // handling so the model is cleared as well.
            case 3010:
                if (isShowing()) {
                    close();
                }
                // 继续执行下面的刷新逻辑
            case 8047:
                try {
                    // 在弹出窗口仍然在弹窗界面，设置成窗口的第一个
                    if (mLiveFollowMsgModel != null) {
                        // Returns to the first page only when a follow model was held; clearing it
                        // afterwards makes later intimacy taps page normally.
                        dialogPager.setCurrentItem(0);
                    }
                    mLiveFollowMsgModel = null;
                } catch (Exception e) {
                }
                break;
        }


    }

    private void initTab() {
        // Undoes the hiding done in initView, since this also runs after the permission request.
        viewTitleIntimate.setVisibility(View.VISIBLE);
        viewTitleRanking.setVisibility(View.VISIBLE);

        // With one page, only the ranking header remains. It is disabled, shown as selected and
        // bold, and isNowInRanking is set directly because no page change will ever fire.
        if (roomType != 9002) {
            viewTitleIntimate.setVisibility(View.GONE);
            viewTitleRanking.setBackgroundResource(R.drawable.shape_stroke_r125_489);
            viewTitleIntimate.setEnabled(false);
            viewTitleRanking.setEnabled(false);
            tvTitleRanking.setSelected(true);
            tvTitleIntimate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitleRanking.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            isNowInRanking = true;
        } else {
            viewTitleIntimate.setVisibility(View.VISIBLE);
            viewTitleIntimate.setEnabled(true);
            viewTitleRanking.setEnabled(true);
            // Registered only for the two-page case and before setCurrentItem below, so starting
            // on page 1 also triggers the header styling through onPageSelected.
            dialogPager.addOnPageChangeListener(new SimplePageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    isNowInRanking = position == 1;
                    updateTitleTextStyle(position);
                }
            });
        }
        fragmentList = new ArrayList<>();
        if (roomType == 9002) { // 我的亲密度
            fragmentList.add(LiveMyIntimateFragment.newInstance(roomId));
        }
        fragmentList.add(LiveNewFansRankingFragment.newInstance(roomId, roomType, 2));   // 粉丝排行

        dialogPager.setNoScroll(true);
        // The adapter reads fragmentList by position, so its count is 2 for room type 9002 and 1
        // otherwise.
        dialogPager.setAdapter(new LiveMyIntimatePagerAdapter(getChildFragmentManager(), new LiveMyIntimatePagerAdapter.MyPagerSource() {
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        }));

        // Any other room type has a single page, so position 0 is forced. For 9002, values outside
        // 0..1 fall back: for example, tabType 5 or -1 becomes 0.
        if (roomType != 9002) {
            this.tabType = TAB_TYPE_INTIMATE;
        } else {
            if (tabType < 0 || tabType >= fragmentList.size()) {
                this.tabType = TAB_TYPE_INTIMATE;
            }
        }

        dialogPager.setCurrentItem(this.tabType);
        adapterTop();

    }

    /**
     * 更新tab背景、选中状态和字体样式
     */
    private void updateTitleTextStyle(int currentPage) {
        // Page 0 bolds and selects the intimacy title; any other page does the same for ranking.
        // The two header backgrounds swap between their plain and highlighted variants.
        if (currentPage == 0) {
            viewTitleIntimate.setBackgroundResource(R.drawable.shape_fans_intimate_ranking_item_bg_right_bg);
            viewTitleRanking.setBackgroundResource(R.drawable.shape_fans_intimate_ranking_item_bg_left);
            tvTitleIntimate.setSelected(true);
            tvTitleRanking.setSelected(false);
            tvTitleIntimate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTitleRanking.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            viewTitleIntimate.setBackgroundResource(R.drawable.shape_fans_intimate_ranking_item_bg_right);
            viewTitleRanking.setBackgroundResource(R.drawable.shape_fans_intimate_ranking_item_bg_left_bg);
            tvTitleIntimate.setSelected(false);
            tvTitleRanking.setSelected(true);
            tvTitleIntimate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitleRanking.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared on view destruction, not on dismiss, so the flag follows the lifetime of the
        // view.
        isDialogShow = false;
    }

    /**
     * Wired through LiveFansIntimateDialogUnbinder, which calls this through debouncing click
     * listeners.
     */
    @OnClick({R.id.view_title_intimate, R.id.view_title_ranking, R.id.iv_intimate_tips})
    public void onViewClicked(View v) {
        TrackViewData trackViewData;
        switch (v.getId()) {
            case R.id.view_title_intimate:
                trackViewData = new TrackViewData();
                trackViewData.setButtonName("我的亲密度");
                trackViewData.setTitle("粉丝亲密度");
                TrackUtil.get().report().uploadElementClick(viewTitleIntimate, trackViewData);
                // While a follow model is held, the tap opens a follow dialog with the room name,
                // view time and shop image, dimmed to 0.7, and the page does not change.
                if (mLiveFollowMsgModel != null) {
                    WwdzBaseDialog dialog = LiveFollowBottomDialog.newInstance()
                            .setRoomName(mLiveFollowMsgModel.getRoomName())
                            .setShowTime(mLiveFollowMsgModel.getViewTime())
                            .setShopImg(mLiveFollowMsgModel.getShopImg())
                            .setDimAmount(0.7F)
                            .setOnClickFollowListener(this::collectPopReminder);
                    dialog.show(getContext());
                } else {
                    dialogPager.setCurrentItem(0);
                }
                break;
            case R.id.view_title_ranking:
                trackViewData = new TrackViewData();
                trackViewData.setButtonName("粉丝排行榜");
                trackViewData.setTitle("粉丝亲密度");
                TrackUtil.get().report().uploadElementClick(viewTitleRanking, trackViewData);
                // For room types other than 9002 both headers are disabled in initTab, so this
                // runs only when page 1 exists.
                dialogPager.setCurrentItem(1);
                break;
            case R.id.iv_intimate_tips:
                if (isNowInRanking) {// 粉丝排行
                    // The rules URL comes from remote config, falling back to WebUrls; an empty
                    // result opens nothing.
                    String url = WwdzConfigHelper.getConfig("live_fans_ruleUrl", WebUrls.getLiveFansRuleUrl());
                    if (ValueUtils.isNotEmptyText(url)) {
                        SchemeUtil.openUrl(getContext(), url);
                    }
                } else {
                    dialogPager.setCurrentItem(1);
                }
                break;
        }
    }

    /**
     * The setters return this for chaining and must run before the view is created, because
     * initView and initTab read these fields.
     */
    public LiveFansIntimateDialog setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public LiveFansIntimateDialog setRoomType(int roomType) {
        this.roomType = roomType;
        return this;
    }

    /**
     * 设置当前tab页
     *
     * @param tabType TAB_TYPE_INTIMATE - 亲密度，TAB_TYPE_FANS_RANKING - 粉丝排行
     */
    public LiveFansIntimateDialog setTabType(int tabType) {
        // Not checked here; initTab replaces an out-of-range value with TAB_TYPE_INTIMATE.
        this.tabType = tabType;
        return this;
    }


}
