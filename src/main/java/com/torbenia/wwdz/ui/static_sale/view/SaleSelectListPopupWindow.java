/*
 * Shows a full-width popup below the filter bar that lists one filter's options in a RecyclerView
 * and marks the selected row. It reports the tapped index through OnItemSelectedListener, or -1
 * when frg_wrap is tapped, and dismisses itself in both cases. Its height comes from the top
 * offset given at construction, and the list shows up to five rows at once. Half a second after
 * setup, it smooth-scrolls to the initially selected row. Rows with an explanation resource id
 * show an icon that fetches that resource and opens its image in a dialog.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.R;
import com.torbenia.wwdz.dialog.WwdzImageDialog;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.CenterLayoutManager;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel.FilterListDTO.FilterItemDTO;
import com.torbenia.wwdz.ui.static_sale.model.SaleResourceModel;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.GridItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleSelectListPopupWindow extends PopupWindow {
    private Context context;
    private RecyclerView recyclerView;
    private SaleSelectPricePopupWindowAdapter adapter;
    private OnItemSelectedListener listener;
    /**
     * Holds the screen y of the filter bar's bottom edge; updateLayoutSize subtracts it from both
     * height calculations.
     */
    private int topOffset;
    /**
     * Holds the initially highlighted row, or -1 for none. It is given to the adapter and used for
     * the delayed scroll.
     */
    private int selectedPosition;
    /**
     * The filter's option list is held by reference, and its size drives the list height.
     */
    private List<FilterItemDTO> items;
    private View contentView;
    private CardView cardView;
    private CenterLayoutManager layoutManager;

    public SaleSelectListPopupWindow(Context context,int selectedPosition,List<FilterItemDTO> items, int topOffset) {
        super(context);
        this.context = context;
        this.selectedPosition=selectedPosition;
        this.topOffset = topOffset; // 筛选栏底部位置，用于计算弹窗高度
        this.items=items;
        initView();
    }

  private void scheduleScrollToSelected() {
      if (ValueUtils.isEmptyCollection(items)) {
          return; // 集合为空时不执行任何操作
      }
        // 找到初始选中项，滚动到选中项居中显示
        MainThreadUtils.postDelayed(new Runnable() {
              @Override
              public void run() {
                // This runs 500 ms after setup. It passes false because the adapter already
                // received the selection in its constructor.
                scrollToPosition(selectedPosition, false);
              }
            }, 500L);
  }

  private void initView() {
    // Any exception during setup is printed and swallowed, which leaves the window partly built.
    try {
      contentView = LayoutInflater.from(context).inflate(
          R.layout.view_sale_price_popup, new LinearLayout(context), false);
      setContentView(contentView);
      // Outside touches and focus are off, so the frg_wrap click below is the path that dismisses
      // the window and reports -1.
      setOutsideTouchable(false);
      setFocusable(false);
      setBackgroundDrawable(
          new ColorDrawable(context.getResources().getColor(R.color.c_66000000)));

      // 网格布局装饰器
      GridItemDecoration.Builder2 builder2 = new GridItemDecoration.Builder2(
          context);
      builder2.setSpacingRes(R.dimen.dimen_05_dp);
      builder2.setColor(Color.parseColor("#F6F6F7"));
      builder2.setVerticalSpacing(ViewUtil.dpToPx(12.0F)); // 纵向间距
      builder2.setHorizontalSpacing(ViewUtil.dpToPx(12.0F)); // 横向间距
      builder2.setIncludeEdge(false);
      GridItemDecoration decoration=builder2.build();

      // 阴影区域
      cardView = contentView.findViewById(R.id.card_view);
      // 列表容器
      recyclerView = contentView.findViewById(R.id.recycler_view);
      recyclerView.setPadding(0, 0, 0, 0);

      // 动态设置弹窗高度和列表高度
      updateLayoutSize();

      // The count check keeps the divider decoration from being added more than once to this
      // RecyclerView.
      if(recyclerView.getItemDecorationCount() == 0) {
        recyclerView.addItemDecoration(decoration);
      }

      layoutManager = new CenterLayoutManager(context,400.0F); // 居中效果
      recyclerView.setLayoutManager(layoutManager);


			// The adapter gets the initial index here; later changes go through scrollToPosition
			// with updateSelection true.
			adapter = new SaleSelectPricePopupWindowAdapter(selectedPosition); // 初始选中项
      adapter.setNewData(items);
      recyclerView.setAdapter(adapter);
      // 设置点击事件
      contentView.findViewById(R.id.frg_wrap).setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (listener != null) {
                // -1 tells the listener that no option was chosen, and it is sent before the
                // window is dismissed.
                listener.onItemSelected(-1);
              }
              dismiss();
            }
          });
      // RecyclerView的项点击事件
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
          if (listener != null) {
            // The adapter position is the index into items, and the listener stores it as the
            // filter's selection.
            listener.onItemSelected(position);
          }
          dismiss();
        }
      });
      // 延迟滚动到选中项
			scheduleScrollToSelected();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

    // 设置选中监听器
    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 更新弹窗和列表的布局尺寸
     */
    public void updateLayoutSize() {
      // 屏幕实际高度减去顶部偏移
      int realScreenHeight  =ScreenUtils2.getRealScreenHeight(context)-topOffset;
      // 设置弹窗的高度
      RelativeLayout frgWrap = contentView.findViewById(R.id.frg_parent);
      ViewGroup.LayoutParams frgWrapParam = frgWrap.getLayoutParams();
      // Example: a real screen height of 2400 px and a topOffset of 600 give frg_parent a height
      // of 1800 px.
      frgWrapParam.height = realScreenHeight;
      frgWrap.setLayoutParams(frgWrapParam);
      setWidth(ScreenUtils2.getRealScreenWidth(context));
      // The window height uses the display-metrics height rather than the real height, adds the
      // status bar height, and then subtracts the same offset.
      setHeight(context.getResources().getDisplayMetrics().heightPixels-topOffset+ScreenUtils2.getStatusBarHeight(context));

      if (cardView != null && items != null) {
        int eachItemHeight = ViewUtil.dpToPx(56.0F);
        RelativeLayout.LayoutParams recyclerViewParam = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        // Up to five rows of 56 dp each are shown; with more than five, half a row is added so the
        // next row shows partly. Example: 8 items give 5 * 56 + 28 = 308 dp.
        int height = Math.min(items.size(), 5) * eachItemHeight;
        if(items.size()>5){
          height = height + eachItemHeight/2;
        }
        // 设置阴影区域高度
        recyclerViewParam.height = height;
        cardView.setLayoutParams(recyclerViewParam);
      }
    }

    /**
     * 滚动到指定位置
     * @param position 要滚动到的目标位置
     * @param updateSelection 是否同时更新适配器的选中项
     */
    public void scrollToPosition(int position, boolean updateSelection) {
      if (recyclerView != null && layoutManager != null) {
        // This does nothing until initView has created both the list and the layout manager.
        layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
      }
      // 更新适配器的选中项
      if (updateSelection && adapter != null) {
        // The highlighted row changes only when updateSelection is true; the delayed initial
        // scroll passes false.
        adapter.setSelectedPosition(position);
      }
    }


    // 选中监听器接口
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

  // 适配器类
  private static class SaleSelectPricePopupWindowAdapter extends
			BaseQuickAdapter<FilterItemDTO, BaseViewHolder> {
    /**
     * Holds the row index drawn as selected; -1 highlights no row.
     */
    public int selectedPos = 0;

    public SaleSelectPricePopupWindowAdapter(int selectedPosition) {
				super(R.layout.item_sale_price_popup);
        selectedPos=selectedPosition;
    }

    private void showExplanation(String explanationResourceId) {
      if (ClickFilter.isQuickClick()) {
        return;
      }
      Map<String, Object> map = new HashMap<>();
      map.put("resourceIds", explanationResourceId);
      // The resource is requested by id under the key resourceIds. The dialog opens only when the
      // first resource's first detail has a non-empty image URL.
      WwdzNet.getInstance().createService(SaleService.class).getSalePageResource(
          map).subscribe(new WwdzObserver<WwdzNetResponse<List<SaleResourceModel>>>(mContext) {
        @Override
        public void onSuccess(
            @NonNull WwdzNetResponse<List<SaleResourceModel>> response) {
          if (ValueUtils.isNotEmptyCollection(response.getData()) &&
              ValueUtils.isNotEmptyObject(response.getData().get(0)) &&
              ValueUtils.isNotEmptyCollection(response.getData().get(0).getDetail()) &&
              ValueUtils.isNotEmptyObject(response.getData().get(0).getDetail().get(0)) &&
              ValueUtils.isNotEmptyObject(response.getData().get(0).getDetail().get(0).getImage()) &&
              ValueUtils.isNotEmptyText(response.getData().get(0).getDetail().get(0).getImage().getUrl())) {
            WwdzImageDialog create = WwdzImageDialog.create(SaleSelectPricePopupWindowAdapter.this.mContext);
            create.setImageUrl(response.getData().get(0).getDetail().get(0).getImage().getUrl());
            create.setClickListener(new WwdzImageDialog.OnDialogClickListener() {
              @Override
              public void onClick(WwdzImageDialog dialog) {
                // The jump URL is read from the same first detail at click time, so an empty URL
                // leaves the tap with no effect.
                if (ValueUtils.isNotEmptyText(response.getData().get(0).getDetail().get(0).getJumpUrl())) {
                  SchemeUtil.openUrl(SaleSelectPricePopupWindowAdapter.this.mContext,response.getData().get(0).getDetail().get(0).getJumpUrl());
                }
              }
            });
            create.show();
          }
        }

        // Failures are ignored, so no dialog or message appears.
        @Override
        public void onFailure(WwdzNetErrorType errorType,
            WwdzNetResponse<List<SaleResourceModel>> errorResponse) {

        }
      });
    }

    /**
     * Binds one row by comparing selectedPos with holder.getLayoutPosition(). That comparison sets
     * the check mark, text colour, bold face and lg_parent visibility, so a row reflects
     * selectedPos only after it is rebound.
     */
    @Override
    protected void convert(BaseViewHolder holder, FilterItemDTO item) {
      // 说明信息
      ImageView subTitleView = holder.getView(R.id.iv_explanation);
      // The explanation icon is shown only when the item has a resource id, but the click listener
      // is attached either way.
      ViewUtils.setVisible(subTitleView, ValueUtils.isNotEmptyText(item.getExplanationResourceId()));
      subTitleView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showExplanation(item.getExplanationResourceId());
        }
      });

      // 设置选中状态
      holder.getView(R.id.iv_check).setSelected(selectedPos == holder.getLayoutPosition());
      // 设置文本内容
      holder.setText(R.id.tv_price_range, item.getDesc());

      // 设置文本颜色
      holder.setTextColor(R.id.tv_price_range,
          Color.parseColor(selectedPos == holder.getLayoutPosition() ? "#17191C" : "#373C43"));

      // 设置加粗效果
      holder.setTypeface(R.id.tv_price_range,
          selectedPos == holder.getLayoutPosition() ? Typeface.defaultFromStyle(
              Typeface.BOLD) : null);
      // 按选中状态设置视图
      holder.setGone(R.id.lg_parent, selectedPos == holder.getLayoutPosition());

    }

    // 设置选中项
    public void setSelectedPosition(int position) {
        selectedPos = position;
        // Every row is rebound, because both the old and the new selected rows change their look.
        notifyDataSetChanged();
    }
  }
}
