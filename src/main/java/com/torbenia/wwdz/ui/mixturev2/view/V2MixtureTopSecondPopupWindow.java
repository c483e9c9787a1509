/*
 * Shows a popup of second-level categories as a five-column grid of icon and name tiles over a
 * translucent dark background, placed below a given top offset. The constructor stores the
 * context, list and offset, then initView inflates the layout, sizes it through updateLayoutSize,
 * and wires the adapter and click handlers. updateData later replaces the list and offset and
 * resizes the views. The host pushes the highlighted category id into the adapter through
 * setSelectedId, while a tapped tile reports only its position to the SecondItemSelectListener
 * before the popup closes.
 */
package com.torbenia.wwdz.ui.mixturev2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import com.torbenia.wwdz.ui.classify.model.ClassifyModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.GridItemDecoration;

import java.util.List;

/**
 * 二级分类，弹层
 */
public class V2MixtureTopSecondPopupWindow extends PopupWindow {
    private View contentView;
    private RecyclerView recyclerView;
    private SaleSelectTopSecondPopupAdapter topSecondAdapter;
    /**
     * updateLayoutSize reads this list for the row count, so it must be non-null before initView
     * or updateData runs.
     */
    private List<ClassifyModel.L2FacadeCategoryTree> categories;
    private Context context;
    private int topOffset;
    private SecondItemSelectListener listener;

    public V2MixtureTopSecondPopupWindow(Context context, List<ClassifyModel.L2FacadeCategoryTree> categories,
            int topOffset) {
        super(context);
        this.context = context;
        this.topOffset = topOffset;
        this.categories = categories;
        initView();
    }

    private void initView() {
        // A throwaway LinearLayout is passed as the parent with attachToRoot false, so the root's
        // layout params are resolved without attaching it.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_sale_second_classify_pop, new LinearLayout(context), false);
        setContentView(contentView);

        recyclerView = contentView.findViewById(R.id.recycler_view);

        // 调整视图大小和位置
        updateLayoutSize();

        // 设置外部可触摸性
        setOutsideTouchable(false);
        setFocusable(false);

        // 设置背景颜色为半透明的黑色
        setBackgroundDrawable(new ColorDrawable(
                context.getResources().getColor(R.color.color60000000)));

        // 空白区域点击事件，使弹出框消失
        View v_placeholder = contentView.findViewById(R.id.v_placeholder);

        GridItemDecoration.Builder2 builder = new GridItemDecoration.Builder2(context);
        builder.setSpacingRes(R.dimen.dimen_8dp);
        builder.setIncludeEdge(false);
        GridItemDecoration decoration = builder.build();
        // The spacing decoration is added only when none is present, so the grid gets a single set
        // of 8dp gaps instead of stacked ones.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        topSecondAdapter = new SaleSelectTopSecondPopupAdapter();
        topSecondAdapter.setNewData(categories);
        recyclerView.setAdapter(topSecondAdapter);
        // The placeholder covers the area outside the grid. Tapping it dismisses the popup,
        // because outside touches are turned off above.
        v_placeholder.setOnClickListener(v -> {
            dismiss();
        });

        // The listener receives the adapter position, not the category id. It runs before dismiss,
        // and the popup still closes when no listener is set.
        topSecondAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (null != listener) {
                listener.onItemSelected(position);
            }
            dismiss();
        });
    }

    public void setSelectedId(String id) {
        if (topSecondAdapter != null) {
            topSecondAdapter.setSelectedId(id);
        }
    }

    /**
     * The fields are replaced before updateLayoutSize runs, so the new row count and offset drive
     * the sizes; the adapter then receives the same list.
     */
    public void updateData(List<ClassifyModel.L2FacadeCategoryTree> categories, int topOffset) {
        this.categories = categories;
        this.topOffset = topOffset;
        updateLayoutSize();

        if (topSecondAdapter != null) {
            topSecondAdapter.setNewData(categories);
        }
    }

    public void setSelectListener(SecondItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The classify container is sized from the real screen height, while the popup height uses the
     * display metrics height plus the status bar height. Both subtract topOffset.
     */
    public void updateLayoutSize() {
        // 计算分类区域的高度
        int realScreenHeight = ScreenUtils2.getRealScreenHeight(context);
        int topHeight = realScreenHeight - this.topOffset;
        // 设置 ll_classify 的高度
        LinearLayout clBottomClassify = contentView.findViewById(R.id.ll_classify);
        ViewGroup.LayoutParams layoutParams1 = clBottomClassify.getLayoutParams();
        layoutParams1.height = topHeight;
        clBottomClassify.setLayoutParams(layoutParams1);

        // 设置弹出框视图的宽度和高度
        setWidth(ScreenUtils2.getRealScreenWidth(context));
        setHeight(context.getResources().getDisplayMetrics().heightPixels - this.topOffset + ScreenUtils2.getStatusBarHeight(context));

        // 动态计算 RecyclerView 的高度
        int columnCount = 5;
        int itemCount = categories.size();
        // This is ceiling division by the column count: 7 items give 7 / 5 = 1, plus one for the
        // remainder of 2, so 2 rows.
        int rowCount = itemCount / columnCount + (itemCount % columnCount > 0 ? 1 : 0); // 计算行数
        int itemHeight = ViewUtil.dpToPx(72.0F); // 每个item的高度
        int spacing = ViewUtil.dpToPx(8.0F); // item之间的间距

        // Rows beyond three get no height, so with more than 15 items the grid stays three rows
        // tall. For 7 items the height is 2 × 72dp + 23dp + 1 × 8dp = 175dp.
        int maxRow = Math.min(rowCount, 3);
        // With 3 rows: 3 × 72dp + 23dp + 2 × 8dp = 255dp. The gap term uses the capped maxRow.
        // With no items the result is 23dp − 8dp = 15dp.
        int recyclerViewHeight = maxRow * itemHeight + ViewUtil.dpToPx(23.0F) + (maxRow - 1) * spacing;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = recyclerViewHeight ;
        recyclerView.setLayoutParams(layoutParams);
    }

    public interface SecondItemSelectListener {
        void onItemSelected(int pos);
    }

    public static class SaleSelectTopSecondPopupAdapter
            extends BaseQuickAdapter<ClassifyModel.L2FacadeCategoryTree, BaseViewHolder> {
        private String selectedId;

        public SaleSelectTopSecondPopupAdapter() {
            super(R.layout.item_sale_second_classify_pop);

        }

        @Override
        protected void convert(BaseViewHolder holder, ClassifyModel.L2FacadeCategoryTree item) {
            // TextUtils.equals treats two nulls as equal, so an unset selectedId also marks any
            // item whose id is null as selected.
            boolean selected = TextUtils.equals(selectedId, item.getFacadeCategoryId());
            holder.setText(R.id.tv_name, item.getName());
            holder.setTextColor(R.id.tv_name, Color.parseColor(selected ? "#CF142B" : "#646A7D"));
            // Passing null for unselected items resets the typeface, so a recycled row that was
            // bold does not stay bold.
            holder.setTypeface(R.id.tv_name, selected ? Typeface.defaultFromStyle(Typeface.BOLD) : null);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(mContext, item.getImage());
            builder.setPlaceholderRes(R.drawable.ic_place_holder_square);
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), (ImageView) holder.getView(R.id.iv_icon));
        }

        /**
         * Every row is rebound, because the highlight of both the old and the new selection may
         * change.
         */
        public void setSelectedId(String categoryId) {
            this.selectedId = categoryId;
            notifyDataSetChanged();
        }
    }
}
