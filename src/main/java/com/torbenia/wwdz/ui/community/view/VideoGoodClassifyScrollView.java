/*
 * Shows a vertical, scrollable list with one row for each non-null ChildrenBean entry, all held in
 * a single vertical LinearLayout built by the constructors. setItems, or setData, which passes no
 * selection, replaces the entries and rebuilds the rows. A non-null selection switches the view to
 * plain text rows, and no later call switches it back. A tap or setSelectPosition turns the entry
 * index into a row index and recolors the rows so only that one is highlighted. A tap also passes
 * the entry to the listener, while setSelectPosition posts a scroll that brings the row to the
 * top.
 */
package com.torbenia.wwdz.ui.community.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;

import java.util.ArrayList;
import java.util.List;

public class VideoGoodClassifyScrollView extends ScrollView {
    /**
     * Robust patch hook that every method checks first: when PatchProxy reports the call as
     * supported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private List<GoodsClassifyModel.ChildrenBean> children;
    private GoodsClassifyModel.ChildrenBean selectedChild;
    /**
     * Row index, not entry index, of the highlighted row; scrollToSelected reads it to find the
     * row to scroll to.
     */
    private int selectedPosition;
    private boolean enabled = false;
    // Once a parent selection is given, rows are plain text views instead of the inflated item layout.
    private boolean flatMode = false;
    /**
     * The ScrollView's only direct child; all rows are added here, so row indexes are child
     * indexes of this layout.
     */
    private LinearLayout container;
    private OnItemSelectedListener listener;

    public VideoGoodClassifyScrollView( Context context) {
        super(context);
        initContainer(context);
    }

    public VideoGoodClassifyScrollView( Context context,
                                        AttributeSet attrs) {
        super(context, attrs);
        initContainer(context);
    }

    public OnItemSelectedListener getListener() {
        return this.listener;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<GoodsClassifyModel.ChildrenBean> items,
                         GoodsClassifyModel.ChildrenBean selectedChild) {
        if (PatchProxy.proxy(new Object[]{items, selectedChild}, this, patchRedirect, false, 3435, new Class[]{List.class, GoodsClassifyModel.ChildrenBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept for isRecentSelection, which decides how flat-mode rows are labelled.
        this.selectedChild = selectedChild;
        if (selectedChild != null) {
            this.flatMode = true;
        }
        // The list is reused, and both the entries and the row views are cleared first, so each
        // call replaces the contents rather than appending to them.
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.clear();
        this.container.removeAllViews();
        this.children.addAll(items);
        addItemViews();
    }

    public void setData(List<GoodsClassifyModel.ChildrenBean> childrenBeanList) {
        if (PatchProxy.proxy(new Object[]{childrenBeanList}, this, patchRedirect, false, 3436, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing null leaves flatMode unchanged, so this list keeps whichever row style it
        // already had.
        setItems(childrenBeanList, null);
    }

    public void setSelectPosition(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 3437, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position counts entries; for entries [A, null, B], position 2 maps to row 1.
        highlightItem(toRowIndex(position));
        // The scroll is posted so that rows just added by setItems can be laid out first; before
        // layout a row's top is still 0.
        post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3448, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                VideoGoodClassifyScrollView.this.scrollToSelected();
            }
        });
    }

    private void scrollToSelected() {
        // A row index past the last row, for example row 0 of an empty list, leaves the scroll
        // where it is.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3438, new Class[0], Void.TYPE).isSupported || this.selectedPosition >= this.container.getChildCount()) {
            return;
        }
        scrollTo(0, this.container.getChildAt(this.selectedPosition).getTop());
    }

    private void addItemViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // createItemView returns null only for a null entry in flat mode, and such entries get no
        // row, which is why toRowIndex exists.
        for (int i = 0; i < this.children.size(); i++) {
            if (createItemView(i) != null) {
                this.container.addView(createItemView(i));
            }
        }
    }

    /**
     * position indexes children, and the listener receives that same entry. The highlight uses
     * the entry's row, since null entries get no row.
     */
    private void onItemClick(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 3440, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        highlightItem(toRowIndex(position));
        OnItemSelectedListener onItemSelectedListener = this.listener;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position, this.children.get(position));
        }
    }

    /**
     * Counts the non-null entries before position; for entries [A, null, B, C] and position 3, A
     * and B are counted, so the result is 2.
     */
    private int toRowIndex(int position) {
        int row = 0;
        for (int i = 0; i < position; i++) {
            if (this.children.get(i) != null) {
                row++;
            }
        }
        return row;
    }

    /**
     * position is a row index. A value that matches no row leaves every row in the default color,
     * with its arrow hidden.
     */
    private void highlightItem(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 3441, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPosition = position;
        for (int i = 0; i < this.container.getChildCount(); i++) {
            TextView textView = null;
            View childAt = this.container.getChildAt(i);
            // A missing child ends the whole pass; rows after it are not recolored.
            if (childAt == null) {
                return;
            }
            ImageView imageView = null;
            // Item-layout rows hold a text view and an arrow found by id, while a flat row is
            // itself the TextView and has no arrow.
            if (!this.flatMode) {
                textView = (TextView) childAt.findViewById(R.id.tv_view_scroller_item);
                imageView = (ImageView) childAt.findViewById(R.id.iv_red_arrow);
            } else {
                textView = (TextView) childAt;
            }
            // The matching row gets the highlight color and a visible arrow; every other row gets
            // the default color, and GONE removes its arrow's space.
            if (position == i) {
                textView.setTextColor(Color.parseColor("#EA3131"));
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else {
                textView.setTextColor(Color.parseColor("#1E1E1E"));
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * True only when the selection and this entry both have non-empty names and the selection's
     * name equals the name createRecentCategory gives the recently-used group; beyond that, the
     * entry itself is not compared.
     */
    private boolean isRecentSelection(GoodsClassifyModel.ChildrenBean childrenBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{childrenBean}, this, patchRedirect, false, 3442, new Class[]{GoodsClassifyModel.ChildrenBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        GoodsClassifyModel.ChildrenBean childrenBean2 = this.selectedChild;
        if (childrenBean2 == null || TextUtils.isEmpty(childrenBean2.getName())) {
            return false;
        }
        if (childrenBean == null || TextUtils.isEmpty(childrenBean.getName())) {
            return false;
        }
        if (this.selectedChild.getName().equals("最近使用")) {
            return true;
        }
        return false;
    }

    private View createScrollItemView(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 3443, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        GoodsClassifyModel.ChildrenBean childrenBean = this.children.get(position);
        // Inflated with this as the parent for layout params but not attached; addItemViews adds
        // the view to container.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_classify_scroll_item, this, false);
        TextView textView = inflate.findViewById(R.id.tv_view_scroller_item);
        inflate.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 3449, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                VideoGoodClassifyScrollView.this.onItemClick(position);
            }
        });
        textView.setText(childrenBean.getName());
        return inflate;
    }

    /**
     * A null entry gives null, so it gets no row; the click handler reports the entry index, not
     * the row index.
     */
    private View createSecondLevelView(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 3444, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        GoodsClassifyModel.ChildrenBean childrenBean = this.children.get(position);
        if (childrenBean == null) {
            return null;
        }
        TextView textView = new TextView(this.context);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        String str = "";
        SpannableString spannableString = new SpannableString(str);
        Log.e("RelaeseGoodClassifyScro", "createSecondView: " + JSON.toJSONString(childrenBean));
        // Inside the recently-used group a row reads "parent name-child name", so picks that came
        // from different groups can be told apart.
        if (isRecentSelection(childrenBean)) {
            str = childrenBean.getParent().getName() + "-" + childrenBean.getName();
        } else {
            str = childrenBean.getName();
        }
        textView.setText(str);
        // Rows start in the default color; highlightItem recolors them later.
        textView.setTextColor(Color.parseColor("#1E1E1E"));
        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 3450, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                VideoGoodClassifyScrollView.this.onItemClick(position);
            }
        });
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setTag(childrenBean);
        int dp2px = ScreenUtils2.dp2px(12.0f);
        // Padding is 31dp on the left, 12dp on the top and right, and 10dp at the bottom, each
        // turned into pixels by dp2px.
        textView.setPadding(ScreenUtils2.dp2px(31.0f), dp2px, dp2px, ScreenUtils2.dp2px(10.0f));
        return textView;
    }

    private View createItemView(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 3445, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (this.flatMode) {
            return createSecondLevelView(position);
        }
        return createScrollItemView(position);
    }

    /**
     * Both constructors call this, so container exists before any setItems call; the stored
     * context is what createSecondLevelView uses for new TextViews.
     */
    private void initContainer(Context context2) {
        if (PatchProxy.proxy(new Object[]{context2}, this, patchRedirect, false, 3446, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context2;
        LinearLayout linearLayout = new LinearLayout(context2);
        this.container = linearLayout;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(this.container);
    }

    /**
     * Receives the entry index into the list given to setItems, together with that entry.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int i, GoodsClassifyModel.ChildrenBean childrenBean);
    }
}
