/*
 * Shows a paged list of preview live goods with status "fixed" and lets the user mark items, then
 * saves which item ids are selected and which are not. initView builds the list with a static
 * header and requests the first page. onRefresh and onMoreShow reload through the same loadGoods
 * path, using the inherited listPageIndex and listPageSize fields. Each successful page is handed
 * to ListResultHandler, which fills the adapter and the empty view, and the save button is then
 * shown or hidden. LiveOperateGoodsActivity opens this route with its request code and refreshes
 * its current tab when this screen finishes.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.live.adapter.GoodsSelectAdapter;
import com.torbenia.wwdz.ui.live.model.PreviewLiveGoods;
import com.torbenia.wwdz.ui.live.retrofit.AnchorNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/WwLive/LiveGoodsSelectActivity")
public class LiveGoodsSelectActivity extends BaseListActivity {

    @BindView(2131302534)
    TextView tvSave;

    private GoodsSelectAdapter goodsAdapter;
    /**
     * Overwritten with the latest page's data list on each successful load; save reads from the
     * adapter instead, so it covers every loaded page.
     */
    List<PreviewLiveGoods.Goods> goodsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_goods_select;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.select_goods));
    }

    @Override
    public void initView() {
        if (getIntent() == null) {
            finish();
        }
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        goodsAdapter = new GoodsSelectAdapter(this, this);
        // Inflated once with no parent; the ItemView returns this same view every time and binds
        // nothing, so the header never changes.
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_goods_select_header, null, false);
        goodsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        recyclerView.setAdapter(goodsAdapter);
        // The progress state is shown before the first request; loadGoods then runs as a refresh.
        recyclerView.showProgress();
        loadGoods(true);
    }

    @OnClick(2131302534)
    public void onClick(View v) {
        // When ClickFilter reports a fast click the tap is dropped, which keeps a double tap from
        // starting two saves.
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_save) {
            save();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Passing false tells the list handler to append this page rather than replace the adapter
        // contents.
        loadGoods(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page index is reset to 1 before reloading so a refresh always starts from the first
        // page.
        listPageIndex = 1;
        loadGoods(true);
    }

    public void save() {
        List<PreviewLiveGoods.Goods> list = goodsAdapter.getAllData();
        // With no loaded items it returns before the loading dialog is shown, so no request is
        // sent.
        if (ValueUtils.isEmptyCollection(list)) {
            return;
        }
        LoadingDialogManager.showDefault(this);
        List<String> selectedList = new ArrayList<>();
        List<String> unSelectedList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // Null entries are skipped; every other item lands in exactly one list, e.g. A selected
        // and B not gives selected [A] and unselected [B].
        for (PreviewLiveGoods.Goods goods : list) {
            if (goods == null) {
                continue;
            }
            if (goods.isSelected()) {
                selectedList.add(goods.getItemId());
            } else {
                unSelectedList.add(goods.getItemId());
            }
        }
        map.put("selectedLiveItemIdList", selectedList);
        map.put("unselectedLiveItemIdList", unSelectedList);
        map.put("status", "fixed");
        AnchorNetEngine.savePreviewLiveItem(this, map, new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, Object response) {
                // The dialog is dismissed on both outcomes; the screen closes only on success, so
                // a failed save can be retried.
                LoadingDialogManager.dismissAll();
                if (isSuccess) {
                    finish();
                }
            }
        });
    }

    private void loadGoods(boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        // Paging comes from the inherited fields; status "fixed" matches the upload type of the
        // first tab in LiveOperateGoodsActivity.
        map.put("pageIndex", listPageIndex);
        map.put("pageSize", listPageSize);
        map.put("status", "fixed");
        AnchorNetEngine.getPreviewLiveItemList(this, map, new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, Object response) {
                if (isSuccess) {
                    PreviewLiveGoods previewLiveGoods = (PreviewLiveGoods) response;
                    goodsList = previewLiveGoods.getDataList();
                    // The page list is wrapped in a ResponseData so it can go to the list handler
                    // together with the refresh flag, empty view, adapter and page size.
                    ResponseData data = new ResponseData();
                    data.setData(previewLiveGoods.getDataList());
                    data.setCode(1001);
                    ListResultHandler.getInstance().applyListDataResultStrictDefault(refresh, data, previewLiveGoods.getDataList(), emptyView, goodsAdapter, listPageSize);
                    // Runs after the adapter is updated, so the button reflects all loaded items.
                    setBtnGon();
                } else {
                    // On failure only the error state is shown; the paging fields are left as they
                    // were.
                    recyclerView.showError();
                }
            }
        });
    }

    /**
     * Hides the save button when the adapter holds no items, and shows it otherwise.
     */
    public void setBtnGon() {
        ViewUtils.setVisible(tvSave, !ValueUtils.isEmptyCollection(goodsAdapter.getAllData()));
    }
}
