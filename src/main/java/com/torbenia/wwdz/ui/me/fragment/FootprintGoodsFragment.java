/*
 * Shows the user's goods footprints in a two-column grid grouped under day headers, followed by a
 * block of recommended goods, with an edit mode for deleting selected or lapsed footprints. A
 * refresh starts two independent requests. loadFootprints pages through footprint data, while
 * loadRecommend chains up to three recommendation pages into cachedGoods. The two paths meet
 * through listReady and pendingAppend, so the cached recommendations are appended only after the
 * footprint list has reached its end, whichever side finishes first. Loading is lazy: the first
 * refresh waits until the view is prepared and the fragment is visible.
 */
package com.torbenia.wwdz.ui.me.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.me.listener.FootprintListener;
import com.torbenia.wwdz.ui.me.listener.FootprintSelectListener;
import com.torbenia.wwdz.ui.me.adapter.FootprintGoodsAdapter;
import com.torbenia.wwdz.ui.me.adapter.FootprintGoodsModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootprintGoodsFragment extends BaseListFragment {

    private static final String TAG = "FootprintGoodsFragment";

    @BindView(R.id.iv_home_top)
    ImageView ivHomeTop;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_delete_lose)
    TextView tvDeleteLose;
    @BindView(R.id.cb_select_state)
    CheckBox cbSelectAll;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_bottom_delete)
    RelativeLayout rlBottomDelete;

    // 标识已经初始化完成
    private boolean isPrepared = false;
    // 这个值默认为false,第一次加载设置为true
    protected boolean lazyLoaded = false;
    // 标识是否处于编辑删除模式
    private boolean editMode;
    // 是否全选
    private boolean allSelected = false;
    // 记录滚动的高度
    private int scrollY;
    // 用于初始化到顶部按钮的隐藏状态
    private int screenHeight;
    private FootprintGoodsAdapter adapter;
    /**
     * Set when a footprint page comes back empty or the request fails. After that, onMoreShow
     * stops paging instead of requesting more, until onRefresh clears the flag.
     */
    private boolean noMoreFootprints = false;
    /**
     * Next recommendation page to request. It starts at 1 and goes up after every response,
     * success or error.
     */
    private int recommendPage = 1;
    /**
     * Incremented on every refresh. Each recommendation callback captures the value current when
     * its request was made and drops its response if a newer refresh has started since.
     */
    private int recommendGeneration = 0;
    /**
     * Recommended goods gathered across the chained pages. When the first page of a refresh has
     * goods, they are preceded by a type 10002 item.
     */
    private List<GoodsDetailModel> cachedGoods;
    private FootprintListener dataListener;

    /**
     * True once the footprint list has ended (empty page or error) and is still waiting for the
     * recommendation chain.
     */
    private boolean listReady = false;
    /**
     * True once the recommendation chain has finished. If the footprint list had not ended yet,
     * the footprint callback performs the append and clears this flag.
     */
    private boolean pendingAppend = false;

    public static Fragment newInstance() {
        Fragment fragment = new FootprintGoodsFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_footprint_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Without a context the height falls back to 0. The top button then appears on any nonzero
        // accumulated scroll.
        Point screenWH = getContext() != null ? ScreenUtils2.getScreenSize(getContext()) : null;
        screenHeight = screenWH != null ? screenWH.y : 0;
        easyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new FootprintGoodsAdapter(getContext(), this);
        adapter.setSourceType(1);
        adapter.addExtraMap("cur", new String[]{"商品"});
        easyRecyclerView.setAdapter(adapter);
        // Keeps allSelected and the checkbox in step when the adapter reports that select-all was
        // cancelled.
        adapter.setSelectionListener(new FootprintSelectListener() {
            @Override
            public void onSelectAllCanceled() {
                allSelected = false;
                cbSelectAll.setChecked(false);
            }
        });

        easyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() != null) {
                    // scrollY is a running sum of vertical deltas, not a value read back from the
                    // RecyclerView.
                    scrollY += dy;
                    updateTopButton();
                }
            }
        });

        // isPrepared must be set before lazyLoad runs, so the first load can start here if the
        // fragment is already visible. Otherwise setUserVisibleHint starts it later.
        isPrepared = true;
        emptyView.showLoading();

        lazyLoad();
    }

    @OnClick({R.id.iv_home_top, R.id.tv_delete, R.id.tv_delete_lose, R.id.cb_select_state, R.id.tv_all_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_top:
                backToTop();
                break;
            case R.id.tv_delete: //删除选中
                if (adapter != null) {
                    List<String> ids = adapter.getSelectedIds();
                    // Nothing happens with an empty selection. The dialog asks about all
                    // footprints under select-all and otherwise names the count, for example 3 for
                    // three selected ids.
                    if (ids != null && ids.size() > 0) {
                        String text = allSelected ? "确定删除所有足迹吗？" : "确定删除这" + ids.size() + "条足迹吗？";
                        CommonDialog.newInstance()
                                .setContent(text)
                                .setCancelText("我再想想")
                                .setConfirmText("确认").setConfirmListener(view1 -> deleteSelected(ids, view1))
                                .show(getActivity());
                    }
                }
                break;
            case R.id.tv_delete_lose: //删除失效
                CommonDialog.newInstance()
                        .setContent("确定删除所有失效足迹吗？")
                        .setCancelText("我再想想")
                        .setConfirmText("确认").setConfirmListener(view1 -> deleteLost(view1))
                        .show(getActivity());
                break;
            case R.id.cb_select_state:
            case R.id.tv_all_select: //全选/取消
                // Flips select-all and pushes the new state to both the adapter and the checkbox,
                // so the two stay consistent.
                allSelected = !allSelected;
                adapter.selectAll(allSelected);
                cbSelectAll.setChecked(allSelected);
                break;
        }
    }

    private void deleteLost(View view) {
        // Sends delType 2 and type 1 with an empty id list.
        deleteFootprints(2, 1, new ArrayList<>());
    }

    private void deleteSelected(List<String> ids, View view) {
        // Sends delType 1 under select-all and 0 otherwise, each with the chosen ids. Both delete
        // paths here send type 1.
        deleteFootprints(allSelected ? 1 : 0, 1, ids);
    }

    private void updateTopButton() {
        // The button shows once the accumulated offset exceeds two screen heights, for example
        // beyond 4000 px on a 2000 px tall screen.
        if (Math.abs(scrollY) > screenHeight * 2) {
            ivHomeTop.setVisibility(View.VISIBLE);
        } else {
            ivHomeTop.setVisibility(View.GONE);
        }
    }

    private void backToTop() {
        if (easyRecyclerView != null && easyRecyclerView.getRecyclerView() != null) {
            easyRecyclerView.getRecyclerView().scrollToPosition(0);
            // The scroll to position 0 produces no onScrolled delta that would bring the sum back,
            // so scrollY is reset by hand before the button state is updated.
            scrollY = 0;
            updateTopButton();
        }
    }

    private void lazyLoad() {
        LogUtil.d("lazyLoad---" + getUserVisibleHint()
                + " isPrepared " + isPrepared + " isLazyLoaded: " + lazyLoaded);
        // Loads only the first time the fragment is both visible and prepared. Later calls, with
        // lazyLoaded set, go to onLazyHidden, which does nothing.
        if (getUserVisibleHint() && isPrepared && !lazyLoaded) {
            refreshOnVisible();
            lazyLoaded = true;
        } else if (lazyLoaded) {
            onLazyHidden();
        }
    }

    private void onLazyHidden() {
    }

    private void refreshOnVisible() {
        onRefresh();
    }

    // 对用户可见时触发懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("setUserVisibleHint---" + isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    public void setDataListener(FootprintListener listener) {
        this.dataListener = listener;
    }

    /**
     * Uses views and the adapter, so initView must have run first. Switching edit mode either way
     * clears select-all.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        ViewUtils.setVisible(rlBottomDelete, edit);
        allSelected = false;
        cbSelectAll.setChecked(false);
        adapter.setEditMode(edit);
    }

    private void loadFootprints(boolean isRefresh) {
        if (swipeRefreshLayout != null) {
            // The swipe spinner stops when the request is sent, not when the response arrives.
            swipeRefreshLayout.setRefreshing(false);
        }
        try {
            Map<String, Object> params = new HashMap<>();
            // Page values are sent as strings here, while the recommendation request sends
            // integers.
            params.put("pageIndex", "" + listPageIndex);
            params.put("pageSize", "" + listPageSize);
            HttpClient.getInstance().request(ApiUrls.FOOTPRINT_GOODS_LIST, params, new ResponseCallback<ResponseData<ListData<FootprintGoodsModel>>>() {
                @Override
                public void onSuccess(Response<ResponseData<ListData<FootprintGoodsModel>>> response) {
                    if (emptyView != null) {
                        emptyView.hide();
                    }
                    if (isRefresh) {
                        // On a refresh the old rows are cleared only inside the callback, so they
                        // stay visible until the response arrives.
                        adapter.clear();
                    }
                    adapter.setPageSize(listPageSize);
                    // A code other than 1001, or null data, adds one type 9999 item after any
                    // refresh clear. It returns without touching listReady, noMoreFootprints or
                    // dataListener, so recommendations are not appended from this path.
                    if (response.body().getCode() != 1001 || response.body().getData() == null) {
                        GoodsDetailModel model = new GoodsDetailModel();
                        model.setItemType(9999);
                        adapter.add(model);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    ListData<FootprintGoodsModel> listData = response.body().getData();
                    // An empty page ends the list. On a refresh it means there are no footprints:
                    // dataListener is told so and a type 9999 item is added. On a later page a
                    // type 10001 item is added, at most once because noMoreFootprints guards it.
                    if (listData == null || listData.getDataList() == null || listData.getDataList().size() <= 0) {
                        if (isRefresh) {
                            if (dataListener != null) {
                                dataListener.dataChanged(0, true);
                            }
                            GoodsDetailModel model = new GoodsDetailModel();
                            model.setItemType(9999);
                            adapter.add(model);
                        } else {
                            if (!noMoreFootprints) {
                                adapter.stopMore(); //添加footprint默认模板
                                GoodsDetailModel model = new GoodsDetailModel();
                                model.setItemType(10001);
                                adapter.add(model);
                            }
                        }
                        // Marks the end of the list, and if the recommendation chain already
                        // finished, appends its cached goods now.
                        listReady = true;
                        noMoreFootprints = true;
                        if (pendingAppend) {
                            adapter.addAll(cachedGoods);
                            pendingAppend = false;
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    if (isRefresh && dataListener != null) {
                        dataListener.dataChanged(0, false);
                    }

                    List<FootprintGoodsModel> dataList = listData.getDataList();
                    for (int i = 0; i < dataList.size(); i++) {
                        FootprintGoodsModel footprint = dataList.get(i);
                        List<GoodsDetailModel> list = footprint.getList();
                        if (list == null || list.size() <= 0) {
                            continue;
                        }
                        List<GoodsDetailModel> tmpAdapterList = adapter.getAllData();
                        boolean tmpSelect = false;
                        // A day group can continue across pages. If the adapter's last item
                        // carries this footprint's day, or the day is empty and the adapter has
                        // items, no new header is added. Outside select-all, the selection of the
                        // first adapter item with that day is reused, so an already-checked day D
                        // keeps new D goods checked.
                        if (tmpAdapterList != null && tmpAdapterList.size() > 0
                                && (TextUtils.isEmpty(footprint.getDay()) || footprint.getDay().equals(tmpAdapterList.get(tmpAdapterList.size() - 1).getDateTitle()))) {
                            if (!allSelected && tmpAdapterList != null && tmpAdapterList.size() > 0) {
                                for (int j = 0; j < tmpAdapterList.size(); j++) {
                                    if (TextUtils.equals(footprint.getDay(), tmpAdapterList.get(j).getDateTitle())) {
                                        tmpSelect = tmpAdapterList.get(j).isSelect();
                                        break;
                                    }
                                }
                            }
                        } else {
                            GoodsDetailModel header = new GoodsDetailModel();
                            header.setDateTitle(footprint.getDay());
                            header.setItemType(10000);
                            // tmpSelect is still false on this branch, so a new header starts
                            // selected only under select-all.
                            header.setSelect(allSelected ? true : tmpSelect);
                            adapter.add(header);
                        }
                        for (int j = 0; j < list.size(); j++) {
                            GoodsDetailModel goods = list.get(j);
                            // Each goods item is stamped with its day so later pages can match the
                            // group. Selected items are registered with the adapter so their ids
                            // are included in getSelectedIds.
                            goods.setDateTitle(footprint.getDay());
                            goods.setItemType(10003);
                            goods.setSelect(allSelected ? true : tmpSelect);
                            if (goods.isSelect()) {
                                adapter.addSelectedId(goods.getFootprintId());
                            }
                            adapter.add(goods);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Response<ResponseData<ListData<FootprintGoodsModel>>> response) {
                    super.onError(response);
                    if (emptyView != null) {
                        emptyView.hide();
                    }
                    // A failed refresh leaves one type 9999 item and reports an empty list. A
                    // failed later page only ends paging. Either way the list counts as finished,
                    // so the recommendations can still be appended.
                    if (isRefresh) {
                        adapter.clear();
                        GoodsDetailModel model = new GoodsDetailModel();
                        model.setItemType(9999);
                        adapter.add(model);
                        if (dataListener != null) {
                            dataListener.dataChanged(0, true);
                        }
                    }
                    listReady = true;
                    noMoreFootprints = true;
                    if (pendingAppend) {
                        adapter.addAll(cachedGoods);
                        pendingAppend = false;
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request land here. Response
            // failures arrive in onError.
            LogUtil.e(TAG + e.getMessage());
        }
    }

    private void loadRecommend(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // The paging values go in the map, while sceneId=10 is appended to the URL itself.
        map.put("pageIndex", recommendPage);
        map.put("pageSize", listPageSize);
        // Captured so the callbacks can tell whether a later refresh has superseded this chain.
        final int generation = recommendGeneration;
        HttpClient.getInstance().request(ApiUrls.RECOMMEND_GOODS + "?sceneId=10", map, new ResponseCallback<ResponseData<ListData<GoodsDetailModel>>>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                if (generation != recommendGeneration) {
                    return;
                }
                // The page advances before the activity check, so the chain still ends even if the
                // activity is gone and results are not cached.
                recommendPage++;
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    final List<GoodsDetailModel> result = response.body().getData() == null
                            ? null : response.body().getData().getDataList();
                    if (cachedGoods == null) {
                        cachedGoods = new ArrayList<>();
                    }
                    // A refresh starts the cache over. Only a non-empty first page gets the type
                    // 10002 item in front of its results.
                    if (isRefresh) {
                        cachedGoods.clear();
                    }
                    if (result != null && result.size() > 0) {
                        if (isRefresh) {
                            GoodsDetailModel header = new GoodsDetailModel();
                            header.setItemType(10002);
                            cachedGoods.add(header);
                        }
                        cachedGoods.addAll(result);
                    }
                }
                // Chains pages 1 to 3. After page 1 the counter is 2 and the next page is
                // requested. After page 3 it is 4 and the chain stops, so there are at most three
                // requests per refresh.
                if (recommendPage <= 3) {
                    loadRecommend(false);
                } else {
                    // If the footprint list has already ended, the recommendations are appended
                    // here and listReady is cleared. Otherwise pendingAppend makes the footprint
                    // callback do it.
                    pendingAppend = true;
                    if (listReady) {
                        adapter.stopMore();
                        adapter.addAll(cachedGoods);
                        adapter.notifyDataSetChanged();
                        listReady = false;
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                super.onError(response);
                if (generation != recommendGeneration) {
                    return;
                }
                // An error also advances the page, so a failed page is skipped rather than
                // retried, and the chain still ends after three attempts.
                recommendPage++;
                if (recommendPage <= 3) {
                    loadRecommend(false);
                } else {
                    pendingAppend = true;
                    if (listReady) {
                        adapter.stopMore();
                        adapter.addAll(cachedGoods);
                        adapter.notifyDataSetChanged();
                        listReady = false;
                    }
                }
            }
        });
    }

    private void deleteFootprints(int delType, int type, List<String> ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("delType", delType);
        params.put("type", type);
        params.put("ids", ids);
        HttpClient.getInstance().request(ApiUrls.DELETE_FOOTPRINT, params, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                // Success requires a body, code 1001 and a data value of TRUE. Any other body only
                // shows its message.
                if (response.body() != null && response.body().getCode() == 1001 && Boolean.TRUE.equals(response.body().getData())) {
                    // The passed id list is cleared before onRefresh reloads the footprints, and
                    // dataListener is then told the deletion finished.
                    ids.clear();
                    ToastUtil.show(response.body().getMessage());
                    onRefresh();
                    if (dataListener != null) {
                        dataListener.deleteFinished(0);
                    }
                } else {
                    if (response.body() != null) {
                        ToastUtil.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                super.onError(response);
                // The toast text comes from the response's exception rather than from a server
                // message.
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    public void scrollListToTop() {
        if (easyRecyclerView != null) {
            // Unlike backToTop, this leaves scrollY and the top button unchanged.
            easyRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging and the hand-off state before both requests start. Incrementing
        // recommendGeneration makes callbacks from an earlier refresh's chain return early.
        listPageIndex = 1;
        recommendPage = 1;
        recommendGeneration++;
        listReady = false;
        pendingAppend = false;
        noMoreFootprints = false;
        if (cachedGoods != null) {
            cachedGoods.clear();
        }
        // In edit mode the adapter is put into edit mode again and select-all is cleared.
        if (editMode) {
            adapter.setEditMode(true);
            allSelected = false;
            cbSelectAll.setChecked(false);
        }
        // The two requests run in parallel, and either may finish first. The listReady and
        // pendingAppend hand-off covers both orders.
        loadFootprints(true);
        loadRecommend(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Once the footprints have ended, the load-more footer is stopped instead of requesting
        // another page.
        if (!noMoreFootprints) {
            loadFootprints(false);
        } else {
            if (adapter != null) {
                adapter.stopMore();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets a recreated view load again the next time it is prepared and
        // visible.
        lazyLoaded = false;
        isPrepared = false;
    }
}
