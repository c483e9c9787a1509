/*
 * A bottom sheet 360 dp tall lists the shipping options for one order and opens the URL of the
 * chosen option. initView fetches the list when an order id is present. The URL of the first entry
 * is the default choice until the user taps another item, which records that item's URL and marks
 * it selected in the adapter. Tapping the arrange-shipping view opens the current URL, if any, and
 * closes the sheet in both cases.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.order.adapter.DeliveryAdapter;
import com.torbenia.wwdz.ui.order.model.IdleSendListModel;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.rvDeliveryList)
    RecyclerView rvDeliveryList;
    private DeliveryAdapter deliveryAdapter;

    /**
     * The URL to open. It stays empty until the list loads or an item is tapped.
     */
    private String jumpUrl;

    public static final String ORDER_ID = "orderId";

    @Override
    public int getLayoutId() {
        return 2131493257;
    }

    @Override
    protected int getDialogHeight() {
        // Fixes the sheet height in pixels, converted from 360 dp.
        return ViewUtil.dpToPx(360.0F);
    }

    @Override
    public void initView() {
        deliveryAdapter = new DeliveryAdapter();
        rvDeliveryList.setAdapter(deliveryAdapter);
        rvDeliveryList.setLayoutManager(new LinearLayoutManager(getContext()));

        deliveryAdapter.setItemClickListener((model, position) -> onItemSelected(model, position));

        // Without an order id no request is made and the list stays empty, so arranging shipping
        // only closes the sheet.
        if(getArguments() != null && !TextUtils.isEmpty(getArguments().getString(ORDER_ID))){
            getCertificateContent(getArguments().getString(ORDER_ID));
        }
    }

    @OnClick({2131298014, 2131301343})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view. Any other id does nothing.
        switch (view.getId()) {
            case R.id.view_delivery_dialog:
                // 安排发货
                toDelivery();
                break;
            case R.id.iv_delivery_close:
                close();
                break;
        }
    }

    public static DeliveryDialog newInstance(String orderId){
        DeliveryDialog dialog = new DeliveryDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderId);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void toDelivery() {
        // An empty URL opens nothing, but close still runs below.
        if(!TextUtils.isEmpty(jumpUrl)){
            SchemeUtil.openUrl(getContext(), jumpUrl);
        }
        close();
    }

    /**
     * The tapped model's URL replaces the default, and the adapter is told which row to mark.
     */
    private void onItemSelected(IdleSendListModel model, int pos){
        jumpUrl = model.getUrl();
        deliveryAdapter.setSelectedPosition(pos);
    }

    /**
     * 获取发货方式列表
     */
    private void getCertificateContent(String orderId) {
        Map<String, Object> maps = new HashMap();
        maps.put("orderId", orderId);
        // The observer receives a null context, and the failure callback is empty, so a failed
        // load leaves the list as it was.
        WwdzNet.getInstance()
                .createService(OrderService.class)
                .idleSendList(maps)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<IdleSendListModel>>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<IdleSendListModel>> response) {
                        // Only a non-empty list sets the default URL and the adapter data. With
                        // two options, for example, the URL of the first option is used until the
                        // second is tapped.
                        if(response.getData() != null && response.getData().size() > 0){
                            jumpUrl = response.getData().get(0).getUrl();
                            deliveryAdapter.setData(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<IdleSendListModel>> response) {

                    }
                });
    }
}
