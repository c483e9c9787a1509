/*
 * Shows a popup that fills the screen below a given offset, with a five-column grid of subcategory
 * icons and names. Tapping an item passes its position to the ItemSelectListener and then
 * dismisses; tapping the topview area dismisses with no selection. adjustLayout sizes the popup,
 * its container and the grid from the current item list and offset, and updateData reruns it after
 * replacing both. The item list must not be null, because adjustLayout reads its size.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.GridItemDecoration;

import java.util.List;

public class SaleSelectTopSecondPopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private RecyclerView recyclerView;
    private List<ListDistributedCategoriesModel.ChidsDTO> items;
    /**
     * Pixels taken up above the popup; they are subtracted from the screen height when sizing.
     */
    private int offsetHeight;
    private SaleSelectTopSecondPopupAdapter adapter;

    private ItemSelectListener itemClickListener;

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * items and offsetHeight are assigned before initView because adjustLayout, called from there,
     * reads both.
     */
    public SaleSelectTopSecondPopupWindow(Context context, List<ListDistributedCategoriesModel.ChidsDTO> items, int offsetHeight) {
        super(context);
        this.context = context;
        this.offsetHeight = offsetHeight;
        this.items = items;
        initView();
    }

    private void initView() {
        // Inflating against a throwaway LinearLayout with attachToRoot false lets the root's
        // layout attributes be read without attaching it anywhere.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_second_select, new LinearLayout(context), false);
        setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.popup_title_recycler_view);
        // Runs after recyclerView is found, since adjustLayout sets that view's height.
        adjustLayout();

        // With outside touches off, taps outside the popup do not dismiss it; the topview click
        // and item taps are the dismiss paths set below.
        setOutsideTouchable(false);
        setFocusable(false);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.alphaNone));
        setBackgroundDrawable(dw);

        GridItemDecoration.Builder2 builder = new GridItemDecoration.Builder2(context);
        builder.setSpacingRes(R.dimen.dimen_8dp);
        builder.setIncludeEdge(false); // item之间不设置边界间隔
        GridItemDecoration decoration = builder.build();

        // The guard keeps the spacing decoration from being added twice.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        // 初始化GridLayoutManager，设置列数为5
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SaleSelectTopSecondPopupAdapter();
        adapter.setNewData(items);
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.topview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener gets the position before the popup closes; with no listener set, a
                // tap only dismisses.
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(position);
                }
                dismiss();
            }
        });
    }

    /**
     * Fields are replaced first because adjustLayout reads the new list size and offset; the
     * adapter then receives the same list.
     */
    public void updateData(List<ListDistributedCategoriesModel.ChidsDTO> items, int offsetHeight) {
        this.items = items;
        this.offsetHeight = offsetHeight;
        adjustLayout();
        if (adapter != null){
            adapter.setNewData(items);
        }
    }

    public void setItemClickListener(ItemSelectListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * The grid is shown 3 rows at most. rowsCount is the item count divided by 5, rounded up. For
     * 12 items: 3 rows, 72*3 + 23 + 2*8 = 255dp. The gap term is capped the same way: 20 items give
     * 4 rows, still 255dp. For 0 items it is 23dp.
     */
    public void adjustLayout() {
        int width = ScreenUtils2.getScreenWidth(context);
        // For example, a 2000px screen with a 400px offset gives a 1600px container.
        int displayHeight = ScreenUtils2.getScreenHeight(context) - offsetHeight;
        // 查找LinearLayout并设置其高度
        LinearLayout linearLayout = contentView.findViewById(R.id.container_layout);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.height = displayHeight;
        linearLayout.setLayoutParams(params);

        int statusBarHeight = ScreenUtils2.getStatusBarHeight(context);
        int realDisplayHeight = context.getResources().getDisplayMetrics().heightPixels;


        // 设置PopupWindow尺寸以匹配屏幕
        setWidth(width);
        // Popup height uses the display metrics height minus the offset plus the status bar: 2000
        // - 400 + 60 gives 1660px.
        setHeight(realDisplayHeight - offsetHeight + statusBarHeight);

        // Rounds the item count up to whole rows of five: 7 items give 1 + 1 = 2 rows.
        int rowsCount = (items.size() / 5) + (items.size() % 5 > 0 ? 1 : 0);
        // 按行数设置列表高度，最多显示3行
        LinearLayout.LayoutParams recyclerViewParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // With 2 rows the height is 72*2 + 23 + 1*8 = 175dp.
        recyclerViewParams.height = ViewUtil.dpToPx(72) * Math.min(rowsCount,3) + ViewUtil.dpToPx(23) + Math.max(0, Math.min(rowsCount, 3) - 1) * ViewUtil.dpToPx(8);
        recyclerView.setLayoutParams(recyclerViewParams);
    }

    public static class SaleSelectTopSecondPopupAdapter extends BaseQuickAdapter<ListDistributedCategoriesModel.ChidsDTO, BaseViewHolder> {

        public SaleSelectTopSecondPopupAdapter() {
            super(R.layout.adapter_top_popup);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListDistributedCategoriesModel.ChidsDTO item) {
            helper.setText(R.id.top_popup_item_title, item.getName());
            // The icon request shows a placeholder while loading and skips the memory cache, so
            // each bind loads the image again.
            final ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(mContext,item.getIconImageUrl());
            builder.setPlaceholderRes(R.mipmap.star_default_image);
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), (ImageView) helper.getView(R.id.top_popup_item_iv));
        }
    }

}
