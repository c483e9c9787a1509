/*
 * Shows a price list as a non-focusable popup sized from the screen height minus offsetHeight, and
 * reports the tapped row index through OnPriceSelectedListener before closing. The constructor
 * stores its arguments and runs initView. initView inflates the content, sizes it with
 * updateLayoutSize, attaches a CenterLayoutManager and a PriceAdapter, and schedules a delayed
 * scroll to the starting row. The highlighted row is held by the adapter, while the position field
 * only keeps the starting index.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.R;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.CenterLayoutManager;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.GridItemDecoration;

import java.util.List;

/**
 * Description:价格选择器
 */
public class SalePricePopupWindow extends PopupWindow {

    private RecyclerView recyclerView;
    private PriceAdapter adapter;
    private OnPriceSelectedListener selectedListener;
    private Context context;
    /**
     * Starting index from the constructor, used for the first highlight and the delayed scroll;
     * nothing here changes it afterwards.
     */
    private int position;
    private List<ListDistributedCategoriesModel.SectionPriceDTO> priceList;
    private int offsetHeight;
    private CenterLayoutManager layoutManager;
    private View contentView;

    public SalePricePopupWindow(Context context, int position, List<ListDistributedCategoriesModel.SectionPriceDTO> priceList, int offsetHeight) {
        super(context);
        this.context = context;
        this.position = position;
        this.offsetHeight = offsetHeight;
        this.priceList = priceList;
        initView();
    }

    /**
     * Skipped for an empty list; otherwise scrolls to the starting row 500 ms later without
     * touching the highlight, because isSendChange is false.
     */
    private void scrollToSelectedDelayed() {
        if (ValueUtils.isEmptyCollection(priceList)){
            return;
        }
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToPosition(position, false);
            }
        }, 500L);
    }

    private void initView() {
        try {
            // Inflated against a throwaway LinearLayout with attach false, so layout params are
            // created without adding the view to any parent.
            contentView = LayoutInflater.from(context).inflate(2131494769, new LinearLayout(context), false);
            setContentView(contentView);

            // With outside touches and focus both off, the popup closes itself only on a tap on
            // the close view or on an item.
            setOutsideTouchable(false);
            setFocusable(false);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(2131100182)));


            GridItemDecoration.Builder2 builder = new GridItemDecoration.Builder2(context);
            builder.setSpacingRes(R.dimen.dimen_05_dp);
            builder.setColor(Color.parseColor("#F6F6F7"));
            builder.setVerticalSpacing(ViewUtil.dpToPx(12f));
            builder.setHorizontalSpacing(ViewUtil.dpToPx(12f));
            builder.setIncludeEdge(false);
            GridItemDecoration decoration = builder.build();

            // recyclerView is assigned before updateLayoutSize so that method can also size the
            // list; calling it any earlier would skip the list height.
            recyclerView = (RecyclerView) contentView.findViewById(2131303717);
            recyclerView.setPadding(0, 0, 0, 0);
            updateLayoutSize();
            // Guards against adding a second decoration, which would double the spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(decoration);
            }

            layoutManager = new CenterLayoutManager(context, 400f);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PriceAdapter(position);
            adapter.setNewData(priceList);
            recyclerView.setAdapter(adapter);

            contentView.findViewById(2131303716).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // This position is the tapped adapter index and shadows the field; the highlight is
            // not moved, the listener is told and the popup closes.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (selectedListener != null) {
                        selectedListener.onPriceSelected(position);
                    }
                    dismiss();
                }
            });

            scrollToSelectedDelayed();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private static class PriceAdapter extends BaseQuickAdapter<ListDistributedCategoriesModel.SectionPriceDTO, BaseViewHolder> {

        public int selectedPosition = 0;

        public PriceAdapter(int position) {
            super(2131493820);
            selectedPosition = position;
        }


        @Override
        protected void convert(BaseViewHolder helper, ListDistributedCategoriesModel.SectionPriceDTO item) {
            helper.setText(2131297788, item.getDesc());
            // The flag is true only for the row whose layout position equals selectedPosition.
            helper.setGone(2131297743, selectedPosition == helper.getLayoutPosition());
        }

        /**
         * Rebinds every row so the old highlight is cleared and the new one is drawn.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    public void setPriceSelectedListener(OnPriceSelectedListener listener) {
        this.selectedListener = listener;
    }

    public interface OnPriceSelectedListener {
        void onPriceSelected(int position);
    }


    /**
     * Reads the current priceList size on each call. Example at 3x density, where 56 dp is 168 px:
     * 7 prices give min(7,5)*168 = 840 plus half a row (84), so 924 px, which leaves a partly cut
     * row in view; 3 prices give 504 px; an empty list gives 0.
     */
    public void updateLayoutSize() {
        int screenHeight = ScreenUtils2.getRealScreenHeight(context) - offsetHeight;
        LinearLayout contentView = (LinearLayout) this.contentView.findViewById(2131299284);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = (int) screenHeight;
        contentView.setLayoutParams(layoutParams);

        setWidth(ScreenUtils2.getRealScreenWidth(context));
        // The popup height adds the status bar height back, while the inner container uses the
        // real screen height; both subtract offsetHeight.
        setHeight(context.getResources().getDisplayMetrics().heightPixels - offsetHeight + ScreenUtils2.getStatusBarHeight(context));

        if (recyclerView != null && priceList != null) {
            int itemHeight = ViewUtil.dpToPx(56f); // 每个item的高度
            int maxVisibleItems = 5;
            LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            int totalHeight = Math.min(priceList.size(), maxVisibleItems) * itemHeight;
            if (priceList.size()>maxVisibleItems){
                totalHeight+=itemHeight/2;
            }
            LayoutParams.height = totalHeight;
            recyclerView.setLayoutParams(LayoutParams);
        }

    }

    /**
     * Scrolls smoothly using a fresh RecyclerView.State; when isSendChange is true it also moves
     * the adapter highlight, even if the list was never set up.
     */
    public void scrollToPosition(int position, boolean isSendChange) {
        if (recyclerView != null && layoutManager != null) {
            layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
        }
        if (isSendChange && adapter != null) {
            adapter.setSelectedPosition(position);
        }
    }

}
