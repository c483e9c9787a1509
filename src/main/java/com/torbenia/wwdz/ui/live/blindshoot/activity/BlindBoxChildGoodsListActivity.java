/*
 * Lists blind-box child goods page by page from the server, lets the user tick some of them, and
 * returns the picks to the caller as an activity result. initView reads the already chosen items
 * and the selection cap from the intent, wires the adapter, and starts the first load through
 * onRefresh. onRefresh and onMoreShow move pageIndex and call loadChildGoods, whose callback fills
 * the adapter and shows or hides the search bar and the empty view. Delete goes to the server, and
 * edit and create open the create page; returning from that page reloads from page one.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.blindshoot.adapter.BlindBoxChildGoodsAdapter;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsModel;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsParentModel;
import com.torbenia.wwdz.ui.live.blindshoot.service.LiveBlindBoxService;
import com.torbenia.wwdz.ui.live.blindshoot.view.BlindBoxSearchView;
import com.torbenia.wwdz.ui.live.config.LiveConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter path by which other pages open this screen.
 */
@Route(path = "/live/liveSelectBlindBoxChildGoods")
public class BlindBoxChildGoodsListActivity extends BaseActivity implements RecyclerArrayAdapter.OnMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BlindBoxSearchView.OnSearchListener {

    @BindView(2131299026)
    LinearLayout emptyLayout;
    @BindView(2131301015)
    TextView emptyText;
    @BindView(2131303554)
    BlindBoxSearchView etSearch;
    @BindView(2131300234)
    EasyRecyclerView rvBlindBoxChildList;
    @BindView(2131301008)
    TextView tvBlindBoxAdd;

    private BlindBoxChildGoodsAdapter adapter;
    /**
     * Search keyword sent with every page request; toSearch sets it, and each successful load that
     * carries a search bar overwrites it with the server's value.
     */
    private String keyword;
    /**
     * 1-based page number: onRefresh resets it to 1, onMoreShow increments it before loading, and
     * a failed load-more steps it back.
     */
    private int pageIndex = 1;
    private List<BlindBoxChildGoodsModel> selectedChildren;
    /**
     * Ids of goods picked before this screen opened, filled once in initView and used to tick
     * matching rows as pages arrive.
     */
    private final List<String> selectedIds = new ArrayList<>();

    /**
     * Two buttons share this handler: the add button returns the selection, and the other opens
     * the create page with no bundle.
     */
    @OnClick({2131301008, 2131301010})
    public void click(View v) {
        int id = v.getId();
        if (id == 2131301008) {
            submitSelection();
        } else if (id == 2131301010) {
            openCreatePage(null);
        }
    }

    /**
     * Does nothing before initView has created the adapter. A null selection map shows a toast;
     * otherwise each selected model is copied into a serializable list and returned with result
     * code 101, under the same key that initView reads. The add button is enabled only when
     * refreshAddButton finds at least one selection.
     */
    private void submitSelection() {
        BlindBoxChildGoodsAdapter blindBoxChildGoodsAdapter = this.adapter;
        if (blindBoxChildGoodsAdapter != null) {
            if (blindBoxChildGoodsAdapter.getSelectedGoods() == null) {
                ToastUtil.showToast("请选择要添加的子商品");
                return;
            }
            ArrayList<BlindBoxChildGoodsModel> selectedChildGoodsList = new ArrayList<>();
            for (Map.Entry<String, BlindBoxChildGoodsModel> entry : adapter.getSelectedGoods()
                    .entrySet()) {
                selectedChildGoodsList.add(entry.getValue());
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("pram_blind_box_child_data", selectedChildGoodsList);
            intent.putExtras(bundle);
            setResult(101, intent);
            finish();
        }
    }

    /**
     * Opens the create page with request code 100, which onActivityResult uses to reload the list;
     * a null bundle means creating a new item.
     */
    private void openCreatePage(Bundle bundle) {
        RouteUtils.navigation(this, 100, "/live/liveCreateBlindBoxChildGoods",
                bundle);
    }

    /**
     * Asks the server to delete the item by id. On a true response the row is removed locally,
     * unless it was the last row, in which case the list reloads from page one. A false response
     * leaves the list as it is, and a failure shows an error toast.
     */
    private void deleteChildGoods(final BlindBoxChildGoodsModel blindBoxChildGoodsModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", blindBoxChildGoodsModel.getId());
        WwdzNet.getInstance().createService(LiveBlindBoxService.class)
                .deleteMysteryBoxSubItem(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Boolean> data) {
                        ToastUtil.showErrorToast(wwdzNetErrorType, data);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> data) {
                        if (data.getData()){
                            if (adapter.getCount() <= 1){
                                onRefresh();
                            }else {
                                adapter.remove(blindBoxChildGoodsModel);
                            }
                        }
                    }
                });
    }

    /**
     * Passes the item's id, image, price string and title to the create page so that it opens for
     * editing; with a null model the bundle stays empty.
     */
    private void openEditPage(BlindBoxChildGoodsModel blindBoxChildGoodsModel) {
        Bundle bundle = new Bundle();
        if (blindBoxChildGoodsModel != null) {
            bundle.putString("pram_id", blindBoxChildGoodsModel.getId());
            bundle.putString("pram_image", blindBoxChildGoodsModel.getImage());
            bundle.putString("pram_price", blindBoxChildGoodsModel.getPriceStr());
            bundle.putString("pram_title", blindBoxChildGoodsModel.getTitle());
        }
        openCreatePage(bundle);
    }

    /**
     * Requests one page of 20 items for the current keyword and page index. isRefresh decides
     * whether rows are cleared first, and whether an empty page shows the empty layout or only
     * ends paging.
     */
    private void loadChildGoods(final boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 20);
        WwdzNet.getInstance()
                .createService(LiveBlindBoxService.class)
                .mysteryBoxSubItemListMP(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<BlindBoxChildGoodsParentModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<BlindBoxChildGoodsParentModel> data) {
                        // Failure on a refresh clears all rows and shows the empty layout, while a
                        // failed load-more keeps the rows, steps the page index back and ends paging.
                        if (isRefresh) {
                            showEmptyState(false);
                        } else {
                            pageIndex--;
                            adapter.stopMore();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<BlindBoxChildGoodsParentModel> data) {
                        // Hidden on every success; the branches below show it again when there is
                        // nothing to list.
                        ViewUtils.setVisible(emptyLayout, false);
                        if (data.getData() != null && data.getData().getKeywordSearchBar() != null) {
                            ViewUtils.setVisible(etSearch, true);
                            BlindBoxChildGoodsParentModel.KeywordSearchBarModel keywordSearchBar =
                                    data.getData()
                                            .getKeywordSearchBar();
                            // The server's keyword replaces the local one, so the next page
                            // request sends it.
                            keyword = keywordSearchBar.getKeyword();
                            etSearch.setHintContent(keywordSearchBar.getPromptContent());
                            etSearch.setBarName(keywordSearchBar.getBarName());
                        } else {
                            ViewUtils.setVisible(etSearch, false);
                        }
                        if (data.getData() != null && data.getData().getQueryResult() != null) {
                            ListData<BlindBoxChildGoodsModel> query = data.getData().getQueryResult();
                            final List<BlindBoxChildGoodsModel> list;
                            if (isRefresh) {
                                adapter.clear();
                            }
                            if (query.getDataList() != null && query.getDataList().size() > 0) {
                                list = query.getDataList();
                                for (BlindBoxChildGoodsModel model : list) {
                                    // Rows whose id was in the incoming selection start ticked;
                                    // all others are set unticked, whatever flag they arrived
                                    // with.
                                    boolean selected = selectedIds != null &&
                                            selectedIds.size() > 0 &&
                                            selectedIds.contains(model.getId());
                                    model.setSelected(selected);

                                }
                                adapter.addAll(list);
                                // Paging stops once the loaded row count reaches the server total;
                                // for example, a total of 45 stops after the third page brings the
                                // count to 20+20+5 = 45.
                                if (query.getTotal() <= adapter.getCount()) {
                                    adapter.stopMore();
                                }
                            } else {
                                // An empty page on refresh means there are no items at all; on
                                // load-more it only ends paging.
                                if (isRefresh){
                                    showEmptyState(true);
                                }else {
                                    adapter.stopMore();
                                }
                            }
                        } else {
                            // A missing query result clears any rows already shown and shows the
                            // empty layout, even on load-more.
                            showEmptyState(true);
                        }
                        adapter.notifyDataSetChanged();
                        // Only a refresh recomputes the add button here; selection changes update
                        // it through onSelectChanged.
                        if (isRefresh) refreshAddButton();
                    }
                });
    }

    /**
     * Enables the add button, and switches its background, only while the adapter holds at least
     * one selected item.
     */
    private void refreshAddButton() {
        boolean selected = adapter != null &&
                adapter.getSelectedGoods() != null &&
                adapter.getSelectedGoods().size() > 0;
        tvBlindBoxAdd.setEnabled(selected);
        tvBlindBoxAdd.setBackgroundResource(
                selected ? 2131230961 : 2131232345);
    }

    /**
     * Clears every row and shows the empty layout; used for failed refreshes and for empty results
     * alike.
     */
    private void showEmptyState(boolean isEmpty) {
        if (adapter != null){
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        ViewUtils.setVisible(emptyLayout, true);
    }

    @Override
    public int getLayoutId() {
        return 2131492994;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("选择盲盒商品");
    }

    @Override
    public void initView() {
        // The selection cap falls back to LiveConfig.maxQueueSize when the intent has no extras or
        // no cap entry.
        int defaultSelect = LiveConfig.maxQueueSize;
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getSerializable("pram_blind_box_child_data") != null) {
                selectedChildren = (List<BlindBoxChildGoodsModel>) extras.getSerializable("pram_blind_box_child_data");
                if (selectedChildren != null && selectedChildren.size() > 0) {
                    for (BlindBoxChildGoodsModel model : selectedChildren) {
                        selectedIds.add(model.getId());
                    }
                }
            }
            defaultSelect = extras.getInt("pram_blind_boc_child_max_num",
                    LiveConfig.maxQueueSize);
        }
        adapter = new BlindBoxChildGoodsAdapter(this, this);
        adapter.setMaxSelect(defaultSelect);
        rvBlindBoxChildList.setLayoutManager(new LinearLayoutManager(this));
        rvBlindBoxChildList.setAdapter(adapter);
        rvBlindBoxChildList.setRefreshListener(this);
        // Hands the incoming picks, which may be null, to the adapter before any page loads.
        adapter.setGoodsList(selectedChildren);
        adapter.setListener(new BlindBoxChildGoodsAdapter.ItemClickListener() {
            // Deletion runs only after the user confirms in the tips dialog, whose text warns that
            // the item is also removed from other blind boxes.
            @Override
            public void onFirstAction(final BlindBoxChildGoodsModel blindBoxChildGoodsModel) {
                ((WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                        .setContent("确定删除该盲盒商品吗？删除后其他盲盒中也将同步删除该商品")
                        .setLeftAction("取消")
                        .setCommonAction("确认")
                        .setCommonActionListener(dialog -> {
                            confirmDelete(blindBoxChildGoodsModel, dialog);
                        })).show(BlindBoxChildGoodsListActivity.this);
            }

            //删除
            private void confirmDelete(BlindBoxChildGoodsModel blindBoxChildGoodsModel, WwdzNewTipsDialog dialog) {
                deleteChildGoods(blindBoxChildGoodsModel);
            }

            @Override
            public void onSecondAction(BlindBoxChildGoodsModel blindBoxChildGoodsModel) {
                openEditPage(blindBoxChildGoodsModel);
            }

            @Override
            public void onSelectChanged(BlindBoxChildGoodsModel blindBoxChildGoodsModel) {
                refreshAddButton();
            }
        });
        // Search submissions from the search view arrive in toSearch.
        etSearch.setOnBlindBoxSearchClickInterface(this);
        // First page load, started only after the adapter, layout manager and listeners are in
        // place.
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从新建/编辑页返回后刷新
        if (requestCode == 100) {
            onRefresh();
        }
    }

    /**
     * Left empty; paging is driven by onMoreShow.
     */
    public void onMoreClick() {
    }

    /**
     * Called when the load-more footer appears; the page index advances before the request and is
     * restored in onFailure if the request fails.
     */
    public void onMoreShow() {
        pageIndex++;
        loadChildGoods(false);
    }

    /**
     * Restarts from page one; the callback then clears the rows and recomputes the add button.
     */
    public void onRefresh() {
        pageIndex = 1;
        loadChildGoods(true);
    }

    @Override
    public void toSearch(String keyword) {
        this.keyword = keyword;
        onRefresh();
    }
}
