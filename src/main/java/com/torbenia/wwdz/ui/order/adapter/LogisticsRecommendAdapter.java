/*
 * Feeds a staggered-grid RecyclerView from one mixed list of recommended goods, live rooms,
 * section titles and logistics records. getItemViewType picks a view-type number from each item's
 * class, and for goods from its item type. onCreateViewHolder turns that number into a holder, and
 * onBindViewHolder binds it by checking the holder's or the item's class. Every live holder shares
 * the player manager given to the constructor. Callers replace the content with clearItems and
 * then addItems, and each call redraws the whole list.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.order.adapter.viewholder.NormalRecommendGoodsViewHolder;
import com.torbenia.wwdz.ui.order.adapter.viewholder.NormalRecommendLiveViewHolder;
import com.torbenia.wwdz.ui.order.adapter.viewholder.NormalRecommendTitleViewHolder;
import com.torbenia.wwdz.ui.order.manager.LivePlayerManager;
import com.torbenia.wwdz.ui.order.model.LogisticsBo;
import com.torbenia.wwdz.ui.order.model.LogisticsModel;
import com.torbenia.wwdz.ui.order.view.LogisticsView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items of different classes, in display order; getItemViewType and onBindViewHolder both
     * index straight into this list by adapter position.
     */
    private final List<Object> items = new ArrayList<>();
    private final LivePlayerManager playerManager;

    public LogisticsRecommendAdapter(LivePlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends without any type check, so each element must be a class that getItemViewType and
     * onBindViewHolder handle; a full refresh follows rather than a range insert.
     */
    public void addItems(List list) {
        items.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // These numbers must match getItemViewType: 0 is goods, 1 is live and 2 is title, while 3
        // and 4 both fall through to the logistics branch.
        if (viewType == 0) {
            return new NormalRecommendGoodsViewHolder(viewGroup);
        } else if (viewType == 2) {
            return NormalRecommendTitleViewHolder.create(viewGroup.getContext());
        } else if (viewType == 1) {
            return new NormalRecommendLiveViewHolder(viewGroup, playerManager);
        } else {
            LogisticsView logisticsView = new LogisticsView(viewGroup.getContext());
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            // Full span stretches the logistics card across every column of the staggered grid
            // instead of a single column cell.
            layoutParams.setFullSpan(true);
            logisticsView.setLayoutParams(layoutParams);
            return new LogisticsViewHolder(logisticsView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Goods and live bindings are chosen by holder class; the logistics bindings are chosen by
        // item class, because one LogisticsViewHolder serves both LogisticsBo and LogisticsModel.
        if (viewHolder instanceof NormalRecommendGoodsViewHolder) {
            ((NormalRecommendGoodsViewHolder) viewHolder).bindGoods((GoodsDetailModel) items.get(position));
        }
        if (viewHolder instanceof NormalRecommendLiveViewHolder) {
            ((NormalRecommendLiveViewHolder) viewHolder).bindItem((GoodsDetailModel) items.get(position));
        }
        if (items.get(position) instanceof LogisticsBo) {
            ((LogisticsViewHolder) viewHolder).bindBo((LogisticsBo) items.get(position));
        }
        if (items.get(position) instanceof LogisticsModel) {
            ((LogisticsViewHolder) viewHolder).bindModel((LogisticsModel) items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof GoodsDetailModel) {
            GoodsDetailModel model = (GoodsDetailModel) item;
            // A goods item whose item type is Integer.MIN_VALUE is shown as a title, item type 1
            // as a live room, and any other value as a goods card; for example, item type 5 yields
            // 0.
            if (model.getItemType() == Integer.MIN_VALUE) {
                return 2;
            } else if (model.getItemType() == 1) {
                return 1;
            } else
                return 0;
        } else if (item instanceof LogisticsBo) {
            // LogisticsBo gets its own number, so RecyclerView pools its holders apart from type 4
            // rows, even though both build a LogisticsViewHolder.
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Wraps the LogisticsView made in onCreateViewHolder; the constructor's cast requires the item
     * view to be of that class.
     */
    public static class LogisticsViewHolder extends RecyclerView.ViewHolder {
        final LogisticsView logisticsView;

        LogisticsViewHolder(@NonNull View itemView) {
            super(itemView);
            logisticsView = (LogisticsView) itemView;
        }

        void bindModel(LogisticsModel model) {
            logisticsView.setData(model);
        }

        /**
         * Applies the inner model, then the two button flags, then the order id; a plain
         * LogisticsModel row gets only setData.
         */
        void bindBo(LogisticsBo bo) {
            logisticsView.setData(bo.getModel());
            logisticsView.updateButtonState(bo.isShowUpdateButton(), bo.isShowUpdateCompany());
            logisticsView.setOrderId(bo.getOrderId());
        }
    }
}
