/*
 * Shows a live-room ranking screen: a five-column grid of category filters above a vertical list
 * of ranked entries, both filled from one network response. initView reads roomType, roomId and
 * the rank config from the arguments written by newInstance, builds both adapters and decorations,
 * and wires the click handlers. onResume starts the first load once; later resumes only re-post
 * the cached rankData. requestData is the single fetch path: the initial load and retry go through
 * loadRankData with isFirstRequest true, while category clicks add a cid and pass false.
 */
package com.torbenia.wwdz.ui.live.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.adapter.NewLiveGoodsListAdapter;
import com.torbenia.wwdz.ui.live.adapter.NewLiveGoodsListCategoryAdapter;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.ui.live.model.RankData;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

public class NewLiveGoodsListFragment extends BaseFragment {

    /**
     * Rank tab config from the arguments; when it is null, type falls back to 0 in every request
     * and the title stays empty.
     */
    private LiveRoomComponentsModel.RankConfig configModel;//配置数据
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    @BindView(R.id.rv_hour_list)
    RecyclerView rvHourList;
    @BindView(2131297182)
    WwdzEmptyView mWwdzEmptyView;
    private NewLiveGoodsListCategoryAdapter goodsListCategoryAdapter;
    private NewLiveGoodsListAdapter goodsListAdapter;

    /**
     * Mirrors the dialog's "don't remind again" checkbox; it is read only when a dialog button is
     * pressed, to decide whether the "no_hint" preference is written.
     */
    boolean noHint = false;//不再提示
    private String roomId;
    private int roomType;

    /**
     * Decoration on the ranking list; requestData changes its first offset depending on whether
     * the category row is shown, so initView must create it before any response arrives.
     */
    private CommonItemDecoration itemDecoration;
    /**
     * Last successful response; onResume re-posts it, and it stays null until the first success.
     */
    private RankData rankData;
    /**
     * Title used for tracking category exposure and clicks; set once in initView from the config
     * type.
     */
    private String title = "";

    /**
     * Fetches the ranking and redraws both lists. isFirstRequest is stored on the RankData and
     * passed to the category adapter's exposure tracking, so loads from loadRankData are marked
     * first and category filter reloads are not. The loading state is shown before the call, and
     * the callback replaces it with content, empty or retry.
     */
    private void requestData(Map<String, Object> param, boolean isFirstRequest) {
        mWwdzEmptyView.showLoading();
        LiveNetEngine.fetchNewLiveGoodsList(getContext(), param, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object data) {
                try {
                    if (success) {
                        // The success payload is cast to RankData, and the failure payload to
                        // String below. Any exception in this block, including a failed cast, is
                        // printed and swallowed, leaving the views in whatever state they had
                        // reached.
                        rankData = (RankData) data;
                        rankData.setFirstRequest(isFirstRequest);
                        // Event 3016 is posted before the views are touched, so listeners get the
                        // data even if a later view update throws.
                        EventBusUtils.postEvent(new EventMessage<>(3016, rankData));
                        goodsListCategoryAdapter.setTrackExposure(isFirstRequest);
                        // The category row is shown only when the list is nonempty; the ranking
                        // decoration's first offset is then 6dp, or 7dp when the row is hidden.
                        if (ValueUtils.isNotEmptyCollection(rankData.getCategoryList())) {
                            ViewUtils.setVisible(rvCategory, true);
                            goodsListCategoryAdapter.setRankData(rankData);
                            rvCategory.setAdapter(goodsListCategoryAdapter);
                            itemDecoration.setFirstOffset(ScreenUtils2.dp2px(6.0F));
                        } else {
                            ViewUtils.setVisible(rvCategory, false);
                            itemDecoration.setFirstOffset(ScreenUtils2.dp2px(7.0F));
                        }
                        // An empty rank list shows the "no ranking info yet" message and hides the
                        // list, rather than leaving an empty RecyclerView visible.
                        if (ValueUtils.isNotEmptyCollection(rankData.getRankList())) {
                            mWwdzEmptyView.showContent();
                            goodsListAdapter.setData(rankData.getRankList());
                            rvHourList.setAdapter(goodsListAdapter);
                            rvHourList.setVisibility(View.VISIBLE);
                        } else {
                            mWwdzEmptyView.showEmpty("暂无排行信息");
                            rvHourList.setVisibility(View.GONE);
                        }
                        onDataLoaded();
                    } else {
                        // On failure both lists are hidden and the error text is shown with retry,
                        // which reruns the unfiltered initial load rather than the last category
                        // filter.
                        ViewUtils.setVisible(rvCategory, false);
                        String errorMsg = (String) data;
                        mWwdzEmptyView.showEmptyWithRetry(errorMsg, onRetryClickListener);
                        ViewUtils.setVisible(rvHourList, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 重试监听器
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadRankData();
        }
    };

    /**
     * Puts every parameter into the arguments bundle, which survives the system recreating the
     * fragment; initView reads them back under the same three keys, so the keys here and there
     * must match.
     */
    public static NewLiveGoodsListFragment newInstance(int roomType, String roomId, LiveRoomComponentsModel.RankConfig configModel) {
        //必须 必须 必须 把参数传入到 bundle
        Bundle bundle = new Bundle();
        bundle.putInt("extra_room_type", roomType);
        bundle.putString("extra_room_id", roomId);
        bundle.putSerializable("extra_tab_config", configModel);
        //创建 fragment
        NewLiveGoodsListFragment fragment = new NewLiveGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131493508;
    }

    /**
     * Event 3017 is posted only after a rank entry's jump URL has been opened.
     */
    private void postRefreshMessage() {
        EventBusUtils.postEvent(new EventMessage<>(3017));
    }

    /**
     * Used for the initial load and for retry: no cid is sent, so the ranking is unfiltered, and
     * type defaults to 0 without a config.
     */
    private void loadRankData() {
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        param.put("type", configModel != null ? configModel.getType() : 0);
        requestData(param, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            roomType = getArguments().getInt("extra_room_type");
            roomId = getArguments().getString("extra_room_id");
            configModel = (LiveRoomComponentsModel.RankConfig) getArguments().getSerializable("extra_tab_config");
        }
        goodsListCategoryAdapter = new NewLiveGoodsListCategoryAdapter(getContext());
        if (configModel != null) {
            // Types 1 and 2 get fixed titles ("hot-selling goods" and "preferred goods" rankings);
            // any other type uses the config's own text.
            if (configModel.getType() == 1) {
                title = "热卖好货榜";
            } else if (configModel.getType() == 2) {
                title = "优选高货榜";
            } else {
                title = configModel.getText();
            }
        }
        goodsListCategoryAdapter.setTrackTitle(title);
        //分类筛选
        GridSpacingItemDecoration itemDecoration1 = new GridSpacingItemDecoration(5, ScreenUtils2.dp2px(8.0F), true);
        rvCategory.addItemDecoration(itemDecoration1);
        rvCategory.setLayoutManager(new GridLayoutManager(getContext(), 5));

        //排行榜
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvHourList.setLayoutManager(linearLayoutManager);
        goodsListAdapter = new NewLiveGoodsListAdapter();
        goodsListAdapter.setRankType(configModel != null ? configModel.getType() : 0);
        // An empty adapter is attached up front; requestData sets it again once data arrives.
        rvHourList.setAdapter(goodsListAdapter);
        // Spacing is 6dp between ranking items and 34dp after the last, because setShowLast is
        // true.
        itemDecoration = new CommonItemDecoration(getContext(), 1);
        itemDecoration.setSpacing(ScreenUtils2.dp2px(6.0F));
        itemDecoration.setLastSpacing(ScreenUtils2.dp2px(34.0F));
        itemDecoration.setShowLast(true);
        rvHourList.addItemDecoration(itemDecoration);
        goodsListAdapter.setOnRankClickListener(new NewLiveGoodsListAdapter.OnRankClickListener() {
            @Override
            public void onRankClick(RankData.Rank rank) {
                // Clicks do nothing when roomType is 9001. Otherwise the confirmation dialog
                // appears unless the "no_hint" preference is true, in which case the jump happens
                // at once.
                if (roomType != 9001) {
                    if (!PreferenceUtil.getInstance().getBooleanOrDefault("no_hint", false)) {
                        CommonDialog commonDialog1 = CommonDialog.newInstance();
                        commonDialog1.setBodyText("即将跳转至新直播间，确认前往？");
                        commonDialog1.setLeftButtonText("取消");
                        commonDialog1.setRightButtonText("确定");
                        commonDialog1.setNoHintVisible(true);
                        commonDialog1.setLeftClickListener(v -> {
                            if (noHint) {
                                PreferenceUtil.getInstance().putBoolean("no_hint", Boolean.FALSE);
                            }
                        });
                        // Confirm stores the preference only if the checkbox was ticked, then
                        // opens the jump URL and posts event 3017; an empty URL skips both the
                        // navigation and the event.
                        commonDialog1.setRightClickListener(v -> {
                            if (noHint) {
                                PreferenceUtil.getInstance().putBoolean("no_hint", Boolean.TRUE);
                            }
                            if (!TextUtils.isEmpty(rank.getJumpUrl())) {
                                SchemeUtil.openUrl(getContext(), rank.getJumpUrl());
                                postRefreshMessage();
                            }
                        });
                        // The checkbox state lives on the fragment, not on the dialog, and is only
                        // consumed when a button is clicked.
                        commonDialog1.setCheckedChangeListener((buttonView, isChecked) -> {
                            noHint = isChecked;
                        });
                        commonDialog1.showDialog(getActivity());
                    } else {
                        if (!TextUtils.isEmpty(rank.getJumpUrl())) {
                            SchemeUtil.openUrl(getContext(), rank.getJumpUrl());
                            postRefreshMessage();
                        }
                    }
                }
            }
        });


        goodsListCategoryAdapter.setOnCategoryClickListener(new NewLiveGoodsListCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(RankData.Category category) {
                // Every non-null click is tracked with the title and category name, but only type
                // 1 categories reload, adding cid with isFirstRequest false.
                if (category == null) {
                    return;
                }
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setTitle(title);
                trackViewData.setButtonName(category.getCategoryName());
                TrackUtil.get().report().uploadElementClick(rvCategory, trackViewData);
                if (category.getType() == 1) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("roomId", roomId);
                    param.put("cid", category.getCategoryId());
                    param.put("type", configModel != null ? configModel.getType() : 0);
                    requestData(param, false);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads from the network; later resumes re-post the cached rankData as
        // event 3016 so listeners resync without a request, posting null if no load has succeeded
        // yet.
        if (!hasLoaded) {
            loadRankData();
            hasLoaded = true;
        } else {
            EventBusUtils.postEvent(new EventMessage<>(3016, rankData));
        }
    }

    /**
     * Set as soon as the first load starts, not when it succeeds, so a failed first load is
     * retried only through the retry button.
     */
    private boolean hasLoaded = false;


    private void onDataLoaded() {
    }
}
