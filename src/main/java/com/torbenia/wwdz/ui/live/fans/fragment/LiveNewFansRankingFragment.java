/*
 * Shows a fans ranking for one live room: the first three entries go to three podium views and any
 * further entries to a RecyclerView. listType 1 fetches through getLiveFansDailyRank, any other
 * value through getLiveFansRank; dialogType 9002 picks one empty-list text, any other value the
 * other. initView reads the arguments, builds the list and loads with the loading state shown. A
 * reload tap loads the same way, while event 8048 reloads without the loading state.
 */
package com.torbenia.wwdz.ui.live.fans.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.fans.adapter.LiveNewFansRankingListAdapter;
import com.torbenia.wwdz.ui.live.fans.model.LiveFansRankModel;
import com.torbenia.wwdz.ui.live.fans.model.service.ILiveFansCallback;
import com.torbenia.wwdz.ui.live.fans.model.service.LiveFansServiceImpl;
import com.torbenia.wwdz.ui.live.fans.view.LiveFansHolderView;
import com.torbenia.wwdz.ui.live.fans.view.LiveNewFansRankingTopView;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.torbenia.wwdz.R;

/**
 * The holder view's reload action reaches onReload through this interface.
 */
public class LiveNewFansRankingFragment extends BaseFragment implements LiveFansHolderView.OnReloadListener {

    @BindView(R.id.holder_view)
    LiveFansHolderView holderView;
    /**
     * Each name's number is the rank bound to it in showRankingList, not the field order.
     */
    @BindView(R.id.fans_ranking_top_view_02)
    LiveNewFansRankingTopView fansRankingTopView02;
    @BindView(R.id.fans_ranking_top_view_01)
    LiveNewFansRankingTopView fansRankingTopView01;
    @BindView(R.id.fans_ranking_top_view_03)
    LiveNewFansRankingTopView fansRankingTopView03;
    @BindView(R.id.rv_fans_ranking_list)
    RecyclerView rvFansRankingList;
    @BindView(R.id.tv_no_more_tips)
    TextView tvNoMoreTips;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;

    private String roomId;
    /**
     * Defaults to 9002 if the key is absent, but stays 0 if there are no arguments at all; the
     * same holds for listType with its default of 1.
     */
    private int dialogType;
    private int listType;
    /**
     * Gets only the entries from the fourth on.
     */
    private LiveNewFansRankingListAdapter adapter;
    private LiveFansServiceImpl service;

    /**
     * 加载粉丝榜数据
     */
    private void loadRankingData(boolean isGoLoading) {
        // Event-driven refreshes pass false, so the holder does not switch to its loading state.
        if(isGoLoading) {
            holderView.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        if(listType == 1){
            service.getLiveFansDailyRank(map, new ILiveFansCallback() {
                @Override
                public void onError(String errMsg) {
                    // Only switches the holder to its error state; views already filled keep their
                    // data.
                    holderView.showError();
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onSuccess(Object... values) {
                    holderView.hide();
                    // values[0] is cast unchecked and must be a List of LiveFansRankModel.
                    showRankingList((List<LiveFansRankModel>) values[0]);
                }
            });
        }else{
            service.getLiveFansRank(map, new ILiveFansCallback() {
                @Override
                public void onError(String errMsg) {
                    holderView.showError();
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onSuccess(Object... values) {
                    holderView.hide();
                    showRankingList((List<LiveFansRankModel>) values[0]);
                }
            });
        }
    }

    /**
     * Keys and value types must match what initView reads.
     */
    public static LiveNewFansRankingFragment newInstance(String roomId, int dialogType, int listType) {
        LiveNewFansRankingFragment fragment = new LiveNewFansRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param_room_id", roomId);
        bundle.putInt("param_dialog_type", dialogType);
        bundle.putInt("param_list_type", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 展示粉丝榜列表
     */
    private void showRankingList(List<LiveFansRankModel> rankModelList) {
        // Empty result: all podium views cleared, list and no-more tip hidden, empty tip shown.
        if (ValueUtils.isEmptyCollection(rankModelList)) {
            fansRankingTopView01.bindData(1, null);
            fansRankingTopView02.bindData(2, null);
            fansRankingTopView03.bindData(3, null);
            rvFansRankingList.setVisibility(View.GONE);
            tvNoMoreTips.setVisibility(View.GONE);
            tvEmptyTips.setVisibility(View.VISIBLE);
            // 9002 gets the first text, any other dialogType the second.
            tvEmptyTips.setText(dialogType == 9002 ?
                    "还没有粉丝上榜哦\n和喜欢的主播互动吧~" : "还没有粉丝上榜哦\n快邀请粉丝和您互动吧~");
        } else {
            // With 2 entries, ranks 1 and 2 are filled and rank 3 cleared; with 5, ranks 1 to 3
            // are filled and entries 3 and 4 go to the adapter.
            if (rankModelList.size() == 1) {
                fansRankingTopView01.bindData(1, rankModelList.get(0));
                fansRankingTopView02.bindData(2, null);
                fansRankingTopView03.bindData(3, null);
            } else if (rankModelList.size() == 2) {
                fansRankingTopView01.bindData(1, rankModelList.get(0));
                fansRankingTopView02.bindData(2, rankModelList.get(1));
                fansRankingTopView03.bindData(3, null);
            } else {
                fansRankingTopView01.bindData(1, rankModelList.get(0));
                fansRankingTopView02.bindData(2, rankModelList.get(1));
                fansRankingTopView03.bindData(3, rankModelList.get(2));
                // Only this branch updates the adapter; with 1 or 2 entries the list is just
                // hidden below.
                adapter.setNewData(rankModelList.subList(3, rankModelList.size()));
            }

            // Assumes tvNoMoreTips sits in a RelativeLayout; its top margin is 0 under a visible
            // list and 20dp when the list is hidden.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvNoMoreTips.getLayoutParams();
            if (rankModelList.size() > 3) {
                rvFansRankingList.setVisibility(View.VISIBLE);
                lp.setMargins(0, 0, 0, 0);
            } else {
                rvFansRankingList.setVisibility(View.GONE);
                lp.setMargins(0, ViewUtil.dpToPx(20.0F), 0, 0);
            }
            // Changing the params object in place does not relayout by itself; requestLayout
            // applies the new margin.
            tvNoMoreTips.requestLayout();
            tvNoMoreTips.setVisibility(View.VISIBLE);
            tvEmptyTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(getArguments() != null) {
            roomId = getArguments().getString("param_room_id");
            dialogType = getArguments().getInt("param_dialog_type", 9002);
            listType = getArguments().getInt("param_list_type", 1);
        }

        // Service and adapter exist before the first load, which uses both.
        service = new LiveFansServiceImpl(getContext());
        rvFansRankingList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFansRankingList.setAdapter(adapter = new LiveNewFansRankingListAdapter());
        // Made non-focusable so the list does not take focus when it fills.
        rvFansRankingList.setFocusableInTouchMode(false);
        rvFansRankingList.setFocusable(false);

        holderView.setReloadListener(this);
        loadRankingData(true);
    }

    @Override
    public void onReload() {
        loadRankingData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(true);
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        switch (message.getCode()) {
            case 8048:
                // The same code also refetches in LiveMyIntimateFragment.
                loadRankingData(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493507;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Needed for receiveEvent to get event 8048.
        return true;
    }

    @Override
    public String getPageTitle() {
        return "粉丝排行榜";
    }
}
