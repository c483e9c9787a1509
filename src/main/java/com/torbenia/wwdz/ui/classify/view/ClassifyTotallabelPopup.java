/*
 * A popup that lists sort labels as rows inside a LinearLayout given as the content view.
 * updateLabels clears that layout, rebuilds the label list for the given type, adds one row view
 * per label and highlights the row matching the selected label. Each row passes its tap through
 * its own listener to the popup's ItemSelectListener, which is read at tap time, so
 * setItemSelectListener may be called before or after the rows exist. Row i in the container must
 * stay aligned with label i, because highlighting finds rows by position.
 */
package com.torbenia.wwdz.ui.classify.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部top标签内容Popup
 */
public class ClassifyTotallabelPopup extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the contentView constructor sets this field and container. The attribute constructor
     * leaves both null, so updateLabels needs a popup built with the contentView form.
     */
    private Context context;
    /**
     * 外层需要自己定义的container（LinearLayout）
     */
    private LinearLayout container;
    /**
     * The labels currently shown, in the same order as the container's child rows.
     */
    private List<ClassifyHeadSelectView.ClassifyItemLabel> labels = new ArrayList<>();
    private ItemSelectListener listener;

    private int selectedIndex = -1;

    public ClassifyTotallabelPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * contentView 必须为 LinearLayout
     */
    public ClassifyTotallabelPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        context = contentView.getContext();
        container = (LinearLayout) contentView;
        // The width and height passed in are replaced by WRAP_CONTENT, so the popup takes the size
        // of its rows.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置透明背景
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        //设置点击弹框外可以取消弹框
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;

    }

    public void updateLabels(int type, ClassifyHeadSelectView.ClassifyItemLabel selectedLabel) { 
        if(PatchProxy.proxy(new Object[]{type,selectedLabel},this,changeQuickRedirect,false,2075,
                new Class[]{int.class,ClassifyHeadSelectView.ClassifyItemLabel.class},Void.TYPE).isSupported){return;}
        // Views are added to the container for the new list. The container is cleared first so
        // index matching holds.
        container.removeAllViews();
        labels = new ArrayList<>();
        // Type 0 yields three labels and type 1 four; any other type yields none and leaves the
        // popup empty.
        labels.addAll(getLabelsByType(type));
        addItemViews(labels);
        //默认选中标签的设置
        if (selectedLabel != null) {
            // A selected label with no match gives -1, and highlightIndex(-1) clears every row.
            // Without a selected label the new rows keep their default state.
            int index = indexOfLabel(selectedLabel);
            highlightIndex(index);
        }
    }

    /**
     * 根据类型获取对应的标签
     */
    public List<ClassifyHeadSelectView.ClassifyItemLabel> getLabelsByType(int type) { 
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type},this,changeQuickRedirect,false,2076,
                new Class[]{int.class},List.class);
        if(proxyResult.isSupported){return (List<ClassifyHeadSelectView.ClassifyItemLabel>) proxyResult.result;}
        // A new list is built on every call, so changes a caller makes to the result do not reach
        // the popup.
        List<ClassifyHeadSelectView.ClassifyItemLabel> totalLabels = new ArrayList<>();
        if (type == 0) {
            // These keys match the sort keys that ClassifyResultView uses for the same type: 4, 5
            // and 1 for type 0, and 4, 1, 2 and 3 for type 1.
            totalLabels.add(ClassifyHeadSelectView.ClassifyItemLabel.newInstance(4, "综合", true));
            totalLabels.add(ClassifyHeadSelectView.ClassifyItemLabel.newInstance(5, "即将截拍", true));
            totalLabels.add(ClassifyHeadSelectView.ClassifyItemLabel.newInstance(1, "最新上拍", true));
        }
        else if (type == 1) {
            totalLabels.add(ClassifyHeadSelectView.ClassifyItemLabel.newInstance(4, "综合", true));
            totalLabels.add(ClassifyHeadSelectView.ClassifyItemLabel.newInstance(1, "最新上架", true));
            totalLabels.add(ClassifyHeadSelectView.ClassifyItemLabel.newInstance(2, "价格最低", true));
            totalLabels.add(ClassifyHeadSelectView.ClassifyItemLabel.newInstance(3, "价格最高", true));
        }
        return totalLabels;
    }

    /**
     * 获取label在当前弹框上的标签的索引
     *
     * @param selectedLabel 已选中的标签
     */
    private int indexOfLabel(ClassifyHeadSelectView.ClassifyItemLabel selectedLabel) { 
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{selectedLabel},this,changeQuickRedirect,false,2077,
                new Class[]{ClassifyHeadSelectView.ClassifyItemLabel.class},int.class);
        if(proxyResult.isSupported){return (int) proxyResult.result;}
        int index = -1;
        // Returns the first position where compareLabelEqual holds, so when labels repeat the
        // earlier row wins. Example: under type 1, a label equal to the third entry gives 2.
        for (int i = 0; i < labels.size(); i++) {
            if (ClassifyHeadSelectView.ClassifyItemLabel.compareLabelEqual(selectedLabel, labels.get(i))) {
                return i;
            }
        }
        return index;
    }

    private void highlightIndex(int index) { 
        if(PatchProxy.proxy(new Object[]{index},this,changeQuickRedirect,false,2078,
                new Class[]{int.class},Void.TYPE).isSupported){return;}
        // The loop runs over labels but reads rows from the container at the same index. It relies
        // on addItemViews having added exactly one row per label, in order, and each cast expects
        // a ClassifyTotalLabelPopupItemView. Example: with index 1 and four rows, row 1 is
        // selected and rows 0, 2 and 3 are cleared.
        for (int i = 0; i < labels.size(); i++) {
            ClassifyTotalLabelPopupItemView childItem = (ClassifyTotalLabelPopupItemView) container.getChildAt(i);
            if (i == index) {
                childItem.setSelectStatus(true);
            } else {
                childItem.setSelectStatus(false);
            }
        }
    }

    /**
     * 向container中添加item对应的view
     */
    public void addItemViews(List<ClassifyHeadSelectView.ClassifyItemLabel> labels) { 
        if(PatchProxy.proxy(new Object[]{labels},this,changeQuickRedirect,false,2079,
                new Class[]{List.class},Void.TYPE).isSupported){return;}
        for (int i = 0; i < labels.size(); i++) {
            ClassifyHeadSelectView.ClassifyItemLabel label = labels.get(i);
            // The row is attached to the container before setData runs, and each row gets its own
            // forwarding listener.
            ClassifyTotalLabelPopupItemView popupItemView = new ClassifyTotalLabelPopupItemView(context);
            container.addView(popupItemView);
            popupItemView.setData(label);
            popupItemView.setListener(new ItemSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemSelected(ClassifyHeadSelectView.ClassifyItemLabel label) {
                    if(PatchProxy.proxy(new Object[]{label},this,changeQuickRedirect,false,2080,
                            new Class[]{ClassifyHeadSelectView.ClassifyItemLabel.class},Void.TYPE).isSupported){return;}
                    // The popup's listener is read when the row is tapped, not when the row is
                    // made, so a listener set later still receives taps.
                    if (listener != null) {
                        listener.onItemSelected(label);
                    }
                }
            });
            // Only the last row hides its divider; with four labels, row 3 has none.
            if (i == labels.size() - 1) {
                popupItemView.setDivider(false);
            }
        }
    }

    /**
     * A single row: a name text and a divider, inflated from the item layout into this
     * LinearLayout.
     */
    public static class ClassifyTotalLabelPopupItemView extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView nameView;
        private TextView dividerView;
        public ItemSelectListener getListener() {
        return listener;
    }

        public void setListener(ItemSelectListener listener) {
        this.listener = listener;

    }

        /**
         * The row's own listener; until it is set, taps on the row do nothing.
         */
        private ItemSelectListener listener;

        public ClassifyTotalLabelPopupItemView(Context context) {
            this(context, null);
        }

        public ClassifyTotalLabelPopupItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView();
        }

        public void initView() { 
            if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,2081,
                    new Class[]{},Void.TYPE).isSupported){return;}
            // With attachToRoot true the layout's children are inflated into this view, so the
            // returned root is this row itself.
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_classify_popup_item, this, true);
            nameView = rootView.findViewById(R.id.tv_label_name);
            dividerView = rootView.findViewById(R.id.tv_label_divider);
        }

        public void setData(ClassifyHeadSelectView.ClassifyItemLabel label) { 
            if(PatchProxy.proxy(new Object[]{label},this,changeQuickRedirect,false,2082,
                    new Class[]{ClassifyHeadSelectView.ClassifyItemLabel.class},Void.TYPE).isSupported){return;}
            nameView.setText(label.getLabelName());
            // The click listener captures this label, and a later setData call replaces it with
            // one that captures the new label.
            setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,2085,
                            new Class[]{View.class},Void.TYPE).isSupported){return;}
                    if(listener != null) {
                        listener.onItemSelected(label);
                    }
                }
            });
        }

        public void setSelectStatus(boolean selected) { 
            if(PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,2083,
                    new Class[]{boolean.class},Void.TYPE).isSupported){return;}
            // Only the name text's selected state changes; the row itself is not selected.
            nameView.setSelected(selected);
        }

        public void setDivider(boolean enable) { 
            if(PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,2084,
                    new Class[]{boolean.class},Void.TYPE).isSupported){return;}
            // This method can only hide the divider; passing true leaves its visibility unchanged.
            if (!enable) {
                dividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 标签点击回调
     */
    public interface ItemSelectListener {
        void onItemSelected(ClassifyHeadSelectView.ClassifyItemLabel label);
    }
}
