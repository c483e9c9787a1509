/*
 * Generic RecyclerView adapter that lays out rows as headers, then data items, then footers, with
 * a single empty-view row when all three are empty and an empty view is set. Adapter positions
 * become data indexes by subtracting the header count, so onSetItemViewType and onConvertView see
 * only data indexes. Header and footer rows share one container layout refilled on each bind, and
 * on grid layouts they span the full width. The adapter also registers with the tracker while
 * attached.
 */
package com.torbenia.wwdz.ui.b2b.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.view.RVEmptyView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRAdapter<T> extends WwdzRAdapter implements IRecyclerViewAdapter {

    public static final int TYPE_EMPTY_VIEW = -500;
    public static final int TYPE_HEADER_VIEW = -1000;
    public static final int TYPE_FOOTER_VIEW = -2000;

    private final List<View> headerViewList = new ArrayList<>();
    private final List<View> footerViewList = new ArrayList<>();
    private final List<T> dataList = new ArrayList<>();
    private View emptyView = null;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private final Context context;

    public BaseRAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Receives the item and its data index, not the adapter position; the returned type is later
     * passed to onBindView to pick the layout.
     */
    protected abstract int onSetItemViewType(T t, int position);

    protected abstract void onConvertView(ViewHolder holder, T t, int position);

    protected void convertView(ViewHolder holder, final int position) {
        final int itemViewType = holder.getItemViewType();

        if (itemViewType ==TYPE_EMPTY_VIEW) { //空布局
            return;
        }

        // The container is cleared before adding so a recycled holder never shows two headers; the
        // adapter position is used directly as the header index.
        if (itemViewType == TYPE_HEADER_VIEW) { //头部布局
            LinearLayout layout = (LinearLayout) holder.itemView;
            layout.removeAllViews();
            layout.addView((View)this.headerViewList.get(position));
        } else if(itemViewType == TYPE_FOOTER_VIEW) { //底部布局
            LinearLayout layout = (LinearLayout) holder.itemView;
            layout.removeAllViews();
            // Footer index is the position minus the data and header counts: with 2 headers and 5
            // items, position 8 is footer 1.
            layout.addView((View)this.footerViewList.get(position - this.dataList.size() - this.headerViewList.size()));
        } else {
            //设置Item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are read at click time, so one set after binding still takes
                    // effect; the position reported is the adapter position, including headers,
                    // not the data index.
                    if (onItemClickListener != null ) {
                        onItemClickListener.onClick(position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onLongClick(position);
                    }
                    return false;
                }
            });
            // Convert to the data index: with 2 headers, adapter position 3 binds dataList[1].
            int totalPosition = position - this.headerViewList.size();
            this.onConvertView(holder, (T)this.dataList.get(totalPosition), totalPosition);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public Object getItemData(int pos) {
        int totalPosition = pos;
        totalPosition += -this.headerViewList.size();
        return totalPosition >= 0 && totalPosition < this.dataList.size() ? this.dataList.get(totalPosition) : null;
    }

    /**
     * Appends items; a null list is ignored. When the list was empty the whole set is refreshed,
     * which also replaces any empty row; otherwise only the new range is announced after headers
     * and existing items, e.g. 1 header and 10 items plus 5 new gives 5 rows inserted at 11.
     */
    public void addData(List<T> dataList) {
        if(dataList != null) {
            int dataSize = this.dataList.size();
            this.dataList.addAll(dataList);
            if (dataSize == 0) {
                this.notifyDataSetChanged();
            } else {
                this.notifyItemRangeInserted(this.headerViewList.size() + dataSize, dataList.size());
            }
        }
    }

    /**
     * @param positon 增加数据的位置
     * @param data    要添加的数据
     */
    public void addItemData(int positon, T data) {
        getDataList().add(positon, data);
        notifyItemInserted(positon);
    }


    /**
     * Headers and footers stay; if none exist and an empty view is set, the list falls back to the
     * single empty row.
     */
    public void cleanData() {
        this.dataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers that change it must notify the adapter themselves.
     */
    public List<T> getDataList() {
        return this.dataList;
    }

    /**
     * position indexes the data list and must be in range; the removal and the one-row change are
     * both announced at that same index.
     */
    public void removeItem(int position) {
        getDataList().remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, 1);
    }

    public T getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        this.convertView(holder, position);
    }

    @Override
    public int getItemCount() {
        int count = this.headerViewList.size() + this.footerViewList.size() + this.dataList.size();
        if (count == 0 && this.emptyView != null) {
            count = 1;
        }
        return count;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registers with the tracker before the base attach; the matching unregister happens on
        // detach.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Header, footer and empty rows, plus types -1 and -2, take the full span count;
                // every other type takes one column.
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    return viewType != -1 && viewType != -2 && viewType != -1000 && viewType != -2000 && viewType != TYPE_EMPTY_VIEW ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        int totalCount = this.headerViewList.size() + this.footerViewList.size() + this.dataList.size();
        if (totalCount == 0) {
            return TYPE_EMPTY_VIEW;
        }

        if (position < this.headerViewList.size()) {
            return TYPE_HEADER_VIEW;
        }

        if (position >= this.headerViewList.size() + this.dataList.size()) {
            return TYPE_FOOTER_VIEW;
        }
        int totalPosition = position - this.headerViewList.size();
        return this.onSetItemViewType(this.dataList.get(totalPosition), totalPosition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Reuses the single emptyView instance, stretched to fill the parent; this branch only
        // runs when getItemCount produced the empty row, which requires emptyView to be set.
        if (viewType == TYPE_EMPTY_VIEW) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            this.emptyView.setLayoutParams(lp);
            view = this.emptyView;
        } else if (viewType == TYPE_HEADER_VIEW || viewType == TYPE_FOOTER_VIEW) {
            // Header and footer rows get an empty container from wwdz_b2b_divide, which
            // convertView casts to LinearLayout and fills.
            view = LayoutInflater.from(this.context).inflate(R.layout.wwdz_b2b_divide, parent, false);
        } else {
            view = LayoutInflater.from(this.context).inflate(onBindView(viewType), parent, false);
        }
        return new ViewHolder(view);
    }

    public void removeHeaderView(View... view) {
        for (View view1 : view) {
            this.headerViewList.remove(view1);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Views already present are skipped, so a header is never listed twice; every add or remove
     * refreshes the whole list because all data positions shift.
     */
    public void addHeaderView(View... view) {
        for (View view1 : view) {
            if (!this.headerViewList.contains(view1)) {
                this.headerViewList.add(view1);
            }
        }
        this.notifyDataSetChanged();
    }

    public void removeFooterView(View... view) {
        for (View view1 : view) {
            this.footerViewList.remove(view1);
        }
        this.notifyDataSetChanged();
    }

    public void addFooterView(View... view) {
        for (View view1 : view) {
            if (!this.footerViewList.contains(view1)) {
                this.footerViewList.add(view1);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * A null view is ignored and keeps the previous empty view; nothing is notified, so the change
     * shows on the next refresh.
     */
    public void setEmptyView(View view) {
        if (view == null) return;
        this.emptyView = view;
    }

    public void setEmptyView() {
        this.setEmptyView(new RVEmptyView(getContext()));
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position);
    }

    public List<View> getHeaderViewList() {
        return this.headerViewList != null ? this.headerViewList : null;
    }

    public List<View> getFooterViewList() {
        return this.footerViewList != null ? this.footerViewList : null;
    }
}
