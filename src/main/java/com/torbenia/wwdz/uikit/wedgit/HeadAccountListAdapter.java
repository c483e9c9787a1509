/*
 * List adapter for account previews in the message centre header, starting from an empty list that
 * is filled later through setNewData. Each bound row fills a ConversationItemView and reports an
 * element impression. While attached, the adapter registers itself with the tracking RecyclerView
 * manager, and getItemData serves its IRecyclerViewAdapter side with bounds-checked lookups.
 */
package com.torbenia.wwdz.uikit.wedgit;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.model.IMPreviewModel;

import java.util.ArrayList;

/**
 * 消息中心头部账号列表 adapter
 */
public class HeadAccountListAdapter extends BaseQuickAdapter<IMPreviewModel, BaseViewHolder> implements IRecyclerViewAdapter {


    HeadAccountListAdapter() {
        super(R.layout.uikit_item_head_account_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, IMPreviewModel imPreviewModel) {
        ConversationItemView itemView;
        try {
            itemView = helper.getView(R.id.item);
            itemView.setData(imPreviewModel);
            // The divider shows on every row but the last: with three items, positions 0 and 1
            // show it and position 2 hides it.
            itemView.setLineVisible(helper.getLayoutPosition() != mData.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            // If binding fails, the impression report is skipped, since itemView may be unset.
            return;
        }

        try {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName(imPreviewModel.getAccount());
            // Tracking errors are swallowed so that reporting cannot break row binding.
            TrackUtil.get().report().uploadElementShow(itemView, trackViewData);
        } catch (Exception e) {
        }
    }

    @Override
    public Object getItemData(int pos) {
        if (mData == null) {
            return null;
        }
        if (pos >= 0 && pos < mData.size()) {
            return mData.get(pos);
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
