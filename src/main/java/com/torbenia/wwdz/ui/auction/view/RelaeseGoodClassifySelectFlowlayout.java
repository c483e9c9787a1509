/*
 * Shows a list of category labels as tappable text chips in a flow layout and lets the user choose
 * up to two of them by tapping. setLabels rebuilds everything: it clears the old state, adds one
 * TextView per label in list order, then marks the labels whose ids appear in the given id list.
 * Three pieces of state move together: labels, selectedStates and the child views share one index,
 * and selectedCount tracks how many chips are marked. Taps go through toggleItem, and
 * getSelectLabels reads the result back. Each method other than the constructors first offers its
 * call to PatchProxy, and when that reports isSupported the body here is skipped.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.classify.view.ClassifyHeadSelectView;
import com.torbenia.wwdz.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RelaeseGoodClassifySelectFlowlayout extends FlowLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of chips currently marked. It is changed only in setItemSelected, compared against 2
     * in toggleItem, and reset to 0 by clearItems.
     */
    private int selectedCount = 0;

    /**
     * Entry i describes child view i and selectedStates entry i.
     */
    private List<ClassifyHeadSelectView.ClassifyItemLabel> labels = new ArrayList<>();
    /**
     * One flag per label, added as false as each chip is built. getSelectLabels reads these flags,
     * not the views.
     */
    private List<Boolean> selectedStates = new ArrayList<>();

    public RelaeseGoodClassifySelectFlowlayout(Context context) {
        super(context, null);
    }

    public RelaeseGoodClassifySelectFlowlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelaeseGoodClassifySelectFlowlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empties labels, flags and count together so they stay aligned, and removes the chips only
     * when some exist.
     */
    public void clearItems() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1810, new Class[0], Void.TYPE).isSupported) {
            this.labels.clear();
            this.selectedStates.clear();
            this.selectedCount = 0;
            if (getChildCount() > 0) {
                removeAllViews();
            }
        }
    }

    /**
     * Replaces the whole chip set, and classifyIdList holds label ids to show as already chosen.
     * The preselection loop runs only after every chip and flag exists, because setItemSelected
     * indexes both. Example: labels with ids 5, 7 and 9 and classifyIdList [7] leave chip 1 marked
     * and selectedCount at 1.
     */
    public void setLabels(List<ClassifyHeadSelectView.ClassifyItemLabel> labels, List<Integer> classifyIdList) {
        if (!PatchProxy.proxy(new Object[]{labels, classifyIdList}, this, changeQuickRedirect, false, 1811, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            clearItems();
            this.labels.addAll(labels);
            this.selectedStates.clear();
            for (int i = 0; i < this.labels.size(); i++) {
                addLabelView(i);
                this.selectedStates.add(false);
            }
            for (int i = 0; i < classifyIdList.size(); i++) {
                int classifyId = classifyIdList.get(i).intValue();
                for (int j = 0; j < this.labels.size(); j++) {
                    if (this.labels.get(j).getLabelId() == classifyId) {
                        setItemSelected(j, true);
                    }
                }
            }
        }
    }

    /**
     * Updates the flag, the count and the chip's look for one index, and expects the chip at that
     * index to exist. Each call moves selectedCount by exactly one in the given direction without
     * looking at the previous state.
     */
    private void setItemSelected(int index, boolean selected) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index), new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1813, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.selectedStates.set(index, selected);
            TextView itemView = (TextView) getChildAt(index);
            if (selected) {
                this.selectedCount++;
                itemView.setSelected(true);
                itemView.setTextColor(Color.parseColor("#EA3131"));
                return;
            }
            this.selectedCount--;
            itemView.setSelected(false);
            itemView.setTextColor(Color.parseColor("#1E1E1E"));
        }
    }

    /**
     * Builds one chip for labels[position] and appends it, so chips must be added in label order
     * for child index to match label index. The label object is also stored as the view's tag.
     */
    private void addLabelView(final int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1814, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            ClassifyHeadSelectView.ClassifyItemLabel itemLabel = this.labels.get(position);
            // Width follows the text while height stays at 28dp. The 10dp left margin spaces the
            // chips apart.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils2.dp2px(getContext(), 28.0f));
            params.setMargins(ScreenUtils2.dp2px(10.0f), 0, 0, 0);
            TextView labelTv = new TextView(getContext());
            labelTv.setPadding(ScreenUtils2.dp2px(12.0f), ScreenUtils2.dp2px(4.0f), ScreenUtils2.dp2px(12.0f), ScreenUtils2.dp2px(4.0f));
            labelTv.setTextColor(Color.parseColor("#ff1e1e1e"));
            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            labelTv.setText(itemLabel.getLabelName());
            labelTv.setTag(itemLabel);
            labelTv.setGravity(Gravity.CENTER_VERTICAL);
            labelTv.setSingleLine();
            labelTv.setSelected(false);
            labelTv.setBackgroundResource(R.drawable.bg_classify_item_tv);
            labelTv.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // position was captured when the chip was built. It still names this chip
                    // because setLabels always rebuilds all chips together.
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1820, new Class[]{View.class}, Void.TYPE).isSupported) {
                        RelaeseGoodClassifySelectFlowlayout.this.toggleItem(position);
                    }
                }
            });
            addView(labelTv, params);
        }
    }

    /**
     * Reads the chip's own selected state to decide the direction. Unmarking is always allowed,
     * while marking is allowed only while fewer than two are chosen; otherwise a toast is shown
     * and nothing changes. Example: with chips 0 and 2 marked, tapping 4 shows the toast, but
     * tapping 2 first drops the count to 1 and then 4 can be marked.
     */
    private void toggleItem(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1815, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            TextView itemView = (TextView) getChildAt(position);
            if (itemView.isSelected()) {
                setItemSelected(position, false);
            } else if (this.selectedCount < 2) {
                setItemSelected(position, true);
            } else {
                ToastUtils.show("类型最多同时选择2个");
            }
        }
    }

    /**
     * Returns a new list of the chosen labels in display order, not tap order. The list is empty
     * when none are marked.
     */
    public List<ClassifyHeadSelectView.ClassifyItemLabel> getSelectLabels() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1816, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<ClassifyHeadSelectView.ClassifyItemLabel> selectedItem = new ArrayList<>();
        for (int i = 0; i < this.selectedStates.size(); i++) {
            if (this.selectedStates.get(i).booleanValue()) {
                selectedItem.add(this.labels.get(i));
            }
        }
        return selectedItem;
    }

    public int getTotalLabelCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1817, new Class[0], Integer.TYPE);
        // Counts every label, chosen or not. The null branch yields 0, though the field starts as
        // an empty list.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.labels == null ? 0 : this.labels.size();
    }

    @Override
    public void addView(View child) {
        // Routes the one-argument add through PatchProxy before handing off to FlowLayout.
        if (!PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 1818, new Class[]{View.class}, Void.TYPE).isSupported) {
            super.addView(child);
        }
    }

    @Override
    public void removeAllViews() {
        // Also reached from clearItems whenever chips exist.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1819, new Class[0], Void.TYPE).isSupported) {
            super.removeAllViews();
        }
    }
}
