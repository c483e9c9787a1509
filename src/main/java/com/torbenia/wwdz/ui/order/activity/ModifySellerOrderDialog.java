/*
 * Bottom-anchored, full-width activity where a seller edits the amounts of an order's price
 * fields. onCreate takes the order id from the intent's data URI or a router-path extra, and
 * modifySellerOrder fetches the editable fields into the adapter. Each row's EditText writes its
 * parsed value back into that row's FieldsDTO through a TextWatcher, so the field items hold what
 * was typed. confirmChange checks every field against zero and its min and max, sends only field
 * keys and amounts, and on a true result posts event 1026 and closes.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.lib.router.util.Urls;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.order.model.ModifySellerOrderModel;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.util.DecimalInputWatcher;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/order/orderModifyPrice")
public class ModifySellerOrderDialog extends AppCompatActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, before the layout manager and adapter are attached.
     */
    @BindView(2131300301)
    RecyclerView rv_order_list;
    private ModifySellerOrderAdapter adapter;

    /**
     * Set together with the adapter's data in modifySellerOrder; confirmChange reads each item's
     * current money from here, and stays a no-op while it is null or empty.
     */
    private List<ModifySellerOrderModel.FieldsDTO> fields;

    /**
     * Taken from the "orderId" parameter of the router path; it stays null when the intent has no
     * path.
     */
    private String orderId;

    /**
     * Query parameters of the router path, cleared and refilled in onCreate.
     */
    public ArrayMap<String, String> mParams = new ArrayMap<>();
    /**
     * Main-looper handler for the delayed keyboard call; onDestroy clears it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stops at the first failing field with a toast and sends nothing. Checks run in order zero,
     * above max, below min: with min 10 and max 100, 0 gives "请输入…", 150 gives the max message and
     * 5 the min message. A zero amount is rejected even when min is 0.
     */
    public void confirmChange() {
        if (adapter == null || ValueUtils.isEmptyCollection(fields)){
            return;
        }
        ModifySellerOrderModel mo = new ModifySellerOrderModel();
        List<ModifySellerOrderModel.FieldsDTO> fieldsDTOList = new ArrayList<>();
        mo.setOrderId(orderId);
        for (int i = 0; i < fields.size(); i++){
            if (fields.get(i).getCurrentMoney() == 0){
                ToastUtil.showToastMessage("请输入"+fields.get(i).getTitle());
                return;
            }
            if (fields.get(i).getMax() < fields.get(i).getCurrentMoney()){
                ToastUtil.showToastMessage(fields.get(i).getTitle()+"大于可修改最大金额");
                return;
            }
            if (fields.get(i).getMin() > fields.get(i).getCurrentMoney()){
                ToastUtil.showToastMessage(fields.get(i).getTitle()+"小于可修改最小金额");
                return;
            }
            // A fresh DTO carries only the field key and amount, not title, min or max.
            ModifySellerOrderModel.FieldsDTO fieldM = new ModifySellerOrderModel.FieldsDTO();
            fieldM.setField(fields.get(i).getField());
            fieldM.setMoney(fields.get(i).getCurrentMoney());
            fieldsDTOList.add(fieldM);
        }
        mo.setFields(fieldsDTOList);
        WwdzNet.getInstance()
                .createService(OrderService.class)
                .submitModifySellerOrder(mo)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // The body holds a Boolean; true means the change was accepted.
                        if (response.getData()) {
                            ToastUtil.showToastMessage("订单修改成功");
                            // An EventMessage with code 1026 is posted on the event bus before the
                            // screen closes.
                            EventBusUtils.postEvent(new EventMessage<>(1026));
                            finish();
                        } else {
                            // On false the server's message is shown and the dialog stays open, so
                            // the seller can correct and resend.
                            ToastUtil.showToastMessage(response.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<Boolean> response) {


                    }
                });

    }

    /**
     * The data URI wins over the "ORIGINAL_ROUTER_PATH" extra; returns null without an intent.
     */
    protected String parseRouterPath(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                return data.toString();
            }
            return intent.getStringExtra("ORIGINAL_ROUTER_PATH");
        }
        return null;
    }

    /**
     * On success with a non-empty field list, the list replaces the adapter data; a null body or
     * empty list instead toasts "修改项为空" and closes, since there is nothing to edit.
     */
    public void modifySellerOrder(String orderId) {

        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        WwdzNet.getInstance()
                .createService(OrderService.class)
                .modifySellerOrder(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<ModifySellerOrderModel>>(this) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ModifySellerOrderModel> response) {
                        if (adapter != null && ValueUtils.isNotEmptyObject(response.getData()) && ValueUtils.isNotEmptyCollection(response.getData().getFields())) {
                            fields = response.getData().getFields();
                            adapter.setNewData(fields);
                        } else {
                            ToastUtils.showToastText(ModifySellerOrderDialog.this, "修改项为空");
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ModifySellerOrderModel> response) {


                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(saveInstanceState);
        // Match-parent width, wrap-content height and bottom gravity make the activity sit at the
        // bottom of the screen like a sheet.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.modify_seller_order_dialog);
        // Binding needs the inflated layout, so it follows setContentView.
        ButterKnife.bind(this);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ModifySellerOrderAdapter();
        rv_order_list.setAdapter(adapter);
        String routerPath = parseRouterPath(getIntent());

        // Without a router path no request is made, the list stays empty, and confirm does nothing
        // because fields is still null.
        if (!TextUtils.isEmpty(routerPath)) {
            mParams.clear();
            mParams.putAll(Urls.getEncodeParams(routerPath, true));
            orderId = mParams.get("orderId");
            modifySellerOrder(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending keyboard call so it cannot run against views of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({2131298023, 2131301397})
    public void onViewClick(View v) {
        // Confirm validates and submits; close finishes without saving.
        switch (v.getId()) {
            case R.id.confirm:
                confirmChange();
                break;
            case R.id.close_dialog:
                finish();
                break;
        }
    }

    public class ModifySellerOrderAdapter extends BaseQuickAdapter<ModifySellerOrderModel.FieldsDTO, BaseViewHolder> {

        public ModifySellerOrderAdapter() {
            super(R.layout.item_modify_seller_order);
        }

        @Override
        protected void convert(BaseViewHolder holder, ModifySellerOrderModel.FieldsDTO reason) {
            holder.setText(R.id.tv_modify_name, reason.getTitle());
            TextView money = holder.getView(R.id.tv_modify_money);
            money.setTypeface(ViewUtil.getBrownRegularTypeface());
            EditText newMoney = holder.getView(R.id.et_modify_money);
            newMoney.setTypeface(ViewUtil.getBrownRegularTypeface());
            Object oldWatcher = newMoney.getTag(R.id.et_modify_money);
            if (oldWatcher instanceof TextWatcher) {
                newMoney.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // Each bind resets the item's current amount to its money value, matching the text
            // just shown.
            newMoney.setText(String.valueOf(reason.getMoneyS()));
            reason.setCurrentMoney(reason.getMoney());
            // Places the cursor after the existing text.
            newMoney.setSelection(ViewUtils.getText(newMoney).length());
            // The inner watcher handed to DecimalInputWatcher is where the row's current money
            // gets updated.
            DecimalInputWatcher myTextWatcher = new DecimalInputWatcher(newMoney, 7, 2, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text stores 0, which confirmChange then rejects with its "请输入" toast;
                    // other text is parsed with parseDoubleSafe.
                    if (ValueUtils.isNotEmptyText(ViewUtils.getText(newMoney))) {
                        reason.setCurrentMoney(ValueUtils.parseDoubleSafe(ViewUtils.getText(newMoney)));
                    } else {
                        reason.setCurrentMoney(0);
                    }

                }
            });
            newMoney.addTextChangedListener(myTextWatcher);
            // Kept under the EditText's id as tag key, so the next bind of this view can find and
            // remove it.
            newMoney.setTag(R.id.et_modify_money, myTextWatcher);
            // Only the first row gets the keyboard, posted to the handler 50 ms later rather than
            // shown during the bind.
            if (holder.getLayoutPosition() == 0) {
                try {
                    mHandler.postDelayed(() -> InputMethodUtil.showKeyboard(newMoney), 50);
                }catch (Exception e){

                }

            }
        }
    }
}
