/*
 * Shows up to six text labels in a FlowLayout and lets the user select up to six of them by
 * tapping. The labels list, the selectedStates list and the child views share one index. That
 * holds because setLabels first clears all three and then adds them in order, and toggleLabel and
 * setLabelSelected rely on it through getChildAt. selectedCount tracks the number of true entries
 * and is checked before each selection. The listener is told after every tap, whether or not the
 * selection changed.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluteLabelFlowLayout extends FlowLayout {

    private final List<String> labels = new ArrayList<>();
    // 记录标签选中状态
    private final List<Boolean> selectedStates = new ArrayList<>();
    private int selectedCount = 0;

    private OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public EvaluteLabelFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluteLabelFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 添加标签
    private void addLabel(int index) {
        String label = labels.get(index);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                CommonUtil.dipToPxSafe(getContext(), 28f));
        if (index % 2 == 0) {
            layoutParams.setMargins(0, 0, CommonUtil.dp2px(13f), 0);
        }
        layoutParams.height = CommonUtil.dp2px(31f);
        layoutParams.width = CommonUtil.dp2px(131f);
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.parseColor("#B4B4B4"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(label);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setSelected(false);
        textView.setBackgroundResource(R.drawable.shape_colloidology_rectangle_default);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLabel(index);
            }
        });
        addView(textView, layoutParams);
    }

    // 切换标签
    private void toggleLabel(int index) {
        TextView textView = (TextView) getChildAt(index);
        if (textView != null) {
            if (textView.isSelected()) {
                setLabelSelected(index, false);
            } else {
                if (selectedCount < 6) {
                    setLabelSelected(index, true);
                } else {
                    ToastUtil.showToastMessage("类型最多同时选择6个");
                }
            }
        }

        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    // 选中标签
    private void setLabelSelected(int index, boolean selected) {
        selectedStates.set(index, selected);
        TextView textView = (TextView) getChildAt(index);
        if (selected) {
            selectedCount++;
            textView.setSelected(true);
            textView.setTextColor(Color.parseColor("#EA3131"));
        } else {
            selectedCount--;
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#B4B4B4"));
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
    }

    // 清空部件
    public void clearLabels() {
        labels.clear();
        selectedStates.clear();
        selectedCount = 0;
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    // 设置标签
    public void setLabels(List<String> newLabels) {
        clearLabels();
        if (newLabels.size() <= 6) {
            labels.addAll(newLabels);
        } else {
            for (int i = 0; i < newLabels.size(); i++) {
                if (i < 6) {
                    labels.add(newLabels.get(i));
                }
            }
        }
        selectedStates.clear();
        for (int i = 0; i < labels.size(); i++) {
            addLabel(i);
            selectedStates.add(false);
        }
        toggleLabel(0);
    }

    public OnSelectionChangedListener getListener() {
        return listener;
    }

    // 获取选中的标签
    public List<String> getSelectLabels() {
        List<String> selLabels = new ArrayList<>();
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                selLabels.add(labels.get(i));
            }
        }
        return selLabels;
    }

    // 标签总数
    public int getTotalLabelCount() {
        if (labels == null) {
            return 0;
        }
        return labels.size();
    }
}
