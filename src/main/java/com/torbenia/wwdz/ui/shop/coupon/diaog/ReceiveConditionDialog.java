/*
 * Shows a bottom dialog with one or two single-choice lists of CouponValueModel. show stores the
 * lists and selected indices, clears selectedMap and calls updateVisibility. That shows one or
 * both lists, and setupList fills each adapter and seeds selectedMap with its current choice. Item
 * taps update the index and the map entry. Confirm turns the map into a labelled text and a value
 * text for the listener. dismiss clears the listener, so a reused dialog needs it set again.
 */
package com.torbenia.wwdz.ui.shop.coupon.diaog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.shop.coupon.adapter.ReceiveConditionAdapter;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponValueModel;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 领取条件选择弹框dialog
 */
public class ReceiveConditionDialog extends Dialog {
    /**
     * Set to null by dismiss.
     */
    private ConditionSelectListener listener;
    private TextView firstTitleView, secondTitleView;
    private RecyclerView firstRecyclerView, secondRecyclerView;
    private String firstTitle, secondTitle;
    private ReceiveConditionAdapter firstAdapter, secondAdapter;
    /**
     * Scratch lists rebuilt on each confirm: firstItems holds "title:name" lines and secondItems
     * holds the values.
     */
    private final List<String> firstItems = new ArrayList<>();
    private final List<String> secondItems = new ArrayList<>();
    private List<CouponValueModel> firstValues = null;
    private List<CouponValueModel> secondValues = null;
    /**
     * Keys are the list type, Integer 1 or 2, and values are the selected CouponValueModel, so it
     * holds at most two entries; HashMap iteration order is unspecified.
     */
    private final Map<Object, Object> selectedMap = new HashMap<>();
    /**
     * Indices into firstValues and secondValues; both default to 0 and are replaced by each show
     * call.
     */
    private int firstSelected = 0;
    private int secondSelected = 0;


    public ReceiveConditionDialog(@NonNull Context context) {
        //底部弹框样式
        super(context, R.style.bottomTipDialog);
        // Views are found here, so the title setters work right after construction.
        initWindow();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before initViews calls findViewById.
        setContentView(2131493453);

        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Confirm reports the selection but does not close the dialog; the listener decides
        // whether to dismiss.
        confirmSelection();
    }

    /**
     * Confirm selection.
     */
    private void confirmSelection() {
        // selectedMap is final and never null, so this check always passes.
        if (null != selectedMap) {
            // 每次确认重新拼接，避免重复累加
            firstItems.clear();
            secondItems.clear();
            for (Object key : selectedMap.keySet()) {
                CouponValueModel valModel = (CouponValueModel) selectedMap.get(key);
                String name = null;
                // Key 1 takes secondTitle, which setSecondTitle shows above list 1, so each prefix
                // matches the heading the user sees.
                if ((Integer) key == 1) {
                    name = secondTitle + ":";
                } else {
                    name = firstTitle + ":";
                }
                // E.g. a list-1 choice named "VIP" with value "3" under title "Level" adds
                // "Level:VIP" here and "3" to secondItems.
                firstItems.add(name + valModel.getName());
                //可以逗号分割
                secondItems.add(valModel.getValue());
                LogConfig.logInfo("当前选中----key= " + key + " and value= " + selectedMap.get(key));
            }

            String firstItem = TextFormatUtils.joinListWithNewline(firstItems, "\n", false);
            String seconItem = TextFormatUtils.joinListWithNewline(secondItems, ",", false);

            // The indices passed are the last tapped or seeded ones, even for a list that was
            // hidden.
            if (listener != null) {
                listener.onConditionSelected(firstItem, seconItem, firstSelected, secondSelected);
            }
        }
    }


    private void initViews() {
        TextView tvCancel = findViewById(2131302358);
        TextView tvConfirm = findViewById(2131302359);
        firstTitleView = findViewById(2131302357);
        firstRecyclerView = findViewById(2131300309);
        secondTitleView = findViewById(2131302360);
        secondRecyclerView = findViewById(2131300310);

        // Each list gets its own adapter, so taps in one do not change the other's selection.
        firstRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        firstAdapter = new ReceiveConditionAdapter(getContext());
        firstRecyclerView.setAdapter(firstAdapter);

        secondRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        secondAdapter = new ReceiveConditionAdapter(getContext());
        secondRecyclerView.setAdapter(secondAdapter);

        tvCancel.setOnClickListener(v -> onCancelClick(v));
        tvConfirm.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * 设置单个列表
     *
     * @param type      类型
     * @param adapter
     * @param values
     */
    private void setupList(int type, ReceiveConditionAdapter adapter, List<CouponValueModel> values) {
        // A null or empty list leaves its adapter unchanged and adds no map entry, so confirm
        // omits it.
        if (values != null && values.size() > 0) {
            if (adapter != null) {
                // Type 1 uses firstSelected, type 2 secondSelected; the index must be below
                // values.size() or values.get throws.
                int chooseIndex = type == 1 ? firstSelected : secondSelected;
                adapter.clear();
                adapter.addAll(values);
                //设置选中
                adapter.setSelectedIndex(chooseIndex);
                // The listener captures this list's type, adapter and values, so each list writes
                // only its own map entry.
                adapter.setOnItemClickListener(selectedIndex -> onItemSelected(type, adapter, values, selectedIndex));
                // Seeding the map means confirming without a tap still reports the initial choice.
                selectedMap.put(type, values.get(chooseIndex));
            }
        }
    }

    /**
     * 领取列表条件点击
     *
     * @param type
     * @param adapter
     * @param values Item 选中 回调
     */
    private void onItemSelected(int type, ReceiveConditionAdapter adapter, List values, int selectedIndex) {
        // Only type 1 updates firstSelected; every other type updates secondSelected.
        if (type == 1) {
            firstSelected = selectedIndex;
        } else {
            secondSelected = selectedIndex;
        }
        adapter.setSelectedIndex(selectedIndex);
        selectedMap.put(type, values.get(selectedIndex));
    }


    /**
     * Sets first title.
     *
     * @param firstTitle the first title
     */
    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
        // The text goes to secondTitleView above list 2, and confirm uses the same title as the
        // prefix for key 2.
        secondTitleView.setText(firstTitle);
    }

    /**
     * Sets second title.
     *
     * @param secondTitle the second title
     */
    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
        // The text goes to firstTitleView above list 1, matching the prefix confirm uses for key
        // 1.
        firstTitleView.setText(secondTitle);
    }

    /**
     * 设置数据并刷新显示
     * @param condition
     * @param firstSelected
     * @param secondSelected
     * @param firstValues
     * @param secondValues
     */
    public void show(String condition, int firstSelected, int secondSelected, List<CouponValueModel> firstValues, List<CouponValueModel> secondValues) {
        // Only loads data; Dialog.show() must still be called to display the window.
        this.firstSelected = firstSelected;
        this.secondSelected = secondSelected;
        this.firstValues = firstValues;
        this.secondValues = secondValues;
        //重置选中
        if (selectedMap != null) {
            // Clearing first drops any entry for a list that this condition hides.
            selectedMap.clear();
        }
        updateVisibility(condition);
    }

    /**
     * 更新显示可见性及数据
     */
    private void updateVisibility(String condition) {
        // Condition "1" or "4" shows only list 1, and "2" or "5" only list 2. Any other value
        // shows both, and a null condition throws here.
        if (condition.equals("1") || condition.equals("4")) {
            ViewUtils.setVisible(firstTitleView, true);
            ViewUtils.setVisible(firstRecyclerView, true);
            ViewUtils.setVisible(secondTitleView, false);
            ViewUtils.setVisible(secondRecyclerView, false);
            setupList(1, firstAdapter, firstValues);
        } else if (condition.equals("2") || condition.equals("5")) {
            ViewUtils.setVisible(firstTitleView, false);
            ViewUtils.setVisible(firstRecyclerView, false);
            ViewUtils.setVisible(secondTitleView, true);
            ViewUtils.setVisible(secondRecyclerView, true);
            setupList(2, secondAdapter, secondValues);
        } else {
            ViewUtils.setVisible(firstTitleView, true);
            ViewUtils.setVisible(firstRecyclerView, true);
            ViewUtils.setVisible(secondTitleView, true);
            ViewUtils.setVisible(secondRecyclerView, true);
            setupList(1, firstAdapter, firstValues);
            setupList(2, secondAdapter, secondValues);
        }
    }

    @Override
    public void dismiss() {
        // Clearing the listener after dismiss means no stale callback fires if the dialog is
        // reused without setting a new one.
        super.dismiss();
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setOnConditionSelectedListener(ConditionSelectListener listener) {
        this.listener = listener;
    }


    /**
     * The interface Condition select listener.
     */
    public interface ConditionSelectListener {
        /**
         * On condition selected.
         *
         * @param firstItemStr   the first item str
         * @param seconItemStr   the secon item str
         * @param firstSelected  the first selected
         * @param secondSelected the second selected
         */
        void onConditionSelected(String firstItemStr, String seconItemStr, int firstSelected, int secondSelected);
    }


}
