/*
 * Shows live-room lotteries for one tab in a grid and, when they run out, continues in the same
 * list with other sources. currentSource chooses the loader that onMoreShow calls. Source 0 pages
 * the tab's lotteries through the base listPageIndex, source 1 pages other lottery lives through
 * doingPageIndex, and source 2 pages followed lives through followPageIndex. An empty later page
 * of source 0 starts source 1 at page 1, and an empty or failed source 1 starts source 2. A
 * refresh always goes back to source 0 and clears the adapter when it succeeds.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.DoPushModelWrap;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.order.adapter.NewLotteryLiveAdapter;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.player.model.LiveLotteryEmptyModel;
import com.torbenia.wwdz.ui.player.model.LiveLotteryTitleModel;
import com.torbenia.wwdz.ui.player.model.LotteryLiveModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLotteryLiveChildFragment extends BaseListFragment {
    private NewLotteryLiveAdapter adapter;
    /**
     * Sent as "lotteryStatus", and also chooses between the two empty-row texts.
     */
    private int tabType;//0进行中 1已开奖
    /**
     * Reset to 1 each time source 1 starts, then raised by each load-more on that source.
     */
    private int doingPageIndex = 1;//其他直播抽奖
    /**
     * Reset to 1 each time source 2 starts, then raised by each load-more on that source.
     */
    private int followPageIndex = 1;//关注

    /**
     * This changes only inside success callbacks. A failed switch therefore leaves load-more on
     * the previous source.
     */
    private int currentSource = 0;//0 进行中抽奖  1其他直播抽奖  2关注

    /**
     * Stores tabType under "extra_tab_type" and userType under "uesr_type".
     */
    public static NewLotteryLiveChildFragment newInstance(int tabType, int userType) {
        NewLotteryLiveChildFragment fragment = new NewLotteryLiveChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uesr_type", userType);
        bundle.putInt("extra_tab_type", tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_lottery_live_child_layout;
    }

    @Override
    protected void initView(Bundle bundle) {
        if (getArguments() != null) {
            getArguments().getInt("uesr_type");
            tabType = getArguments().getInt("extra_tab_type");
        }
        initRecyclerView(getRootView(), true, RecyclerViewEnum.GRID.getType(), 2);
        adapter = new NewLotteryLiveAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // Adds 8.5dp of horizontal padding on each side and no vertical padding.
        recyclerView.getRecyclerView().setPadding(ScreenUtils2.dpToPx(getContext(), 8.5f), 0, ScreenUtils2.dpToPx(getContext(), 8.5f), 0);
        // The first load starts at source 0 as soon as the views are bound.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Load-more continues whichever source last succeeded. Values other than 0, 1 and 2 load
        // nothing.
        if (currentSource == 0) {
            loadLiveLotteryList(false);
        } else if (currentSource == 1) {
            loadOtherLotteryLiveList(false);
        } else if (currentSource == 2) {
            loadFollowLiveList(false);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at source 0. currentSource returns to 0 only when that
        // response succeeds.
        super.onRefresh();
        loadLiveLotteryList(true);
    }

    private void loadFollowLiveList(boolean isRefresh) {
        // A refresh starts at page 1. A load-more raises the counter before sending. Example:
        // after pages 1 and 2, the next load-more sends pageIndex 3.
        if (isRefresh) {
            followPageIndex = 1;
        } else {
            followPageIndex++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", followPageIndex);
        params.put("pageSize", 20);
        LiveHeadCategoryModel liveHeadCategoryModel = new LiveHeadCategoryModel();
        liveHeadCategoryModel.setCateId("-47");
        params.put("pageResDetailVO", liveHeadCategoryModel);
        WwdzNet.getInstance().createService(LiveService.class).getHomeFollowLiveList(params).subscribe(new WwdzObserver<WwdzNetResponse<DoPushModelWrap>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModelWrap> data) {
                // A failure ends load-more and leaves currentSource unchanged.
                adapter.stopMore();
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<DoPushModelWrap> data) {
                // Results that arrive after the fragment stops being enabled are ignored.
                if (!isFragmentEnable()) {
                    return;
                }
                // Only a response with code 1001 is applied. Any other code leaves the rows and
                // the source unchanged.
                if (data.getCode() == 1001) {
                    currentSource = 2;
                    adapter.onSelectedIndexChanged(currentSource);
                    adapter.onSearchKeyword(String.valueOf(followPageIndex));
                    if (data.getData() != null && data.getData().getDataList() != null && !data.getData().getDataList().isEmpty()) {
                        // The title row is added only on page 1, ahead of that page's rows.
                        if (isRefresh) {
                            LiveLotteryTitleModel liveLotteryTitleModel = new LiveLotteryTitleModel();
                            liveLotteryTitleModel.setTitle("\u770b\u4e86\u53c8\u770b");
                            adapter.add(liveLotteryTitleModel);
                        }
                        for (DoPushModel doPushModel : data.getData().getDataList()) {
                            // Rows from other lottery lives and from followed lives are both
                            // tagged with adapter type 4 before being added.
                            doPushModel.setAdapterType(4);
                        }
                        adapter.addAll(data.getData().getDataList());
                    } else {
                        // An empty follow page ends load-more, because no source follows this one.
                        adapter.stopMore();
                    }
                }
            }
        });
    }

    private void loadOtherLotteryLiveList(boolean isRefresh) {
        // A refresh starts at page 1. A load-more raises the counter before sending.
        if (isRefresh) {
            doingPageIndex = 1;
        } else {
            doingPageIndex++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", doingPageIndex);
        params.put("pageSize", 20);
        params.put("cateId", -46);
        WwdzNet.getInstance().createService(LiveService.class).getOtherLotteryLiveList(params).subscribe(new WwdzObserver<WwdzNetResponse<DoPushModelWrap>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModelWrap> data) {
                // A failed request moves straight to the follow list at page 1.
                loadFollowLiveList(true);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<DoPushModelWrap> data) {
                if (!isFragmentEnable()) {
                    return;
                }
                if (data.getCode() == 1001) {
                    currentSource = 1;
                    adapter.onSelectedIndexChanged(currentSource);
                    adapter.onTabChanged(String.valueOf(doingPageIndex));
                    if (data.getData() != null && data.getData().getDataList() != null && !data.getData().getDataList().isEmpty()) {
                        if (isRefresh) {
                            LiveLotteryTitleModel liveLotteryTitleModel = new LiveLotteryTitleModel();
                            liveLotteryTitleModel.setTitle("\u76f4\u64ad\u62bd\u5927\u5956");
                            adapter.add(liveLotteryTitleModel);
                        }
                        for (DoPushModel doPushModel : data.getData().getDataList()) {
                            doPushModel.setAdapterType(4);
                        }
                        adapter.addAll(data.getData().getDataList());
                    } else {
                        // An empty page of other lottery lives, including the first page, moves on
                        // to the follow list at page 1.
                        loadFollowLiveList(true);
                    }
                }
            }
        });
    }

    /**
     * Requests the tab's lotteries with the base-class page index and size, and sends tabType as
     * "lotteryStatus".
     */
    private void loadLiveLotteryList(boolean isFefresh) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageIndex", listPageIndex);
        paramMap.put("pageSize", listPageSize);
        paramMap.put("lotteryStatus", tabType);
        WwdzNet.getInstance().createService(OrderService.class).getLiveLottery(paramMap).subscribe(new WwdzObserver<WwdzNetResponse<ListData<LotteryLiveModel>>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ListData<LotteryLiveModel>> response) {
                if (null != emptyView) {
                    emptyView.showError("");
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ListData<LotteryLiveModel>> response) {
                ResponseData<ListData<LotteryLiveModel>> responseData = new ResponseData<>();
                responseData.setData(response.getData());
                responseData.setCode(1001);
                if (null != response.getData()) {
                    // Countdown timers are synced with the returned models before the models are
                    // added to the adapter.
                    WwdzCountdownTimer.getInstance().syncCountdownModels(response.getData().getDataList());
                }
                emptyView.showContent();
                // Old rows from any source are cleared only here, after a successful refresh, so a
                // failed refresh keeps the current list.
                if (isFefresh) {
                    currentSource = 0;
                    adapter.onSelectedIndexChanged(currentSource);
                    adapter.clear();
                }
                // When the response has no data, nothing is added and no fallback source is
                // started.
                if (null != response.getData()) {
                    List<LotteryLiveModel> lotteryLiveModels = response.getData().getDataList();
                    if (ValueUtils.isNotEmptyCollection(lotteryLiveModels)) {
                        adapter.addAll(lotteryLiveModels);
                    } else {
                        //第一页没有数据时显示空提示，否则加载其他直播抽奖
                        if (isFefresh) {
                            // An empty first page adds a single empty-state row whose text depends
                            // on whether tabType is 0. No fallback source starts in this case.
                            LiveLotteryEmptyModel liveLotteryEmptyModel = new LiveLotteryEmptyModel();
                            liveLotteryEmptyModel.setEmptyText(tabType == 0
                                    ? "\u8fd8\u6ca1\u6709\u8fdb\u884c\u4e2d\u7684\u76f4\u64ad\u95f4\u62bd\u5956\u54e6"
                                    : "\u8fd8\u6ca1\u6709\u5df2\u5f00\u5956\u7684\u76f4\u64ad\u95f4\u62bd\u5956\u54e6");
                            adapter.add(liveLotteryEmptyModel);
                        } else {
                            // An empty later page means this tab has no more rows, so other
                            // lottery lives start from page 1.
                            loadOtherLotteryLiveList(true);
                        }
                    }
                }
            }
        });
    }
}
