/*
 * Shows a shipment's carrier, tracking number, an optional type label and a list of tracking
 * entries, and offers two buttons: one copies the tracking number, the other opens the delivery
 * screen. setData fills the views and records the tracking number that the copy button reads.
 * setOrderId and updateButtonState store the order id and update type that the second button
 * passes on, so they must run before that button does anything. Most methods first ask the patch
 * proxy whether a patch handles the call, and they return at once if one does.
 */
package com.torbenia.wwdz.ui.order.view;

import com.torbenia.wwdz.util.InputMethodUtil;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.adapter.LogisticsAdapter;
import com.torbenia.wwdz.ui.order.model.LogisticsModel;
import com.torbenia.wwdz.ui.shop.activity.DeliveryActivity;
import com.torbenia.wwdz.view.CustomRecyclerView;

/**
 * 物流信息
 */

public class LogisticsView extends RelativeLayout implements View.OnClickListener {
    /**
     * Static hook read by each patch-proxy check; when a patch handles the call, the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private TextView typeText, companyText, orderNoText, updateNosView;
    private CustomRecyclerView logisticsList;
    private LogisticsAdapter adapter;
    private String trackingNo;
    private String orderId;
    /**
     * Set only by updateButtonState, to 2 or 3; it stays 0 until then and keeps its last value
     * when the button is hidden.
     */
    private int updateType;

    public LogisticsView(Context context) {
        this(context, null);
    }

    public LogisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,9894,new Class[0],Void.TYPE).isSupported) return;
        inflate(getContext(), R.layout.module_view_logistics, this);
        bindViews();
    }

    /**
     * The copy view is kept only as a local because it needs nothing but a listener; the adapter
     * is created here but reaches the list only in setData, and only when there are entries.
     */
    private void bindViews() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,9895,new Class[0],Void.TYPE).isSupported) return;
        typeText = (TextView) findViewById(R.id.tv_type);
        companyText = (TextView) findViewById(R.id.tv_log_company);
        orderNoText = (TextView) findViewById(R.id.tv_order_nos);
        TextView copyText = (TextView) findViewById(R.id.tv_copy);
        logisticsList = (CustomRecyclerView) findViewById(R.id.crv_log_list);
        updateNosView = (TextView) findViewById(R.id.tv_update_nos);

        adapter = new LogisticsAdapter();
        logisticsList.configureLayoutManager(2, 1, 1);

        copyText.setOnClickListener(this);
        updateNosView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(PatchProxy.proxy(new Object[]{view},this,patchRedirect,false,9896,new Class[]{View.class},Void.TYPE).isSupported) return;
        // Both actions do nothing until their data arrives: copy needs a tracking number from
        // setData, and the update action needs an order id from setOrderId.
        switch (view.getId()) {
            case R.id.tv_copy:
                if (!TextUtils.isEmpty(trackingNo)) {
                    InputMethodUtil.copyToClipboard(getContext(), trackingNo);
                    ToastUtils.show("复制成功");
                }
                break;
            case R.id.tv_update_nos:
                if (!TextUtils.isEmpty(orderId)) {
                    // Passes whichever type updateButtonState last chose; if that method was never
                    // called the value is 0.
                    DeliveryActivity.goDelivery(orderId, updateType);
                }
                break;
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * show takes precedence over updateCompanyNos: (true, any) gives the update_nos label and type
     * 2, (false, true) gives the company label and type 3, and (false, false) hides the button
     * without touching updateType.
     */
    public void updateButtonState(boolean show, boolean updateCompanyNos) {
        if(PatchProxy.proxy(new Object[]{new Byte(show?(byte) 1:(byte) 0), new Byte(updateCompanyNos?(byte) 1:(byte) 0)},this,patchRedirect,false,9897,new Class[]{Boolean.TYPE, Boolean.TYPE},Void.TYPE).isSupported) return;
        if (show) {
            updateNosView.setVisibility(View.VISIBLE);
            updateNosView.setText(getResources().getString(R.string.update_nos));
            updateType = 2;
        } else {
            if (updateCompanyNos) {
                updateNosView.setVisibility(View.VISIBLE);
                updateNosView.setText(getResources().getString(R.string.update_company_nos));
                updateType = 3;
            } else {
                updateNosView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty or null string hides the label rather than showing blank text, so the layout
     * collapses the space.
     */
    public void setTypeText(String typeTextStr) {
        if(PatchProxy.proxy(new Object[]{typeTextStr},this,patchRedirect,false,9898,new Class[]{String.class},Void.TYPE).isSupported) return;
        if (!TextUtils.isEmpty(typeTextStr)) {
            typeText.setText(typeTextStr);
            typeText.setVisibility(View.VISIBLE);
        } else {
            typeText.setVisibility(View.GONE);
        }
    }


    /**
     * model must not be null; an empty company or tracking number leaves the previous text and
     * stored number in place, and a null or empty list leaves any earlier bound list showing.
     */
    public void setData(LogisticsModel model) {
        if(PatchProxy.proxy(new Object[]{model},this,patchRedirect,false,9899,new Class[]{LogisticsModel.class},Void.TYPE).isSupported) return;
        if (!TextUtils.isEmpty(model.getCompany())) {
            companyText.setText(model.getCompany());
        }
        if (!TextUtils.isEmpty(model.getYdNo())) {
            trackingNo = model.getYdNo();
            orderNoText.setText(model.getYdNo());
        }
        if (model.getDataList() != null && model.getDataList().size() > 0) {
            // The status goes to the adapter before binding, so the rows created by bindData are
            // built with it.
            adapter.setStatus(model.getStatus());
            logisticsList.bindData(adapter, model.getDataList());
        }
        // Runs on every call, so a model with no showContext hides a type label shown by an
        // earlier call.
        setTypeText(model.getShowContext());


    }
}
