/*
 * A full-width dropdown that lists FilterModel search types in a RecyclerView, sized to fill the
 * screen below a given top offset. Tapping a row reports that model to the optional
 * FilterSelectListener and closes the popup; tapping the background only closes it. setSearchKey
 * passes a new keyword to the adapter and redraws the list, starting from "orderId".
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.adapter.OrderSearchTypeAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单搜索类型弹窗
 */
public class OrderSearchTypePopup extends PopupWindow {

    private final Context context;
    private final List<FilterModel> filterModels;
    private OrderSearchTypeAdapter searchTypeAdapter;
    private RecyclerView recyclerView;
    private FilterSelectListener selectListener;
    private int offsetHeight;

    public OrderSearchTypePopup(Context context, List<FilterModel> list, int topHeight) {
        this.context = context;
        // A null list becomes an empty one, so the adapter and the position lookup in the click
        // handler never see null.
        if (list != null) {
            this.filterModels = list;
        } else {
            filterModels = new ArrayList<>();
        }
        this.offsetHeight = topHeight;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_order_search_type_popup, new LinearLayout(context), false);
        setContentView(contentView);
        setWidth(ScreenUtils2.getRealScreenWidth(context));
        // Height is the real screen height minus the top offset, status bar and navigation bar;
        // for example 2340 − 300 − 80 − 120 = 1840 px.
        setHeight(ScreenUtils2.getRealScreenHeight(context) - offsetHeight - ScreenUtils2.getStatusBarHeight(context) - ScreenUtils2.getNavigationBarHeight(context));
        // A non-null background is set together with outside-touchable so that outside touches
        // dismiss the popup on platform versions that require a background for this.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentView.findViewById(R.id.ll_popup_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        searchTypeAdapter = new OrderSearchTypeAdapter(R.layout.item_order_search_type, filterModels);
        recyclerView.setAdapter(searchTypeAdapter);
        // The keyword starts as "orderId" until setSearchKey replaces it.
        searchTypeAdapter.setKeyword("orderId");
        searchTypeAdapter.notifyDataSetChanged();

        searchTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (selectListener != null) {
                    // The position indexes filterModels, the same list handed to the adapter, so
                    // it matches the tapped row.
                    selectListener.onFilterSelected(filterModels.get(position));
                }
                dismiss();
            }
        });
    }

    /**
     * Can be set at any time after construction; the item click reads the field when it fires.
     */
    public void setSelectListener(FilterSelectListener listener) {
        this.selectListener = listener;
    }

    public void setSearchKey(String key) {
        searchTypeAdapter.setKeyword(key);
        searchTypeAdapter.notifyDataSetChanged();
    }

    public interface FilterSelectListener {
        void onFilterSelected(FilterModel model);
    }

}
