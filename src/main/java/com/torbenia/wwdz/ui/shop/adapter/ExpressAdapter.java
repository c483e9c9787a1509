/*
 * Lists ExpressModel entries in a RecyclerView as text rows, each showing the model's name. When
 * attached to a RecyclerView that uses a GridLayoutManager, it installs a span lookup that reads
 * the highlightFirst flag on every call. This lets the first item fill a whole row while every
 * other item takes one span. Other layout managers get no span changes.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.ExpressModel;

@Deprecated
public class ExpressAdapter extends RecyclerArrayAdapter<ExpressModel> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int selectedIndex = -1;

    /**
     * The span lookup reads this flag on each layout pass. A change made through setHighlightFirst
     * therefore shows up on the next layout without attaching the adapter again.
     */
    private boolean highlightFirst;

    public ExpressAdapter(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 12171, new Class[]{RecyclerView.class},
                Void.TYPE).isSupported) {
            return;
        }

        // The base attach runs first. The span lookup is only installed for grid layouts, and
        // other layout managers are left untouched.
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getSpanSize(int position) {

                    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 12173,
                            new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    // With a span count of 3 and highlightFirst on, position 0 returns 3 and fills
                    // the row, while positions 1 and up return 1. With the flag off, every
                    // position returns 1.
                    return ExpressAdapter.this.isFirstItemFullSpan(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 12172, new Class[]{ViewGroup.class,
                Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        // The same holder type is used for every viewType.
        return new ExpressViewHolder(parent);
    }

    class ExpressViewHolder extends BaseViewHolder<ExpressModel> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView nameView;

        ExpressViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_shop_express);
            nameView = (TextView) $(R.id.tv_exp_text);
        }


        @Override
        public void setData(ExpressModel data) {

            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12174, new Class[]{ExpressModel.class},
                    Void.TYPE).isSupported) {
                return;
            }

            nameView.setText(data.getName());

        }
    }

    /**
     * True only for position 0 while the flag is on. The position is the one handed to the grid's
     * span lookup.
     */
    private boolean isFirstItemFullSpan(int position) {
        return highlightFirst && position == 0;
    }

    public void setHighlightFirst(boolean highlightFirst) {
        this.highlightFirst = highlightFirst;
    }
}
