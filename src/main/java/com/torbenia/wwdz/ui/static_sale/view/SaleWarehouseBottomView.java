/*
 * Drives a bottom action bar with a select-all checkbox, a delete control and a submit button. The
 * host registers a BottomActionListener and receives select-all, delete and submit actions through
 * it. setEditMode switches between the delete row (editing) and the submit button (browsing).
 * Delete and submit react to taps only while selected: setDeleteCount sets the delete state and
 * setSubmitSelected sets the submit state. The select-all listener is attached in setEditMode, not
 * at construction.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class SaleWarehouseBottomView extends LinearLayout {

    @BindView(2131296778)
    CheckBox cb_view_all_check;
    @BindView(2131299466)
    LinearLayout ll_view_delete;
    @BindView(2131302970)
    TextView tv_view_delete;
    @BindView(2131303618)
    TextView view_tv_submit_order;
    private boolean allChecked;
    /**
     * Every action is dropped while this is null.
     */
    private BottomActionListener bottomInterface;
    /**
     * Passed into the tracking data when submit is tapped.
     */
    private String agentTraceInfo;

    public SaleWarehouseBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SaleWarehouseBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only delete and submit get listeners here; the checkbox listener is attached later by
     * setEditMode.
     */
    private void initView() {
        inflate(getContext(), R.layout.sale_warehouse_bottom_view, this);
        ButterKnife.bind(this);
        tv_view_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state acts as the enabled flag: setDeleteCount selects delete only
                // for a nonzero count.
                if (bottomInterface != null && tv_view_delete.isSelected()) {
                    bottomInterface.deleteSelectItem();
                }
            }
        });
        view_tv_submit_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomInterface != null && view_tv_submit_order.isSelected()) {
                    // A tracking failure is ignored so it cannot stop checkAndJump from running.
                    try {
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setAgentTraceInfo_(agentTraceInfo);
                        trackViewData.setButtonName("立即下单");
                        trackViewData.setElement(TrackUtil.get().getElement(view_tv_submit_order));
                        TrackUtil.get().report().uploadElementClick(view_tv_submit_order, trackViewData);
                    } catch (Exception e) {
                    }
                    bottomInterface.checkAndJump();

                }
            }
        });
    }

    /**
     * The submit button ignores taps unless this has been called with true.
     */
    public void setSubmitSelected(boolean selected) {
        if (ViewUtils.isViewValid(view_tv_submit_order)) {
            view_tv_submit_order.setSelected(selected);
        }
    }

    /**
     * Returns the bar to its idle state: submit unselected, delete showing no count, checkbox
     * cleared.
     */
    public void reset() {
        setSubmitSelected(false);
        setDeleteCount(0);
        setChecked(false);
    }

    /**
     * Leaving or entering edit mode clears the submit selection and the checkbox, so a stale
     * selection does not carry over.
     */
    public void setEditMode(boolean isEdit) {
        view_tv_submit_order.setSelected(false);
        ViewUtils.setViewVisible(ll_view_delete, isEdit);
        ViewUtils.setViewVisible(view_tv_submit_order, !isEdit);
        cb_view_all_check.setChecked(false);
        // A new listener replaces any earlier one, so calling this repeatedly does not stack
        // callbacks.
        cb_view_all_check.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                allChecked = !allChecked;
                // CheckBox toggles itself before calling the click listener, so this reads the new
                // state, e.g. unchecked to checked reports true.
                boolean isAllChecked = cb_view_all_check.isChecked();
                if (bottomInterface != null) {
                    bottomInterface.selectAll(isAllChecked);
                }
            }
        });
    }

    public void setAgentTraceInfo(String agentTraceInfo) {
        this.agentTraceInfo = agentTraceInfo;
    }

    public void setBottomInterface(BottomActionListener bottomInterface) {
        this.bottomInterface = bottomInterface;
    }

    public void setChecked(boolean isCheck) {
        cb_view_all_check.setChecked(isCheck);
    }

    /**
     * 0 shows a plain "删除" and disables delete. Any other value, e.g. 3, shows "删除(3)" and enables
     * it, including negative values.
     */
    public void setDeleteCount(int count) {
        if (count == 0) {
            tv_view_delete.setText("删除");
            tv_view_delete.setSelected(false);
        } else {
            tv_view_delete.setText("删除(" + count + ")");
            tv_view_delete.setSelected(true);
        }
    }

    /**
     * The host implements this to receive the bar's actions.
     */
    public interface BottomActionListener {
        void selectAll(boolean isCheck);

        void deleteSelectItem();

        void checkAndJump();
    }
}
