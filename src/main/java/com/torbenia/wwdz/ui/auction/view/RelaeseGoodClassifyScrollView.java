/*
 * Builds a vertical, scrollable list of goods categories as rows in one LinearLayout, with single
 * selection reported to a listener. There are two row styles. List rows are inflated and have a
 * red arrow. Flat rows are plain TextViews, used once a parent category has been passed in; null
 * entries get no flat row. Flat rows for entries that need grey display carry a bracketed,
 * underlined hint, and tapping them routes to the entry's whiteDesc instead of selecting it.
 * setClassifyData rebuilds every row; a tap or setSelectPosition recolours the rows, and
 * setSelectPosition also scrolls the chosen row into place.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;

import java.util.ArrayList;
import java.util.List;

public class RelaeseGoodClassifyScrollView extends ScrollView {
    public static ChangeQuickRedirect a;
    private boolean isSelectable = false;
    /**
     * The first setClassifyData with a non-null parent switches this on; no code here switches it
     * back off, so later setData calls also build flat rows.
     */
    private boolean isFlatList = false;
    private Context context;
    private LinearLayout itemContainer;
    private List<GoodsClassifyModel.ChildrenBean> classifyList;
    private OnItemSelectedListener listener;
    /**
     * Holds an index into classifyList, not a child index of itemContainer.
     */
    private int selectedPosition;
    private GoodsClassifyModel.ChildrenBean parentClassify;

    public OnItemSelectedListener getListener() {
        return this.listener;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public RelaeseGoodClassifyScrollView(Context context) {
        super(context);
        initView(context);
    }

    public RelaeseGoodClassifyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setClassifyData(List<GoodsClassifyModel.ChildrenBean> datas, GoodsClassifyModel.ChildrenBean classify) {
        if (PatchProxy.proxy(new Object[]{datas, classify}, this, a, false, 1793, new Class[]{List.class, GoodsClassifyModel.ChildrenBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.parentClassify = classify;
        if (this.parentClassify != null) {
            this.isFlatList = true;
        }
        // The same list object is reused. Clearing it and removing all child views means a rebuild
        // replaces the old rows instead of adding to them; datas must not be null, because addAll
        // would throw.
        List<GoodsClassifyModel.ChildrenBean> list = this.classifyList;
        if (list == null) {
            this.classifyList = new ArrayList();
        } else {
            list.clear();
        }
        this.itemContainer.removeAllViews();
        this.classifyList.addAll(datas);
        addItemViews();
    }

    public void setData(List<GoodsClassifyModel.ChildrenBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, a, false, 1794, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing no parent keeps list mode, unless flat mode was already switched on earlier.
        setClassifyData(datas, null);
    }

    public void setSelectPosition(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, a, false, 1795, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Colours change at once, but the scroll is posted so it runs after layout, when getTop of
        // the child is valid; right after a rebuild, every child still reports a top of 0.
        updateSelection(index);
        post(new Runnable() {
            public static ChangeQuickRedirect a;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, a, false, 1806, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RelaeseGoodClassifyScrollView.this.scrollToSelected();
            }
        });
    }

    private void scrollToSelected() {
        // A selection at or past the number of rows does not scroll.
        if (PatchProxy.proxy(new Object[0], this, a, false, 1796, new Class[0], Void.TYPE).isSupported || this.selectedPosition >= this.itemContainer.getChildCount()) {
            return;
        }
        // Scrolls so that the top edge of the selected row sits at the top of the viewport.
        scrollTo(0, this.itemContainer.getChildAt(this.selectedPosition).getTop());
    }

    private void addItemViews() {
        if (PatchProxy.proxy(new Object[0], this, a, false, 1797, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < this.classifyList.size(); i++) {
            // Null entries in flat mode produce no view, so the number of children can be smaller
            // than the list size.
            if (createItemView(i) != null) {
                this.itemContainer.addView(createItemView(i));
            }
        }
    }

    private void onItemClick(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, a, false, 1798, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        updateSelection(position);
        if (this.listener != null) {
            // The listener receives the list position and the entry at that position.
            this.listener.onItemSelected(position, this.classifyList.get(position));
        }
    }

    private void updateSelection(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, a, false, 1799, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPosition = position;
        // listIndex maps each child back to its list entry by skipping null entries in flat mode.
        // For example, with [A, null, B], child 0 maps to 0 and child 1 maps to 2, so selecting
        // position 2 highlights the second row.
        int listIndex = -1;
        for (int i = 0; i < this.itemContainer.getChildCount(); i++) {
            View itemView = this.itemContainer.getChildAt(i);
            listIndex++;
            while (this.isFlatList && this.classifyList != null && listIndex < this.classifyList.size() && this.classifyList.get(listIndex) == null) {
                listIndex++;
            }
            if (itemView == null) {
                return;
            }
            TextView tvItem = null;
            ImageView ivRedArrow = null;
            // A list row finds its text and arrow inside the inflated layout; a flat row is the
            // TextView itself and has no arrow.
            if (!this.isFlatList) {
                tvItem = (TextView) itemView.findViewById(R.id.tv_view_scroller_item);
                ivRedArrow = (ImageView) itemView.findViewById(R.id.iv_red_arrow);
            } else {
                tvItem = (TextView) itemView;
            }
            // The selected row turns red and shows its arrow; every other row turns dark and hides
            // its arrow.
            if (position == listIndex) {
                tvItem.setTextColor(Color.parseColor("#EA3131"));
                if (ivRedArrow != null) {
                    ivRedArrow.setVisibility(VISIBLE);
                }
            } else {
                tvItem.setTextColor(Color.parseColor("#1E1E1E"));
                if (this.classifyList != null && this.classifyList.get(listIndex) != null && this.classifyList.get(listIndex).needShowGrey()) {
                    tvItem.setTextColor(Color.parseColor("#9B9B9B"));
                }
                if (ivRedArrow != null) {
                    ivRedArrow.setVisibility(GONE);
                }
            }
            // This runs after the selected colour is set, so an entry that needs grey stays grey
            // even when selected.
            if (this.classifyList != null && this.classifyList.get(listIndex) != null && this.classifyList.get(listIndex).needShowGrey()) {
                tvItem.setTextColor(Color.parseColor("#9B9B9B"));
            }
        }
    }

    private boolean isRecentUsedChild(GoodsClassifyModel.ChildrenBean classify) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{classify}, this, a, false, 1800, new Class[]{GoodsClassifyModel.ChildrenBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns true only when the parent's name is exactly "最近使用" and both names are non-empty.
        if (this.parentClassify == null || TextUtils.isEmpty(this.parentClassify.getName()) || classify == null || TextUtils.isEmpty(classify.getName()) || !this.parentClassify.getName().equals("最近使用")) {
            return false;
        }
        return true;
    }

    private View createListItem(final int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, a, false, 1801, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        final GoodsClassifyModel.ChildrenBean childrenBean = this.classifyList.get(position);
        // Passing this as the parent gives the row its layout params, and attachToRoot false lets
        // addItemViews add the row to itemContainer instead.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_classify_scroll_item, this, false);
        TextView tvItem = (TextView) itemView.findViewById(R.id.tv_view_scroller_item);
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect a;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, a, false, 1807, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                RelaeseGoodClassifyScrollView.this.onItemClick(position);
            }
        });
        tvItem.setText(childrenBean.getName());
        return itemView;
    }

    private View createFlatItem(final int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, a, false, 1802, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        final GoodsClassifyModel.ChildrenBean item = this.classifyList.get(position);
        // A null entry produces no row, which is why updateSelection has to skip nulls.
        if (item == null) {
            return null;
        }
        TextView itemView = new TextView(this.context);
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        itemView.setSingleLine(true);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        SpannableString spannableString = new SpannableString("");
        // Inside the recent-use parent, the row shows the entry's own parent name first; for
        // example, parent "Y" and entry "X" give "Y-X".
        String itemName = isRecentUsedChild(item) ? item.getParent().getName() + "-" + item.getName() : item.getName();
        // Entries that need grey get the bracketed hint, and a tap on them never selects the row
        // or calls the listener.
        if (item.needShowGrey()) {
            itemName = itemName + "(查看入驻要求)";
            itemView.setTextColor(Color.parseColor("#9B9B9B"));
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect a;

                @Override
                public void onClick(View v) {
                    // An empty whiteDesc makes the tap do nothing.
                    if (PatchProxy.proxy(new Object[]{v}, this, a, false, 1808, new Class[]{View.class}, Void.TYPE).isSupported || TextUtils.isEmpty(item.getWhiteDesc())) {
                        return;
                    }
                    BusinessRouter.routeTo(RelaeseGoodClassifyScrollView.this.getContext(), item.getWhiteDesc());
                }
            });
        } else {
            itemView.setTextColor(Color.parseColor("#1E1E1E"));
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect a;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, a, false, 1809, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    RelaeseGoodClassifyScrollView.this.onItemClick(position);
                }
            });
        }
        if (itemName.contains("查看入驻")) {
            // Underline the hint inside the trailing brackets
            spannableString = new SpannableString(itemName);
            // The start is the length minus the 8-character bracketed suffix plus one, and the end
            // is the length minus one, so the underline covers only the six characters between the
            // brackets.
            spannableString.setSpan(new UnderlineSpan(), (itemName.length() - "(查看入住需求)".length()) + 1, itemName.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            itemView.setText(spannableString);
        } else {
            itemView.setText(itemName);
        }
        itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        itemView.setTag(item);
        int padDp = ScreenUtils2.dp2px(12.0f);
        // Padding is 31dp on the left, 12dp on the top and right, and 10dp at the bottom,
        // converted to pixels.
        itemView.setPadding(ScreenUtils2.dp2px(31.0f), padDp, padDp, ScreenUtils2.dp2px(10.0f));
        return itemView;
    }

    private View createItemView(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, a, false, 1803, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The row style is chosen from isFlatList each time a row is created.
        if (this.isFlatList) {
            return createFlatItem(position);
        }
        return createListItem(position);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, a, false, 1804, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // All rows go into this one vertical container, because a ScrollView holds only one direct
        // child.
        this.itemContainer = new LinearLayout(context);
        this.itemContainer.setOrientation(LinearLayout.VERTICAL);
        addView(this.itemContainer);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int i, GoodsClassifyModel.ChildrenBean childrenBean);
    }
}
