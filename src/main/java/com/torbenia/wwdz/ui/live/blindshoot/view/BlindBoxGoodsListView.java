/*
 * Shows a paged list of blind-box goods from LiveBlindBoxService, 20 per request, with a keyword
 * search bar above it and an empty layout when no rows come back. A refresh from pull-down, a
 * search or a successful row action resets pageIndex to 1 and replaces the rows. The adapter's
 * load-more callback advances pageIndex and appends rows. Row buttons may first show a
 * confirmation dialog, then dispatchOperation sends them to delete, the visibility change, or the
 * create/edit page. The create/edit page opens from the activity passed to setActivity.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.blindshoot.adapter.BlindBoxGoodsAdapter;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsParentModel;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxGoodsModel;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxGoodsParentModel;
import com.torbenia.wwdz.ui.live.blindshoot.service.LiveBlindBoxService;
import com.torbenia.wwdz.ui.live.config.LiveConfig;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.retrofit.AnchorNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

/**
 * Acts as the adapter's load-more listener, the list's pull-to-refresh listener and the search
 * bar's listener, so all three routes reach loadGoods through this instance.
 */
public class BlindBoxGoodsListView extends ConstraintLayout implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener, BlindBoxSearchView.OnSearchListener {

    /**
     * ButterKnife fills these bound fields through GoodsListBinder when initView calls bind; until
     * then they are null.
     */
    @BindView(R.id.rv_view)
    EasyRecyclerView listView;

    @BindView(R.id.ll_empty)
    LinearLayout emptyLayout;

    @BindView(R.id.tv_create)
    TextView createView;

    private BlindBoxGoodsAdapter adapter;

    @BindView(R.id.et_search)
    BlindBoxSearchView etSearch;

    /**
     * Sent as the "keyword" request parameter. toSearch sets it, and each successful response that
     * carries a search bar replaces it with that bar's keyword.
     */
    private String searchKeyword;

    /**
     * Page number starting at 1. onRefresh resets it to 1, onMoreShow raises it before loading,
     * and a failed load-more lowers it again so the same page is requested next time.
     */
    private int pageIndex = 1;

    /**
     * Navigation source for openCreatePage; it is only set through setActivity.
     */
    private Activity activity;

    public BlindBoxGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlindBoxGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates the layout with this view as its parent and binds the fields; the listener
        // wiring below needs the bound fields, so this must run first.
        ButterKnife.bind(this, View.inflate(getContext(), 2131494578, this));

        adapter = new BlindBoxGoodsAdapter(getContext(), this);

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        listView.setRefreshListener(this);

        etSearch.setOnBlindBoxSearchClickInterface(this);

        createView.setOnClickListener(view -> onCreateClick(view));

        // Tapping a row opens the create page for that box in edit form. A row button goes through
        // onOperationClick.
        adapter.setListener(new BlindBoxGoodsAdapter.GoodsClickListener() {
            @Override
            public void onMysteryBoxClick(final BlindBoxGoodsModel model) {
                openCreatePage(model);
            }

            @Override
            public void onButtonClick(BlindBoxGoodsModel model, QueryResult.ItemData.ItemOprBtn model2) {
                onOperationClick(model, model2);
            }
        });
    }

    /**
     * With a null model the bundle has no box id, which is the path for creating a new box from
     * the create button. Otherwise the id goes in under "pram_mystery_box_id".
     */
    private void openCreatePage(final BlindBoxGoodsModel mysteryBoxModel) {
        Bundle bundle = new Bundle();
        if (mysteryBoxModel != null) {
            bundle.putString("pram_mystery_box_id", mysteryBoxModel.getMysteryBoxId());
        }
        RouteUtils.navigation(this.activity, 99, "/live/liveCreateBlindBox", bundle);
    }

    /**
     * isRefresh decides the merge: true replaces the current rows, false appends the page to them.
     */
    private void loadGoods(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", this.searchKeyword);
        params.put("pageIndex", this.pageIndex);
        params.put("pageSize", 20);
        WwdzNet.getInstance().createService(LiveBlindBoxService.class)
                .mysteryBoxListMP(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<BlindBoxGoodsParentModel>>(null) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<BlindBoxGoodsParentModel> errorRes) {
                        // A failed refresh empties the list and shows the empty layout; a failed
                        // load-more keeps the rows, steps the page index back and ends paging.
                        if (isRefresh) {
                            setEmptyLayout(false);
                        } else {
                            pageIndex--;
                            adapter.stopMore();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<BlindBoxGoodsParentModel> netRes) {
                        // Hides the empty layout first; the branches below may show it again.
                        ViewUtils.setViewVisible(emptyLayout, false);

                        // The search bar shows only when the response has a keywordSearchBar. When
                        // it does, the bar's keyword, hint and button label are taken from the
                        // server, so the next page request uses the server's keyword.
                        boolean visible = netRes.getData() != null && netRes.getData().getKeywordSearchBar() != null;
                        ViewUtils.setViewVisible(etSearch, visible);
                        if (visible) {
                            BlindBoxChildGoodsParentModel.KeywordSearchBarModel searchModel = netRes.getData().getKeywordSearchBar();
                            searchKeyword = searchModel.getKeyword();
                            etSearch.setHintContent(searchModel.getPromptContent());
                            etSearch.setBarName(searchModel.getBarName());
                        }
                        if (netRes.getData() != null && netRes.getData().getQueryResult() != null) {
                            ListData<BlindBoxGoodsModel> listData = netRes.getData().getQueryResult();
                            // Rows are cleared only on refresh, so load-more pages stay appended
                            // after earlier ones.
                            if (isRefresh) {
                                adapter.clear();
                            }
                            if (listData.getDataList() != null && listData.getDataList().size() > 0) {
                                adapter.addAll(listData.getDataList());
                                // Paging stops once the adapter holds at least the reported total.
                                // For example, with a total of 45 and 40 rows loaded, a page of 5
                                // makes 45 and stops further loads.
                                if (listData.getTotal() <= adapter.getCount()) {
                                    adapter.stopMore();
                                }
                            } else {
                                // An empty page on refresh shows the empty layout. On load-more it
                                // only ends paging and keeps the rows already shown.
                                if (isRefresh) {
                                    setEmptyLayout(true);
                                } else {
                                    adapter.stopMore();
                                }
                            }
                        } else {
                            // A response with no queryResult shows the empty layout even during
                            // load-more, and that clears rows that were already loaded.
                            setEmptyLayout(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * On success, posts event 10020 and reloads the list. On failure with code 250403, shows a
     * dialog with 取消 and 替换 buttons; choosing 替换 removes the item through removeItemFromLive, and
     * if that succeeds, posts the same event and reloads. Other failure codes show the server
     * message as a toast. A failure with a null obj shows nothing.
     */
    private void onActionResult(BlindBoxGoodsModel goodsModel, boolean isSuccess, Object obj) {
        if (isSuccess) {
            EventBusUtils.postEvent(new EventMessage<>(10020));
            onRefresh();
        } else if (obj != null) {
            WwdzNetResponse response = (WwdzNetResponse) obj;
            if (response.getCode() == 250403) {
                WwdzNewTipsDialog.newInstance()
                        .setContent(response.getMessage())
                        .setLeftAction("取消")
                        .setCommonAction("替换")
                        .setFixHeight(false)
                        .setGravity(Gravity.CENTER)
                        .setCommonActionListener(dialog -> AnchorNetEngine.removeItemFromLive(getContext(), goodsModel.getItemId(), new ResultCallback() {
                            @Override
                            public void onResult(boolean isSuccess, Object obj) {
                                if (isSuccess) {
                                    EventBusUtils.postEvent(new EventMessage<>(10020));
                                    onRefresh();
                                }
                            }
                        }))
                        .show(getContext());
            } else {
                ToastUtil.showToastMessage(response.getMessage());
            }
        }
    }

    /**
     * If the deleted row was the last one (count 1 or less), the whole list reloads, so a refresh
     * that returns nothing brings back the empty layout. Otherwise only that row is removed, with
     * no request. Failures leave the list unchanged.
     */
    private void onDeleteResult(BlindBoxGoodsModel goodsModel, boolean isSuccess, Object obj) {
        if (isSuccess) {
            if (adapter.getCount() <= 1) {
                onRefresh();
            } else {
                adapter.remove(goodsModel);
            }
        }
    }

    /**
     * Clears all rows and shows the empty layout. The adapter check covers calls made before
     * initView has created the adapter.
     */
    private void setEmptyLayout(boolean isNetError) {
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        ViewUtils.setViewVisible(emptyLayout, true);
    }

    private void onCreateClick(View v) {
        openCreatePage(null);
    }

    /**
     * The dialog is not used here; confirming only runs the same dispatch as the path without a
     * dialog.
     */
    private void onConfirmOperation(BlindBoxGoodsModel goodsModel, int op, WwdzNewTipsDialog dialog) {
        dispatchOperation(goodsModel, op);
    }

    /**
     * Routes by button type: 1 deletes the item, 2 and 3 go to startOperation with the type as
     * markType, and 4 opens the edit page. Any other type does nothing.
     */
    private void dispatchOperation(BlindBoxGoodsModel goodsModel, int op) {
        if (op == 1) {
            deleteGoods(goodsModel);
        } else if (op == 2 || op == 3) {
            startOperation(goodsModel, op);
        } else if (op == 4) {
            openCreatePage(goodsModel);
        }
    }

    /**
     * A non-empty checkMsg puts a confirmation dialog in front of the action. Its confirm button
     * uses the button's name, or 确认 when the name is empty, and only confirming dispatches the
     * type. With no checkMsg the action runs at once.
     */
    private void onOperationClick(final BlindBoxGoodsModel goodsModel, QueryResult.ItemData.ItemOprBtn itemOperationModel) {
        final int type = itemOperationModel.getType();
        if (!TextUtils.isEmpty(itemOperationModel.getCheckMsg())) {
            WwdzNewTipsDialog.newInstance()
                    .setContent(itemOperationModel.getCheckMsg())
                    .setLeftAction("取消")
                    .setCommonAction(TextUtils.isEmpty(itemOperationModel.getName()) ? "确认" : itemOperationModel.getName())
                    .setFixHeight(false)
                    .setGravity(Gravity.CENTER)
                    .setCommonActionListener(d -> onConfirmOperation(goodsModel, type, d))
                    .show(getContext());
        } else {
            dispatchOperation(goodsModel, type);
        }
    }

    /**
     * Sends the item id, its extra and markType to changeItemVisible; onActionResult handles the
     * outcome, including the reload on success.
     */
    public void startOperation(final BlindBoxGoodsModel goodsModel, final int markType) {
        AnchorNetEngine.changeItemVisible(getContext(), goodsModel.getItemId(), goodsModel.getExtra(), markType, (isSuccess, obj) -> onActionResult(goodsModel, isSuccess, obj));
    }

    /**
     * Deletes the item remotely; onDeleteResult then either drops the row or reloads.
     */
    public void deleteGoods(final BlindBoxGoodsModel goodsModel) {
        AnchorNetEngine.deleteIdentifyLiveItem(getContext(), goodsModel.getItemId(), goodsModel.getExtra(),
                (isSuccess, obj) -> onDeleteResult(goodsModel, isSuccess, obj));
    }

    @Override
    public void onMoreShow() {
        // The index rises before the request; onFailure lowers it again if this page fails.
        pageIndex++;
        loadGoods(false);
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        // Reached from pull-down, toSearch, and successful row actions; each restarts from page 1
        // and clears the rows once the response arrives.
        pageIndex = 1;
        loadGoods(true);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Writes the static LiveConfig.enabled field, so the value is shared by all code that reads
     * LiveConfig, not held per view.
     */
    public void setIsALive(boolean isALive) {
        LiveConfig.enabled = isALive;
    }

    /**
     * Called by the search bar with trimmed text, which may be empty when the field has just been
     * cleared. The text becomes the request keyword and the list reloads from page 1.
     */
    @Override
    public void toSearch(String name) {
        searchKeyword = name;
        onRefresh();
    }
}
