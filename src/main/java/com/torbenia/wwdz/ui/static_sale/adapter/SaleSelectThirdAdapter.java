/*
 * Lists category properties, each with a horizontal strip of values the user can pick one of. Each
 * outer row builds its own `SaleSelectThirdItemAdapter` on every bind. The chosen value string is
 * stored in `selectedValues`, keyed by the row's layout position, which lets a rebound row
 * highlight the same value again. Taps update that map and the inner highlight, and then report
 * `(row, value index)` to `OnSelectListener`.
 */
package com.torbenia.wwdz.ui.static_sale.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.CenterLayoutManager;
import com.torbenia.wwdz.ui.static_sale.model.DistributedFcidPropertyModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleSelectThirdAdapter extends BaseQuickAdapter<DistributedFcidPropertyModel, BaseViewHolder> {

    private OnSelectListener _listener;

    /**
     * Holds the property row's layout position mapped to the chosen value string (not its index).
     * A row missing from the map shows value 0 highlighted.
     */
    private Map<Integer, String> selectedValues = new HashMap<>();

    /**
     * Only empties the map and does not rebind, so the highlights already on screen stay until the
     * rows are bound again.
     */
    public void clearSelectedValues() {
        if (selectedValues != null)
            selectedValues.clear();
    }

    public SaleSelectThirdAdapter() {
        super(R.layout.static_sale_item_select_third);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributedFcidPropertyModel item) {
        helper.setText(R.id.tvPropertyName, item.getPropertyName() + "：");
        RecyclerView recyclerView = helper.getView(R.id.rvList);
        // Views are recycled, so the spacing decoration is added only once per inner list; adding
        // it on every bind would stack the offsets.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Every value except the last gets a 6dp right gap. For 3 values, positions 0
                    // and 1 get the gap and position 2 gets none.
                    if (params.getViewLayoutPosition() != parent.getAdapter().getItemCount() - 1) {
                        outRect.set(0, 0, ScreenUtils2.dp2px(6.0F), 0);
                    }
                }
            });
        }
        // A fresh layout manager and value adapter are made on each bind; a rebound row shows its
        // stored value highlighted, or value 0 when none was tapped.
        CenterLayoutManager layoutManager = new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        SaleSelectThirdItemAdapter selectThirdItemAdapter = new SaleSelectThirdItemAdapter();
        selectThirdItemAdapter.setNewData(item.getPropertyValues());
        // Matching by value string, for example with values [a, x, b] and "x" stored for this row,
        // finds index 1 and highlights it.
        String selectedValue = selectedValues.get(helper.getLayoutPosition());
        if (selectedValue != null && item.getPropertyValues() != null) {
            for (int i = 0; i < item.getPropertyValues().size(); i++) {
                if (selectedValue.equals(item.getPropertyValues().get(i).getValue())) {
                    selectThirdItemAdapter.setSelectedPosition(i);
                    break;
                }
            }
        }
        recyclerView.setAdapter(selectThirdItemAdapter);

        // 事件
        selectThirdItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Scrolls the tapped value toward the centre, records its value for this row,
                // moves the highlight, and then notifies the listener with the row and value
                // positions.
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                selectedValues.put(helper.getLayoutPosition(), item.getPropertyValues().get(position).getValue());
                selectThirdItemAdapter.setSelectedPosition(position);
                if (_listener != null) {
                    _listener.onSelect(helper.getLayoutPosition(), position);
                }
            }
        });
    }

    /**
     * Returns the map itself, so changes made by a caller alter the adapter's remembered
     * selections.
     */
    public Map<Integer, String> getSelectedValues() {
        return selectedValues;
    }

    public void setData(List<DistributedFcidPropertyModel> data) {
        // Clears the old selections first so that positions from the previous data cannot
        // highlight values in the new rows.
        selectedValues.clear();
        setNewData(data);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this._listener = listener;
    }

    public static  class SaleSelectThirdItemAdapter extends BaseQuickAdapter<DistributedFcidPropertyModel.PropertyValuesDTO, BaseViewHolder> {

        /**
         * Defaults to 0, so the first value is highlighted until another is set.
         */
        private int selectedPosition = 0;

        public SaleSelectThirdItemAdapter() {
            super(R.layout.static_sale_item_select_third_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, DistributedFcidPropertyModel.PropertyValuesDTO item) {
            helper.setText(R.id.tvPropertyValue, item.getName());
            // The selected value gets the first colour string and bold text; all others get the
            // second colour and a default typeface.
            helper.setTextColor(R.id.tvPropertyValue, selectedPosition == helper.getLayoutPosition() ? Color.parseColor("#CF142B") : Color.parseColor("#646A7D"));
            helper.setTypeface(R.id.tvPropertyValue, selectedPosition == helper.getLayoutPosition() ? Typeface.defaultFromStyle(Typeface.BOLD) : null);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * `parentPosition` is the property row and `childPosition` is the index of the tapped value
     * within that row.
     */
    public interface OnSelectListener {
        void onSelect(int parentPosition, int childPosition);
    }
}
