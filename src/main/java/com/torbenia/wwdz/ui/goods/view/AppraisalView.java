/*
 * A checkout panel for an appraisal-and-warehouse service. setData fills it from an
 * AppraisalCheckModel: the switch state comes from switchType, the warehouse row from sendSelf,
 * and the explanation text comes from the model's default warehouse. Turning the checkbox off
 * opens a confirm dialog before the ServiceStateListener hears false. Picking a warehouse writes
 * the chosen id and name back into the same model object, so getAppraisalWarehouseId returns them
 * later.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mobile.auth.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.goods.dialog.SelectWarehouseDialog;
import com.torbenia.wwdz.ui.goods.model.AppraisalCheckModel;
import com.torbenia.wwdz.ui.shop.service.SourceWarehouseResponse;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * @Describe 鉴定入仓
 */
public class AppraisalView extends FrameLayout {
    private final Context context;
    private View appraisalLayout;
    private TextView tvAppraisalName, tvAppraisalFee;
    private CheckBox cbAppraisal;
    /**
     * Holds the model last given to setData, or null. Every dialog and getAppraisalWarehouseId
     * read from it.
     */
    private AppraisalCheckModel appraisalModel;
    private TextView tvAppointName, tvWarehouseExplain, tvWarehouse;
    private View sendSelfLayout;

    /**
     * Stays null until setOnServiceStateListener runs. Every notification checks for null, so
     * events fired before then are dropped.
     */
    private ServiceStateListener stateListener;

    public AppraisalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppraisalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    private void initView() {
        View view = View.inflate(context, 2131494213, this);

        appraisalLayout = view.findViewById(2131300204);

        tvAppraisalName = view.findViewById(2131302599);
        tvAppraisalFee = view.findViewById(2131301460);
        cbAppraisal = view.findViewById(R.id.checkbox);

        tvAppointName = view.findViewById(2131300724);
        tvWarehouseExplain = view.findViewById(2131300723);
        tvWarehouse = view.findViewById(2131296602);

        sendSelfLayout = view.findViewById(2131298835);
        // Sets a fixed colour tint on the warehouse button's background. It is applied once here,
        // and setData never changes it.
        tvWarehouse.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CF142B")));

        cbAppraisal.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
        tvAppraisalName.setOnClickListener(v -> onExplainClick(v));
    }

    /**
     * Turning the box off only asks for confirmation, and the listener hears false only after
     * "坚持关闭" is pressed. Turning it on notifies at once.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            // With no model there is no name or tip to show, so unchecking does nothing more: no
            // dialog appears and the listener is not told.
            if (appraisalModel != null) {
                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setTitle("确定关闭" + appraisalModel.getAppraisalName()+"?");
                commonDialog.setBodyText(appraisalModel == null ? "" : appraisalModel.getCloseAppraisalTips());
                commonDialog.setLeftButtonText("坚持关闭");
                commonDialog.setLeftClickListener(v -> onKeepCloseClick(v));
                commonDialog.setRightButtonText("取消");
                commonDialog.setRightClickListener(v -> onCancelCloseClick(v));
                commonDialog.showDialog(getContext());
            }
        } else {
            if (stateListener != null){
                stateListener.onStateChanged(true);
            }
        }
    }

    private void onExplainClick(View v) {
        // The explanation dialog opens only when a model exists and its explain text is non-empty,
        // so tapping the name otherwise does nothing.
        if (appraisalModel == null || TextUtils.isEmpty(appraisalModel.getAppraisalExplain())) return;

        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setTitle(appraisalModel.getAppraisalName() + "说明");
        commonDialog.setBodyText(appraisalModel.getAppraisalExplain());
        commonDialog.setRightButtonText("我知道了");
        commonDialog.showDialog(getContext());
    }

    private void onKeepCloseClick(View v) {
        if (stateListener != null){
            stateListener.onStateChanged(false);
        }
    }

    /**
     * Re-checking the box fires onSwitchChanged with true, so cancelling the close also tells the
     * listener the service is on.
     */
    private void onCancelCloseClick(View v) {
        cbAppraisal.setChecked(true);
    }


    /**
     * Mutates the caller's model in place, storing the id as text, for example id 12 becomes "12".
     * This is what getAppraisalWarehouseId later returns.
     */
    private void onWarehouseSelected(AppraisalCheckModel selfSendWarehouse, SourceWarehouseResponse.SubWarehouseListBean model) {
        selfSendWarehouse.setDefaultWarehouseId(String.valueOf(model.getId()));
        selfSendWarehouse.setDefaultWarehouseName(model.getName());

        // Swaps the literal "$warehouse" placeholder for the chosen name, for example
        // "送至$warehouse" with name "A仓" becomes "送至A仓". The button label set by setData is left as
        // it was.
        tvWarehouseExplain.setText(selfSendWarehouse.getSecondAppraisalExplain().replace("$warehouse", selfSendWarehouse.getDefaultWarehouseName()));
    }

    private void onWarehouseClick(AppraisalCheckModel selfSendWarehouse, View v) {
        showWarehouseDialog(selfSendWarehouse);
    }

    /**
     * The dialog is handed the same model, and its callback closes over that model, so a selection
     * updates the object this view already holds.
     */
    private void showWarehouseDialog(AppraisalCheckModel selfSendWarehouse) {
        SelectWarehouseDialog.newInstance(selfSendWarehouse)
            .setCallback(warehouseModel -> onWarehouseSelected(selfSendWarehouse, warehouseModel))
            .show(getContext());
    }

    // 获取鉴定入仓的 仓库Id
    @Nullable
    public String getAppraisalWarehouseId(){
        // An unchecked box means the service is off, so no warehouse id is reported even when the
        // model has a default one.
        if (!cbAppraisal.isChecked()) return null;
        if (appraisalModel != null){
            return appraisalModel.getDefaultWarehouseId();
        }
        return null;
    }

    /**
     * 设置数据
     * @param selectWarehouse
     */
    public void setData(AppraisalCheckModel selectWarehouse){
        // The model is stored before any widget changes, so a listener fired by setChecked below
        // already sees the new model.
        this.appraisalModel = selectWarehouse;

        if (selectWarehouse != null) {
            tvAppraisalName.setText(selectWarehouse.getAppraisalName()); // 鉴定入仓

            if (selectWarehouse.getPlatformIsAppraisal() == 1) { // 平台有鉴真（可以操作开关）
                ViewUtils.setVisible(cbAppraisal, true);
                // setChecked runs onSwitchChanged when the state actually changes, so this line
                // can notify the listener or open the close dialog.
                cbAppraisal.setChecked(selectWarehouse.getSwitchType() == 1);

                // The fee explanation is shown wrapped in brackets, for example "10元" becomes
                // "(10元)".
                tvAppraisalFee.setText("("+ selectWarehouse.getAppraisalFeeExplain()+")");
                // Visibility is decided again here from switchType alone: the box shows only for
                // 2, so with 1 it is checked but hidden.
                ViewUtils.setVisible(cbAppraisal, selectWarehouse.getSwitchType() == 2);
            } else { // 平台无鉴定，不展示开关（文案）
                ViewUtils.setVisible(appraisalLayout, false);
                ViewUtils.setVisible(cbAppraisal, false);
            }

            if (selectWarehouse.getSwitchType() != 1
                && selectWarehouse.getSwitchType() != 2){ // 开关类型不为1或2时，不展示鉴定view
                ViewUtils.setVisible(appraisalLayout, false);
            }

            // The listener only hears this if it was registered before setData, so
            // setOnServiceStateListener has to be called first.
            if (selectWarehouse.getSwitchType() == 1){
                if (stateListener != null) stateListener.onStateChanged(true);
            }

            // 鉴定入仓或者自送货入仓的仓库说明、文案
            if (selectWarehouse.getDefaultWarehouseId() != null){
                // A non-null default id means a warehouse is already chosen, so the second
                // explanation is shown with its name filled in. Otherwise the first, generic
                // explanation is shown.
                tvWarehouse.setText(2131820730);
                tvWarehouseExplain.setText(selectWarehouse.getSecondAppraisalExplain().replace("$warehouse", selectWarehouse.getDefaultWarehouseName()));
            } else {
                tvWarehouse.setText(2131821528);
                tvWarehouseExplain.setText(selectWarehouse.getFirstAppraisalExplain());
            }

            // 1-全部展示，2-不展示选择仓库按钮
            int sendSelf = selectWarehouse.getSendSelf();
            // Values other than 1 or 2 change none of these four views, so they keep whatever
            // visibility the layout or an earlier setData gave them.
            if (sendSelf == 1) {
                ViewUtils.setVisible(sendSelfLayout, true);
                ViewUtils.setVisible(tvAppointName, true);
                ViewUtils.setVisible(tvWarehouseExplain, true);
                ViewUtils.setVisible(tvWarehouse, true);
            } else if (sendSelf == 2) {
                ViewUtils.setVisible(sendSelfLayout, true);
                ViewUtils.setVisible(tvAppointName, true);
                ViewUtils.setVisible(tvWarehouseExplain, true);
                ViewUtils.setVisible(tvWarehouse, false);
            }
            // The click listener is rebound on every setData so it captures the current model
            // object.
            tvWarehouse.setOnClickListener(v -> onWarehouseClick(selectWarehouse, v));
            tvAppointName.setText(selectWarehouse.getAppointAppraisalName());
        } else {
            // A null model hides the whole appraisal section. Since the field is now null,
            // getAppraisalWarehouseId returns null.
            ViewUtils.setVisible(appraisalLayout, false);
        }
    }

    /**
     * 鉴定服务开关状态监听
     */
    public interface ServiceStateListener {
        void onStateChanged(boolean isCheck);
    }

    public void setOnServiceStateListener(ServiceStateListener stateListener) {
        this.stateListener = stateListener;
    }

}
