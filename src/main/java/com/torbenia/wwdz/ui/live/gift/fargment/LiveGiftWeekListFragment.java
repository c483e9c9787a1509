/*
 * Shows a paged gift ranking for a user, with pull to refresh and load more. initView reads the
 * user id and rank type from the GiftWeekListParam argument, then loadData(true) fetches the first
 * page of 20. pageIndex goes up before each load-more request, goes back down when that request
 * fails, and returns to 1 on refresh. Load more stops once the adapter holds at least the reported
 * total, or when a later page comes back empty.
 */
package com.torbenia.wwdz.ui.live.gift.fargment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.gift.adapter.LiveGiftWeekListAdapter;
import com.torbenia.wwdz.ui.live.gift.model.GiftRankType;
import com.torbenia.wwdz.ui.live.gift.model.GiftWeekListParam;
import com.torbenia.wwdz.ui.live.gift.service.GiftCallback;
import com.torbenia.wwdz.ui.live.gift.service.LiveGiftNetEngine;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

import java.util.HashMap;
import java.util.Map;

public class LiveGiftWeekListFragment extends BaseFragment implements  SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener {

    @BindView(R.id.wwdzEmptyView)
    WwdzEmptyView wwdzEmptyView;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private String userId;
    private LiveGiftWeekListAdapter adapter;
    //用户点击页码
    private int pageIndex = 1;
    // 默认周榜
    private int rankType = GiftRankType.RANK_TYPE_WEEK.getRankType();


    @Override
    public String getPageTitle() {
        return "礼物周榜";
    }

    /**
     * Built on the first call that finds a param and cached after that; it stays null while the
     * arguments or the param are missing.
     */
    private Map<String, Object> trackDataMap = null;

    @Override
    public Map<String, Object> getTrackDataMap() {
        if(trackDataMap == null && getArguments() != null){
            GiftWeekListParam param = (GiftWeekListParam)getArguments().getSerializable(GIFT_TYPE_KEY);
            if(param != null){
                trackDataMap = new HashMap<>();
                trackDataMap.put("roomId", param.getRoomId());
                trackDataMap.put("receiveUserId", param.getUserId());
            }
        }
        return trackDataMap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_gift_list;
    }

    /**
     * The empty image's top margin depends on a config switch that defaults to off: 50 dp when it
     * is on, 15 dp otherwise.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        if (WwdzConfigHelper.switchEnable("isLiveGiftHeight2Row", false)) {
            wwdzEmptyView.setEmptyImageMargin(0, ViewUtil.dpToPx(50.0F), 0, 0);
        } else {
            wwdzEmptyView.setEmptyImageMargin(0, ViewUtil.dpToPx(15.0F), 0, 0);
        }


        adapter = new LiveGiftWeekListAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshListener(this);
        if(getArguments() != null) {
            GiftWeekListParam param = (GiftWeekListParam) getArguments().getSerializable(GIFT_TYPE_KEY);
            String roomId = param.getRoomId();
            userId = param.getUserId();
            // Replaces the default week rank with the type passed in, so the same fragment can
            // show other rankings.
            rankType = param.getRankType();
        }
        loading();
        loadData(true);
    }

    /**
     * 加载完毕
     */
    private void showContent(){
        if(wwdzEmptyView != null) wwdzEmptyView.showContent();
    }

    /**
     * 加载中
     */
    private void loading(){
        if(wwdzEmptyView != null) wwdzEmptyView.showLoading();
    }

    /**
     * 空状态
     */
    private void showEmptyState(){
        if(wwdzEmptyView != null) wwdzEmptyView.showEmpty("");
    }


    private static final String GIFT_TYPE_KEY = "gift_week_list_param_key";

    public static LiveGiftWeekListFragment newInstance(GiftWeekListParam param) {
        LiveGiftWeekListFragment fragment = new LiveGiftWeekListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GIFT_TYPE_KEY, param);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With refresh true the page replaces the list; with false it is appended. With a total of 45,
     * pages 1 and 2 bring the adapter to 40 and more stays on; page 3 adds 5 to reach 45, and
     * since 45 <= 45 load more stops.
     */
    private void loadData(boolean refresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankType", rankType);
        params.put("userId", userId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        LiveGiftNetEngine.loadLiveGiveGiftRank(getActivity(), params, new GiftCallback() {
            @Override
            public void onSuccess(Object data) {
                showContent();
                // Null data shows the empty state even during load more.
                if (data != null) {
                    ListData model = (ListData) data;
                    if (refresh) {
                        adapter.clear();
                    }
                    if (model.getDataList() != null && model.getDataList().size() > 0) {
                        adapter.addAll(model.getDataList());
                        if (model.getTotal() <= adapter.getCount()) adapter.stopMore();
                    } else {
                        // An empty first page shows the empty state; an empty later page only
                        // stops load more.
                        if (refresh) {
                            showEmptyState();
                        } else {
                            adapter.stopMore();
                        }
                    }
                } else {
                    showEmptyState();
                }
                // Runs on every success path, including the one with null data.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Object data) {
                // On a failed refresh the spinner is stopped, and whatever the adapter still holds
                // decides between content and the empty state.
                if (refresh) {
                    recyclerView.setRefreshing(false);
                    if (adapter.getCount() > 0) {
                        showContent();
                    } else {
                        showEmptyState();
                    }
                } else {
                    // Undoes the increment from onMoreShow so the next attempt asks for the same
                    // page.
                    pageIndex--;
                    adapter.stopMore();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        pageIndex =1;
        loadData(true);
    }

    @Override
    public void onMoreShow() {
        // Increments before loading because loadData reads pageIndex when it builds the request.
        pageIndex++;
        loadData(false);
    }

    /**
     * Left empty, so tapping the load-more footer does nothing.
     */
    @Override
    public void onMoreClick() {

    }




}
