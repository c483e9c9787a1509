/*
 * Shows filter options in a two-column grid where at most one option of a FilterGroup can be
 * chosen at a time. Choices are kept in the group's select-value map under the key paramKey + "@"
 * + hint, and each row reads that map when it is bound to decide whether it shows the check icon
 * and bold text. setData needs the recyclerView found in initViews, and it must run before any row
 * tap or reset because it installs the group and the adapter. Tapping a row, confirm and reset
 * each dismiss the popup and notify the SelectListener: true after a row tap or reset, false after
 * confirm.
 */
package com.torbenia.wwdz.view.filterview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.BaseDropDownPopup;
import com.torbenia.wwdz.view.filterview.model.FilterGroup;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 筛选弹窗-气泡选择
 */

public class FilterPopup extends BaseDropDownPopup {

    private RecyclerView recyclerView;
    private View confirmView;
    private TextView resetView;
    private SelectListener listener;
    /**
     * Starts as an empty list so getItemCount is 0 until setData replaces it with the caller's
     * list.
     */
    private List<FilterModel> filterModels = new ArrayList<>();
    /**
     * Null until setData runs, and it is set in the same call that installs the adapter, so
     * whenever this is non-null the recycler view has an adapter.
     */
    private FilterGroup filterGroup;

    public interface SelectListener{

        void onResult(boolean isReset);
    }

    public FilterPopup(Context context) {
        super(context);
    }

    /**
     * Returns the stored value for the model's paramKey@hint key, or "" when nothing is stored or
     * the stored value is empty, so callers never get null. For example, paramKey "color" with
     * hint "Red" looks up "color@Red".
     */
    public static String getSelectValue(FilterGroup filterGroup, FilterModel model){
        String value = filterGroup.getSelectValueMap().get(model.getParamKey() + "@" + model.getHint());
        if(TextUtils.isEmpty(value)){
            return "";
        }
        return value;
    }

    @Override
    public void initViews() {
        recyclerView = getContentView().findViewById(R.id.recyclerView);
        confirmView = getContentView().findViewById(R.id.confirmView);
        resetView = getContentView().findViewById(R.id.resetView);
        // The adapter never overrides getItemViewType, so every row has view type 0. A pool size
        // of 0 means rows that scroll out are not kept for reuse, and new rows are inflated fresh.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext3(), 2));

        // The two matches the GridLayoutManager span count, and the 20 dp spacing is converted to
        // pixels for this screen.
        GridSpacingItemDecoration rightDecoration = new GridSpacingItemDecoration(2, ScreenUtils2.dpToPx(getContext3(), 20), false);
        recyclerView.addItemDecoration(rightDecoration);

        //确定按钮
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying. The false result tells the listener that the stored
                // choice was only confirmed and not changed.
                dismiss();
                if(listener != null){
                    listener.onResult(false);
                }
            }
        });

        //重置按钮
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(filterGroup != null){
                    // Clearing the map unselects every row. Rebinding then hides every check icon,
                    // because each bind reads the map.
                    filterGroup.getSelectValueMap().clear();
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                if(listener != null){
                    listener.onResult(true);
                }
                dismiss();

                TrackUtil.get().report().uploadElement(v,"属性词重置",true);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.popup_filter;
    }

    public void dismissPopup() {
        dismiss();
    }

    /**
     * Clears the map before storing the value, which keeps at most one key per group. Tapping the
     * row that is already selected stores it again, so it stays selected.
     */
    public void selectFilter(boolean isSelectFilter, FilterModel filterModel){
        String key = filterModel.getParamKey() + "@" + filterModel.getHint();
        filterGroup.getSelectValueMap().clear();
        filterGroup.getSelectValueMap().put(key, filterModel.getValue());
        recyclerView.getAdapter().notifyDataSetChanged();
        if(listener != null){
            listener.onResult(true);
        }
        dismissPopup();
    }

    public void setData(FilterGroup group, List<FilterModel> list) {
        filterGroup = group;
        filterModels = list;
        recyclerView.setAdapter(new RecyclerView.Adapter<FilterViewHolder2>() {

            @Override
            public void onBindViewHolder(@NonNull FilterViewHolder2 holder, int position) {
                TextView titleView = holder.itemView.findViewById(R.id.title);
                ImageView selectImageView = holder.itemView.findViewById(R.id.selectImageView);
                FilterModel filterModel = filterModels.get(position);
                titleView.setText(filterModel.getHint());
                // The selection state is recomputed from the map on every bind, so
                // notifyDataSetChanged is enough to refresh all rows after the map changes.
                String value = getSelectValue(filterGroup, filterModel);
                boolean isSelectFilter = !TextUtils.isEmpty(value);
                selectImageView.setVisibility(isSelectFilter ? View.VISIBLE : View.GONE);
                titleView.getPaint().setFakeBoldText(isSelectFilter);
                // The click listener captures this bind's model, and a rebind replaces it with the
                // current position's model.
                holder.itemView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        selectFilter(isSelectFilter, filterModel);
                    }
                });
            }

            @NonNull
            @Override
            public FilterViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(getContext3()).inflate(R.layout.adapter_filter_item2, null);
                return new FilterViewHolder2(view);
            }

            @Override
            public int getItemCount() {

                return filterModels.size();
            }
        });

    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public void showBelow(View view) {

        showAtAnchor(view, confirmView);
    }

    /**
     * This holder adds nothing. Views are looked up by id on each bind instead.
     */
    private static class FilterViewHolder2 extends RecyclerView.ViewHolder {

        public FilterViewHolder2(@NonNull View itemView) {
            super(itemView);
        }
    }
}
