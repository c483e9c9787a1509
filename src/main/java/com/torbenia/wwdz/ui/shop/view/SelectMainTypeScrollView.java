/*
 * Shows a scrollable, vertical list of category rows inside one inner LinearLayout, which the
 * constructors create. The rows are tappable text rows while parentMode is false. They become
 * checkbox rows once a non-null parent has been passed to setDataWithParent. setData and
 * setDataWithParent replace the items and rebuild every row. A tap recolours the rows and reports
 * the index and item to the ItemClickListener. A checkbox tick is first checked against
 * selectedParent and selectedCount, which the host keeps through the setters, and is then reported
 * to the StateChangeListener together with the parent.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选主营类目
 */
public class SelectMainTypeScrollView extends ScrollView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private LinearLayout container;
    private List<GoodsClassifyModel.ChildrenBean> items;
    private GoodsClassifyModel.ChildrenBean parentBean;
    /**
     * Once true, createItemView builds checkbox rows, and updateSelectState only records the
     * position without recolouring anything.
     */
    private boolean parentMode = false;
    /**
     * Index of the highlighted row; scrollToSelected scrolls to it and ignores it when it is at or
     * past the row count.
     */
    private int selectedPosition;
    /**
     * Number of categories already picked, written only through setCurSelectCount; this class just
     * reads it, refusing a new tick when it equals 3.
     */
    private int selectedCount = 0;
    private StateChangeListener stateChangeListener;
    private ItemClickListener clickListener;
    /**
     * First-layer category that the current picks belong to, set by the host; while it is non-null
     * and differs from parentBean, every new tick is undone.
     */
    private GoodsClassifyModel.ChildrenBean selectedParent;

    public int getCurSelectCount() {
        return selectedCount;
    }

    public void setCurSelectCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public StateChangeListener getStateChangeListener() {
        return stateChangeListener;
    }

    public void setStateChangeListener(
            StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public GoodsClassifyModel.ChildrenBean getHasSelectedParent() {
        return selectedParent;
    }

    public void setHasSelectedParent(GoodsClassifyModel.ChildrenBean selectedParent) {
        this.selectedParent = selectedParent;
    }

    /**
     * The given list is copied into this view's own list, so later changes to the caller's list do
     * not show here. The old rows are dropped before the new ones are built. A null items list
     * fails in addAll.
     */
    public void setDataWithParent(List<GoodsClassifyModel.ChildrenBean> items, GoodsClassifyModel.ChildrenBean parentBean) {
        if (PatchProxy.proxy(new Object[]{items, parentBean}, this, changeQuickRedirect, false, 12613, new Class[]{List.class, GoodsClassifyModel.ChildrenBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.parentBean = parentBean;
        if(parentBean != null) {
            this.parentMode = true;
        }
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.container.removeAllViews();
        this.items.addAll(items);
        addItemViews();
    }

    public void setData(List<GoodsClassifyModel.ChildrenBean> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 12614, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        setDataWithParent(items, null);
    }

    /**
     * Builds one row per item in list order, so a row's child index matches its item index, which
     * updateSelectState and onItemClick rely on. A position whose builder returns null gets no
     * row.
     */
    private void addItemViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if(this.createItemView(i) != null) {
                container.addView(this.createItemView(i));
            }
        }
    }

    /**
     * In tap mode every row is recoloured: the chosen one red with its arrow shown, the rest dark
     * with the arrow hidden. Any item whose needShowGrey is true ends grey even when chosen,
     * because the grey check runs last. Example: position 1 with item 1 grey leaves row 1 grey but
     * with its arrow visible.
     */
    private void updateSelectState(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12616, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPosition = position;
        if(this.parentMode) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View targetItem = this.container.getChildAt(i);
            // Stops at the first missing child, leaving the later rows unchanged.
            if (targetItem == null) {
                return;
            }
            TextView tvItem;
            ImageView ivArrow = null;
            if(this.parentMode) {
                tvItem = (TextView) targetItem;
            } else {
                tvItem = targetItem.findViewById(R.id.tv_view_scroller_item);
                ivArrow = targetItem.findViewById(R.id.iv_red_arrow);
            }
            if (position == i) {
                tvItem.setTextColor(Color.parseColor("#EA3131"));
                if(ivArrow != null) {
                    ivArrow.setVisibility(View.VISIBLE);
                }
            } else {
                tvItem.setTextColor(Color.parseColor("#1E1E1E"));
                if(this.items.get(i).needShowGrey()) {
                    tvItem.setTextColor(Color.parseColor("#9B9B9B"));
                }
                if(ivArrow != null) {
                    ivArrow.setVisibility(View.GONE);
                }
            }
            if(this.items.get(i).needShowGrey()) {
                tvItem.setTextColor(Color.parseColor("#9B9B9B"));
            }
        }
    }

    /**
     * The row is highlighted before the listener hears of it, so the listener already sees the new
     * colours.
     */
    private void onItemClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12617, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.updateSelectState(position);
        if(this.clickListener != null) {
            clickListener.onItemClick(position,items.get(position));
        }
    }

    /**
     * Inflates a tap row showing the item's name; the click handler captures position, so the row
     * always reports the index it was built for.
     */
    private View createFirstLayerView(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12618, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        GoodsClassifyModel.ChildrenBean bean = items.get(position);
        View firstLayerItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_select_type_scorll_item_first_layer, this, false);
        TextView tvItem = firstLayerItemView.findViewById(R.id.tv_view_scroller_item);
        firstLayerItemView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12624, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onItemClick(position);
            }
        });
        tvItem.setText(bean.getName());
        return firstLayerItemView;
    }

    /**
     * Inflates a checkbox row showing the item's name. Returns null for a null item, so no row is
     * added for it.
     */
    private View createSecondLayerView(int position){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12619, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        GoodsClassifyModel.ChildrenBean bean = items.get(position);
        if(bean == null) {
            return null;
        }
        View secondLayoutItem = LayoutInflater.from(getContext()).inflate(R.layout.view_select_type_scorll_item_second_layer, this, false);
        TextView tvItem = secondLayoutItem.findViewById(R.id.tv_view_scroller_item);
        tvItem.setText(bean.getName());
        CheckBox checkBox = secondLayoutItem.findViewById(R.id.cb_type_selected);
        // The box gets its start state from isHasSelect before the listener is attached, so
        // building the row fires no callback.
        checkBox.setChecked(bean.isHasSelect());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12625, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only ticks are checked; an untick always reaches the listener. Undoing a tick
                // with setChecked(false) calls this method again with isChecked false, so the
                // listener is also told of that untick.
                if(isChecked) {
                    if(selectedParent != null && !GoodsClassifyModel.ChildrenBean.isEqual(selectedParent, parentBean)) {
                        checkBox.setChecked(false);
                        ToastUtil.show("仅限选择同一一级类目下的二级类目，如需切换，请取消后重选");
                        return;
                    }
                    // Example: with selectedCount at 3 a fourth tick is undone, while at 2 it
                    // passes; nothing in this class raises the count.
                    if(selectedCount == 3) {
                        checkBox.setChecked(false);
                        ToastUtil.show("最多仅限选择3个主营类目");
                        return;
                    }
                }
                checkBox.setChecked(isChecked);
                if(stateChangeListener != null) {
                    stateChangeListener.onStateChanged(parentBean, bean, isChecked);
                }
            }
        });
        return secondLayoutItem;
    }

    private View createItemView(int position){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12620, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if(this.parentMode) {
            return createSecondLayerView(position);
        }
        return createFirstLayerView(position);
    }

    /**
     * Runs from both constructors; the single LinearLayout is the one child ScrollView allows, and
     * every row goes into it.
     */
    private void initLayout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12621, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    /**
     * Scrolls so that the selected row's top lines up with the view's top.
     */
    private void scrollToSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (selectedPosition >= container.getChildCount())
            return;
        scrollTo(0, container.getChildAt(selectedPosition).getTop());
    }

    /**
     * Colours update at once, but the scroll is posted so it runs after pending layout, when the
     * rows' top positions are set.
     */
    public void setSelectPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12623, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.updateSelectState(position);
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12626, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                scrollToSelected();
            }
        });
    }

    /**
     * 选中状态变更监听器
     */
    public interface StateChangeListener {
        /**
         * Gets the parent passed to setDataWithParent, the row's item and the box's new checked
         * state.
         */
        void onStateChanged(GoodsClassifyModel.ChildrenBean parentMode, GoodsClassifyModel.ChildrenBean bean, boolean isChecked);
    }

    /**
     * 点击回调
     */
    public interface ItemClickListener {
        void onItemClick(int index, GoodsClassifyModel.ChildrenBean item);
    }

    public SelectMainTypeScrollView(Context context) {
        super(context);
        initLayout(context);
    }

    public SelectMainTypeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }
}
