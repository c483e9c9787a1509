/*
 * Shows a horizontal strip of price ranges, with a toggle that opens a SalePricePopupWindow
 * listing the same ranges below this view. A tap in the strip or in the popup goes through
 * onPriceSelected. That method sends a tracking report, moves the adapter's highlight and passes
 * the range's start and end prices to the PriceSelectListener. The strip and each popup share the
 * adapter's data list and selected position, and every selection scrolls the strip to that item.
 * Opening and closing the popup each send a toggle report, swap the label text and rotate the
 * arrow.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.view.HorizontalLinearLayout;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.CenterLayoutManager;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel;
import com.torbenia.wwdz.util.ViewUtil;

public class SaleSelectPriceView extends HorizontalLinearLayout {

    @BindView(2131297669)
    ImageView include_iv_down;

    @BindView(2131297670)
    LinearLayout include_ll_park_click;

    @BindView(2131297673)
    TextView include_tv_down;

    @BindView(2131299803)
    RecyclerView price_list_view;

    /**
     * Holds the range list and the highlighted index; both are handed to every popup opened.
     */
    private SaleSelectPriceAdapter adapter;
    private CenterLayoutManager layoutManager;
    /**
     * A new window is assigned each time the popup opens and is never cleared, so the strip's
     * click listener may call scrollToPosition on a dismissed window.
     */
    private SalePricePopupWindow pricePopup;
    private String traceInfo;

    private PriceSelectListener priceListener;

    private void initView() {
        inflate(getContext(), R.layout.include_sale_park_price, this);
        // Binding must follow the inflate, because the annotated views live in the inflated
        // layout; every bound field is null until then.
        ButterKnife.bind(this);
        include_ll_park_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup();
            }
        });

        // The guard keeps the decoration from being added twice. Every item except the last gets a
        // 6dp right gap: with 4 ranges, positions 0 to 2 get the gap and position 3 ends flush.
        if (price_list_view.getItemDecorationCount() == 0) {
            price_list_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                    int count = parent.getAdapter().getItemCount();

                    // 判断是否为最后一项
                    if (position != count - 1) { // 不是最后一项
                        outRect.set(0, 0, ScreenUtils2.dp2px(6), 0); // 设置右边距6dp
                    }
                }
            });
        }

        // 设置价格列表
        layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        price_list_view.setLayoutManager(layoutManager);
        adapter = new SaleSelectPriceAdapter();
        price_list_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Scroll the strip to the tapped range, record the selection, then move an
                // existing popup to the same index so both lists agree.
                layoutManager.smoothScrollToPosition(price_list_view, new RecyclerView.State(), position);
                onPriceSelected(position);
                if (pricePopup != null) {
                    pricePopup.scrollToPosition(position, true);
                }
            }
        });
    }

    private void rotateArrow(boolean expand) {
        // Rotates about the arrow's center, from 0 to 180 degrees when expanding and back from 180
        // to 0 when collapsing; fill-after holds the end angle once the 300 ms run ends, so the
        // arrow does not snap back.
        RotateAnimation animation = new RotateAnimation(expand ? 0 : 180, expand ? 180 : 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(300);
        include_iv_down.startAnimation(animation);
    }

    /**
     * Position must index the adapter's data. The report is sent before the highlight moves, and
     * the listener's third argument is always true from this class.
     */
    public void onPriceSelected(int position) {
        // 上报
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("价格筛选");
        trackViewData.setContent(adapter.getData().get(position).getDesc());
        trackViewData.setAgentTraceInfo_(traceInfo);
        trackViewData.setElement(TrackUtil.get().getElement(price_list_view));
        TrackUtil.get().report().uploadElementClick(price_list_view, trackViewData);
        adapter.setSelectedPosition(position);

        // 通知价格变化
        if (priceListener != null) {
            priceListener.onPriceSelected(adapter.getData().get(position).getStartPrice(),
                    adapter.getData().get(position).getEndPrice(), true);
        }
    }

    public void reportToggleClick(boolean expand) {
        // 上报
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("价格控制");
        trackViewData.setContent(expand ? "展开" : "收起");
        trackViewData.setAgentTraceInfo_(traceInfo);
        trackViewData.setElement(TrackUtil.get().getElement(include_ll_park_click));
        TrackUtil.get().report().uploadElementClick(include_ll_park_click, trackViewData);
    }

    /**
     * A showing popup is only dismissed here, and its dismiss listener does the collapse report
     * and resets the label and arrow. Otherwise the expand steps run at once, and the popup is
     * built in a posted task so the bounds read there come from a finished layout.
     */
    public void togglePopup() {
        if (pricePopup != null && pricePopup.isShowing()) {
            pricePopup.dismiss();
        } else {
            reportToggleClick(true);
            include_tv_down.setText("收起");
            rotateArrow(true);
            post(new Runnable() {
                @Override
                public void run() {
                    Rect location = new Rect();
                    getGlobalVisibleRect(location);
                    // location.bottom, this view's lower edge in screen pixels, becomes the
                    // popup's offset so its list starts just below the strip.
                    pricePopup = new SalePricePopupWindow(getContext(),adapter.selectedPosition, adapter.getData(), location.bottom);
                    pricePopup.showAsDropDown(getRootView(), 0, 0, Gravity.BOTTOM);
                    pricePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            reportToggleClick(false);
                            include_tv_down.setText("展开");
                            rotateArrow(false);
                        }
                    });
                    // Popup selections scroll the strip and take the same report-and-listener path
                    // as strip taps, but the popup is not told to scroll here.
                    pricePopup.setPriceSelectedListener(new SalePricePopupWindow.OnPriceSelectedListener() {
                        @Override
                        public void onPriceSelected(int position) {
                            layoutManager.smoothScrollToPosition(price_list_view, new RecyclerView.State(), position);
                            SaleSelectPriceView.this.onPriceSelected(position);
                        }
                    });
                }
            });
        }
    }

    public void setPriceViewInterface(PriceSelectListener priceSelectListener) {
        this.priceListener = priceSelectListener;
    }

    public static class SaleSelectPriceAdapter extends BaseQuickAdapter<ListDistributedCategoriesModel.SectionPriceDTO, BaseViewHolder> {

        /**
         * Starts on the first range; convert compares it with each holder's layout position.
         */
        public int selectedPosition = 0;

        public SaleSelectPriceAdapter() {
            super(R.layout.adapter_second_select_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListDistributedCategoriesModel.SectionPriceDTO item) {
            helper.setText(R.id.adapter_second_name, item.getDesc());
            helper.setTextColor(R.id.adapter_second_name, Color.parseColor(selectedPosition == helper.getLayoutPosition() ? "#CF142B" : "#646A7D"));
            // Unselected rows get a null typeface, so a recycled row that once showed the
            // selection loses the highlight font.
            helper.setTypeface(R.id.adapter_second_name, selectedPosition == helper.getLayoutPosition() ? ViewUtil.getDinProMediumTypeface() : null);
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            // A full rebind is used because both the old and the new row change colour and font.
            notifyDataSetChanged();
        }
    }

    public interface PriceSelectListener {
        void onPriceSelected(String startPrice, String endPrice, boolean isScrollPosition);
    }

    public SaleSelectPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SaleSelectPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
