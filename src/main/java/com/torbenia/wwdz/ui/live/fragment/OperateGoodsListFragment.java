/*
 * Lists preview goods of one status in a paged list and lets each one be deleted. The status
 * string from newInstance's bundle is sent unchanged as "status" for each page, while the adapter
 * gets it converted by LiveUtil.convertType. Paging state, the adapter and the empty view come
 * from CommonListFragment, and results land in onListResult. Deleting runs from the item click
 * through a confirmation dialog and the removal request to onDeleteResult, which updates the list
 * and shows a toast.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.CommonListFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.ui.live.adapter.OperateGoodsListAdapter;
import com.torbenia.wwdz.ui.live.model.LiveGoodsModel;
import com.torbenia.wwdz.ui.live.model.LivePreviewModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class OperateGoodsListFragment extends CommonListFragment {
    public static Fragment newInstance(String type) {
        Fragment fragment = new OperateGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerArrayAdapter buildAdapter() {
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        String type = LiveUtil.convertType(getArguments().getString("type"));
        OperateGoodsListAdapter adapter = new OperateGoodsListAdapter(getContext(), type, this);
        adapter.setOnGoodsClickListener(goodsModel -> onDeleteClick(goodsModel));
        return adapter;
    }

    private void deleteItem(LiveGoodsModel goodsModel) {
        Map<String, Object> param = new HashMap<>();
        param.put("itemId", goodsModel.getItemId());
        LiveNetEngine.removePreviewLiveItem2(getContext(), param, (success, data) -> onDeleteResult(goodsModel, success, data));
    }

    @Override
    protected RecyclerArrayAdapter createAdapter() {
        return buildAdapter();
    }

    @Override
    protected void loadData(boolean isRefresh) {
        String type = getArguments().getString("type");
        Map<String, Object> param = new HashMap<>();
        param.put("pageIndex", listPageIndex);
        param.put("pageSize", listPageSize);
        param.put("status", type);
        LiveNetEngine.fetchPreviewItemList(getActivity(), param, (success, data) -> onListResult(isRefresh, success, data));
    }

    private void onListResult(boolean isRefresh, boolean success, Object data) {
        // Failed loads and results that arrive after the activity is gone are dropped, leaving the
        // list unchanged.
        if (!success || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (this.emptyView != null) {
            this.emptyView.showContent();
        }
        // A refresh clears the old rows before adding the page; a load-more appends to them.
        if (isRefresh && listAdapter != null) {
            listAdapter.clear();
        }
        LivePreviewModel previewModel = (LivePreviewModel) data;
        if (previewModel == null) {
            showEmptyState(isRefresh);
        } else if (previewModel.getDataList() == null || previewModel.getDataList().size() <= 0) {
            showEmptyState(isRefresh);
        } else {
            listAdapter.addAll(previewModel.getDataList());
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * On a refresh, an empty result shows "no content"; on a load-more, stopMore ends paging. A
     * refresh with a null emptyView also falls through to stopMore.
     */
    private void showEmptyState(boolean isRefresh) {
        if (isRefresh && this.emptyView != null) {
            this.emptyView.showEmpty("暂无内容");
        } else {
            this.listAdapter.stopMore();
        }
    }

    private void onDeleteResult(LiveGoodsModel goodsModel, boolean success, Object data) {
        if (success) {
            if (listAdapter != null) {
                // Removing the last remaining row clears the adapter and shows the empty message;
                // for example, with count 1 the list is cleared, and with count 3 only that model
                // is removed.
                if (listAdapter.getCount() == 1) {
                    listAdapter.clear();
                    showEmptyState(true);
                } else {
                    listAdapter.remove(goodsModel);
                }
            }
            ToastUtils.showToastText(getContext(), "删除成功");
        } else {
            ToastUtils.showToastText(getContext(), "删除失败");
        }
    }

    private void onDeleteClick(LiveGoodsModel goodsModel) {
        showDeleteDialog(goodsModel);
    }

    private void showDeleteDialog(LiveGoodsModel goodsModel) {
        // Only the confirm action sends the delete request; the cancel button has no listener
        // here.
        WwdzBaseDialog wwdzCommonDialog = (WwdzBaseDialog) WwdzCommonDialog.newInstance().setContent("是否确认删除").setLeftAction("取消").setCommonAction("确认").setCommonActionListener(dialog -> {
            onDeleteConfirmed(goodsModel, dialog);
        });
        wwdzCommonDialog.show(getActivity());
    }

    private void onDeleteConfirmed(LiveGoodsModel goodsModel, WwdzCommonDialog dialog) {
        deleteItem(goodsModel);
    }

    /**
     * Resets to page 1 before the inherited onRefresh, so the reload starts from the first page.
     */
    public void refresh() {
        this.listPageIndex = 1;
        onRefresh();
    }
}
