/*
 * Lists the user's addresses of one type, lets the user pick, edit, delete or set a default, and
 * returns any picked address to the caller. The launch extras, read in initView, fix the address
 * type, whether a tap selects or edits, and which ids count as selected or as the return address.
 * Every refresh (on resume, after a delete or a default change) reloads the list from
 * AddressService. Selection sets selectedAddress and calls finish, which attaches the result
 * before closing. For TYPE_BACK with no return address id, both back paths ask before leaving.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.me.adapter.AddressAdapter;
import com.torbenia.wwdz.ui.me.model.AddressModel;
import com.torbenia.wwdz.ui.me.service.AddressService;
import com.torbenia.wwdz.ui.me.service.req.AddressAddReq;
import com.torbenia.wwdz.ui.me.service.req.AddressDelReq;
import com.torbenia.wwdz.ui.me.service.req.AddressListReq;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Route(path = "/app/address_list")
public class ReceiveAddressActivity extends BaseListActivity {

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_SEND = 2;
    public static final int TYPE_RECEIVE = 3;
    public static final int TYPE_BACK = 4;
    public static final String IS_SELECT_ADDRESS = "selectAddress";
    /**
     * 选中地址id Key
     */
    public static final String SELECT_ADDRESS_ID = "addressId";
    /**
     * 判断请求类型 发货 2、收货 3
     */
    public static final String REQUEST_TYPE = "requestType";
    /**
     * Read in initView and passed unchanged to the add/edit screen.
     */
    public static final String ORDER_TYPE = "orderType";

    /**
     * Bundle key inside the RESULT_ADDRESS_KEY extra that holds the serialized AddressModel.
     */
    public static final String BUNDLE_ADDRESS_RESULT = "bundle_address_result";
    public static final String RESULT_ADDRESS_KEY = "result_address_key";


    @BindView(R.id.iv_back)
    ImageView ivBack;

    private AddressAdapter adapter;

    public static final int ADDRESS_REQUEST_CODE = 666;

    /**
     * True when a row tap returns that address; false when it opens the editor.
     */
    private boolean isSelectMode;

    @Nullable
    private String selectedAddressId;

    /**
     * Non-null once the user picks an address; finish then returns it as the result.
     */
    private AddressModel selectedAddress;

    /**
     * Sent as the list filter, used as the type of new and default-set addresses, and compared
     * against each address's type in updateDefaultFlags.
     */
    private int requestType = TYPE_DEFAULT;

    /**
     * Becomes true once, in select mode, the deleted address matches the caller's selected id;
     * stays true for the life of the screen.
     */
    private boolean isSelectedAddressDeleted;
    /**
     * Decides whether a newly added address starts as default; reset before each load and set
     * again from the loaded list.
     */
    private boolean hasDefaultAddress;
    /**
     * While empty for TYPE_BACK, the back button and the back key open the confirmation dialog
     * instead of leaving.
     */
    private String returnGoodsAddressId;
    private String orderType;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_address;
    }

    @Override
    public void initToolBar() {
        if (requestType == TYPE_BACK) {
            setTitleBarColor(R.color.bg_color, "退货地址");
        } else {
            setTitleBarColor(R.color.bg_color, "收货地址");
        }


        ivBack.setOnClickListener(v -> onBackClick(v));
    }

    @OnClick(2131302064)
    public void click(View view) {
        // Only tv_add_address acts; a new address becomes default only when the last load found no
        // default address.
        int vId = view.getId();
        if (vId == R.id.tv_add_address) {
            AddressModel addressModel = new AddressModel(requestType);
            if (hasDefaultAddress) {
                addressModel.setIsDefault(0);
            } else {
                addressModel.setIsDefault(1);
            }
            goEditAddress(addressModel);
        }
    }

    @Override
    public void finish() {
        // The result must be set before super.finish, or the caller would not receive it.
        setResultOnFinish();
        super.finish();
    }

    @Override
    public void initView() {
        // Default true: a launch with no flag opens in select mode.
        isSelectMode = getIntent().getBooleanExtra(IS_SELECT_ADDRESS, true);
        returnGoodsAddressId = getIntent().getStringExtra(RETURN_GOODS_ADDRESS_ID);
        selectedAddressId = getIntent().getStringExtra(SELECT_ADDRESS_ID);
        orderType = getIntent().getStringExtra(ORDER_TYPE);
        try {
            // The launchers put the type as a string; for example "4" gives TYPE_BACK, while "abc"
            // fails to parse and falls back to TYPE_DEFAULT.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(REQUEST_TYPE))) {
                requestType = Integer.parseInt(getIntent().getStringExtra(REQUEST_TYPE));
            }

        } catch (NumberFormatException e) {
            requestType = TYPE_DEFAULT;
        }

        try {
            // A string form of the flag, such as "false", overrides the boolean read above; any
            // failure keeps that value.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(IS_SELECT_ADDRESS))) {
                isSelectMode = Boolean.parseBoolean(getIntent().getStringExtra(IS_SELECT_ADDRESS));
            }
        } catch (Throwable e) {
        }
        setupRecyclerView();
    }

    private void setResultOnFinish() {
        // With no pick, the result is set only when in select mode and the selected address was
        // deleted. Then it is RESULT_OK with an empty parameter map; otherwise the caller gets the
        // activity's default result.
        if (selectedAddress != null) {
            setResultWithAddress(selectedAddress);
        } else if (isSelectMode && isSelectedAddressDeleted) {

            try {
                Intent intent = new Intent();
                FlutterPluginManager.attachParams(intent, new HashMap<>());
                setResult(RESULT_OK, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void setResultWithAddress(AddressModel selectedAddress) {
        // Returns the address in two forms: the serialized model nested in a bundle, and a flat
        // field map attached through FlutterPluginManager.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_ADDRESS_RESULT, selectedAddress);
        intent.putExtra(RESULT_ADDRESS_KEY, bundle);
        HashMap<String, Object> map = new HashMap<>();
        map.put("address", selectedAddress.getAddress());
        map.put("addressId", selectedAddress.getAddressId());
        map.put("area", selectedAddress.getArea());
        map.put("userName", selectedAddress.getUserName());
        map.put("userPhone", selectedAddress.getUserPhone());
        map.put("isDefault", selectedAddress.getIsDefault());
        map.put("type", selectedAddress.getType());
        FlutterPluginManager.attachParams(intent, map);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onRefresh() {
        loadAddresses();
    }

    private void deleteAddress(String addressId) {
        try {
            AddressDelReq req = new AddressDelReq();
            req.setAddressId(addressId);
            // The delete only counts as done when the response data is true; a false response
            // changes nothing here.
            WwdzNet.getInstance().createService(AddressService.class).toAddressDelete(req).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> data) {
                    // Restores the content view and shows the server message, or a generic text
                    // when there is no response body.
                    if (emptyView != null) {
                        emptyView.showContent();
                    }
                    ToastUtil.showToastMessage(data != null ? data.getMessage() : "服务端开小差，请稍后重试");
                }

                @Override
                public void onSuccess(WwdzNetResponse<Boolean> flutterResultWrapper) {
                    if (flutterResultWrapper.getData()) {
                        ToastUtil.showToastMessage("删除成功");
                        // Posts a sticky event, code 1011, carrying the deleted id, so that
                        // listeners registered later still receive it.
                        EventMessage<String> message = new EventMessage<>(1011);
                        message.setData(addressId);
                        EventBusUtils.postStickyEvent(message);
                        onRefresh();
                        // The guard keeps a match from being undone by a later delete of a
                        // different address.
                        if (isSelectMode && !isSelectedAddressDeleted) {
                            isSelectedAddressDeleted = TextUtils.equals(addressId, selectedAddressId);
                        }
                        if (!TextUtils.isEmpty(returnGoodsAddressId) && TextUtils.equals(returnGoodsAddressId, addressId)) {
                            // Clearing the return address id makes the back guard for TYPE_BACK
                            // apply again.
                            returnGoodsAddressId = null;
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo("ReceiveAddressActivity--->" + e.getMessage());
        }
    }

    private void goEditAddress(@Nullable AddressModel oldAddress) {
        if (oldAddress == null) {
            // A null model opens the editor for a new address; otherwise the given model is
            // edited.
            AddNewAddressActivity.goAddNewAddress(null, requestType, orderType);
        } else {
            AddNewAddressActivity.goAddNewAddress(oldAddress, requestType, orderType);
        }
    }

    private void loadAddresses() {
        try {
            // Reset before the request; if it fails or the code is not 1001, it stays false until
            // the next successful load.
            hasDefaultAddress = false;
            AddressListReq req = new AddressListReq();
            req.setType(String.valueOf(requestType));
            WwdzNet.getInstance().createService(AddressService.class).getAddressList(req).subscribe(new WwdzObserver<WwdzNetResponse<List<AddressModel>>>(this) {

                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<AddressModel>> data) {
                }

                @Override
                public void onSuccess(WwdzNetResponse<List<AddressModel>> flutterResultWrapper) {
                    // Only code 1001 updates the list; other codes and failures leave the shown
                    // rows unchanged.
                    if (flutterResultWrapper.getCode() == 1001) {
                        List<AddressModel> data = flutterResultWrapper.getData();
                        if (emptyView != null) {
                            emptyView.showContent();
                        }
                        adapter.clear();
                        // Runs before addAll so the rows are shown with at most one default flag
                        // each.
                        updateDefaultFlags(data);
                        if (data != null && data.size() > 0) {
                            adapter.addAll(data);
                        } else {
                            // A null or empty list shows the empty text for return addresses when
                            // the type is TYPE_BACK, and the general empty text otherwise.
                            if (requestType == TYPE_BACK) {
                                emptyView.showEmpty(R.string.none_back_address);
                            } else {
                                emptyView.showEmpty(R.string.none_address);
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo("ReceiveAddressActivity--->" + e.getMessage());
        }
    }


    /**
     * 更新所有地址的默认状态标识
     *
     * @param addresses 地址列表
     */
    private void updateDefaultFlags(List<AddressModel> addresses) {
        if (addresses == null) {
            return;
        }

        // 寻找当前类型的默认地址和其他默认地址
        AddressModel currentTypeDefault = null;
        AddressModel otherTypeDefault = null;

        for (AddressModel address : addresses) {
            // If several addresses match, the last one in list order is kept in each variable.
            if (address.getIsDefault() == 1 && address.getType() == requestType) {
                // 找到当前类型的默认地址
                currentTypeDefault = address;
            } else if (address.getIsDefault() == 1) {
                otherTypeDefault = address;
            }
        }

        // True when any address is default, whatever its type.
        hasDefaultAddress = currentTypeDefault != null || otherTypeDefault != null;
        // 如果存在两个默认地址（当前类型和其他类型），将其他类型的取消默认
        if (currentTypeDefault != null && otherTypeDefault != null) {
            // Example: requestType 3 with A (type 3, default) and B (type 2, default) clears B's
            // flag. This changes only the local model; nothing is sent to the server.
            otherTypeDefault.setIsDefault(0);
        }
    }

    private void setupRecyclerView() {
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        adapter = new AddressAdapter(this);
        // The adapter is editable only in select mode, and it highlights the selected id from the
        // intent.
        adapter.setMode(requestType);
        adapter.setSelectedId(selectedAddressId);
        adapter.setEditable(isSelectMode);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new AddressAdapter.AddressListener() {
            @Override
            public void onAddressClick(AddressModel address) {
                if (isSelectMode) {
                    // Stored before finish so that setResultOnFinish returns this address.
                    ReceiveAddressActivity.this.selectedAddress = address;
                    finish();
                } else {
                    goEditAddress(address);
                }
            }

            @Override
            public void onAddressEdit(AddressModel address) {
                goEditAddress(address);
            }

            @Override
            public void onDefaultChanged(AddressModel address) {
                setAddressAsDefault(address);
            }

            @Override
            public void onAddressDelete(String addressId) {
                confirmDeleteAddress(addressId);
            }
        });
    }

    /**
     * 返回按钮点击
     *
     * @param view
     */
    private void onBackClick(View view) {
        // Without a return address on a TYPE_BACK list, a dialog appears; any other case closes
        // the screen with its result.
        if (TextUtils.isEmpty(returnGoodsAddressId) && requestType == TYPE_BACK) {
            showReturnRequiredDialog();
        } else {
            finish();
        }
    }

    /**
     * 离开确认
     *
     * @param commonDialog
     * @param view
     */
    private void onExitConfirmed(CommonDialog commonDialog, View view) {
        // Dismisses first, then finishes, which still runs setResultOnFinish.
        commonDialog.dismiss();
        finish();
    }

    /**
     * 跳转地址列表（非选择模式）
     *
     * @param activity
     * @param requestType
     */
    public static void goReceiveAddress(Activity activity, int requestType) {
        // Opens in edit mode with no preselected address.
        goReceiveAddress(activity, false, requestType, null);
    }

    public static final String RETURN_GOODS_ADDRESS_ID = "returnGoodsAddressId";


    /**
     * 跳转收货地址列表
     *
     * @param activity
     * @param isSelect
     */
    public static void goReceiveAddress(Activity activity, boolean isSelect, int requestType, @Nullable String addressId) {
        // Passes no return address id, so a TYPE_BACK list opened this way shows the back dialog
        // until one is set.
        goReceiveAddress(activity, isSelect, requestType, null, addressId);
    }

    /**
     * 跳转收货地址列表
     *
     * @param activity
     * @param isSelect
     * @param returnGoodsAddressId 退货地址id
     * @param addressId            选中地址id
     */
    public static void goReceiveAddress(Activity activity, boolean isSelect, int requestType, @Nullable String returnGoodsAddressId, @Nullable String addressId) {
        // Empty ids are left out, so the activity reads them as null. The type is stored as a
        // string because initView parses a string.
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SELECT_ADDRESS, isSelect);
        if (!TextUtils.isEmpty(returnGoodsAddressId)) {
            bundle.putString(RETURN_GOODS_ADDRESS_ID, returnGoodsAddressId);
        }
        if (!TextUtils.isEmpty(addressId)) {
            bundle.putString(SELECT_ADDRESS_ID, addressId);
        }
        bundle.putString(REQUEST_TYPE, requestType + "");
        // Routes by path with ADDRESS_REQUEST_CODE, so the result comes back to the calling
        // activity.
        RouteUtils.navigation(activity, ADDRESS_REQUEST_CODE, "/app/address_list", bundle);

    }


    /**
     * 跳转收货地址列表
     *
     * @param fragment
     * @param isSelect
     */
    public static void goReceiveAddress(Fragment fragment, boolean isSelect, int requestType, @Nullable String receiveAddressId) {
        // Same extras as the activity launcher, but without a return address id; the result goes
        // to this fragment.
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SELECT_ADDRESS, isSelect);
        bundle.putString(REQUEST_TYPE, requestType + "");
        if (!TextUtils.isEmpty(receiveAddressId)) {
            bundle.putString(SELECT_ADDRESS_ID, receiveAddressId);
        }
        RouteUtils.navigation(fragment, ADDRESS_REQUEST_CODE, "/app/address_list", bundle);

    }

    /**
     * 跳转收货地址列表, from a platform (android.app) fragment such as a dialog fragment; the
     * result comes back to that fragment under ADDRESS_REQUEST_CODE.
     */
    public static void goReceiveAddress(android.app.Fragment fragment, boolean isSelect, int requestType, @Nullable String receiveAddressId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SELECT_ADDRESS, isSelect);
        bundle.putString(REQUEST_TYPE, requestType + "");
        if (!TextUtils.isEmpty(receiveAddressId)) {
            bundle.putString(SELECT_ADDRESS_ID, receiveAddressId);
        }
        // Builds an explicit intent rather than using the router, which is given only activity and
        // support fragment callers here.
        Intent intent = new Intent(fragment.getActivity(), ReceiveAddressActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, ADDRESS_REQUEST_CODE);
    }

    private void confirmDeleteAddress(String addressId) {

        // Only the 确定 action deletes; 取消 just closes the dialog.
        WwdzBaseDialog commonDialog = WwdzCommonDialog.newInstance()
                .setContent("确定取消吗？")
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                    @Override
                    public void onClick(WwdzCommonDialog dialog) {
                        deleteAddress(addressId);
                    }
                });
        commonDialog.show(this);
    }

    private void showReturnRequiredDialog() {
        CommonDialog commonDialog = new CommonDialog();
        // The right button 确定 only dismisses, so the user stays to pick an address; the left
        // button 取消 leaves through onExitConfirmed.
        commonDialog.setBodyText("请选择一个地址作为退货地址");
        commonDialog.setLeftButtonText("取消");
        commonDialog.setRightButtonText("确定");
        commonDialog.showDialog(this);

        commonDialog.setRightClickListener(view -> commonDialog.dismiss());
        commonDialog.setLeftClickListener(view -> onExitConfirmed(commonDialog, view));
    }

    // 设置地址为默认
    private void setAddressAsDefault(AddressModel selectedAddress) {

        try {
            // Re-sends every field of the address with isDefault 1. The type is the list's
            // requestType, not the address's own type.
            AddressAddReq req = new AddressAddReq();
            req.setUserPhone(selectedAddress.getUserPhone());
            req.setUserName(selectedAddress.getUserName());
            req.setType(requestType);
            req.setIsDefault(1);
            req.setArea(selectedAddress.getArea());
            req.setAddressId(selectedAddress.getAddressId());
            req.setAddress(selectedAddress.getAddress());

            WwdzNet.getInstance().createService(AddressService.class).toAddressUpdate(req).subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> data) {
                    ToastUtil.showToastMessage(data != null ? data.getMessage() : "服务端开小差，请稍后重试");
                }

                @Override
                public void onSuccess(WwdzNetResponse<String> data) {
                    // The list reloads only when the response carries non-empty data; a failure
                    // shows the server message or a generic text.
                    if (!TextUtils.isEmpty(data.getData())) {
                        onRefresh();
                    }
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo("ReceiveAddressActivity--->" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on first display and again on return from the editor, so new or changed addresses
        // appear.
        onRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Applies to the hardware back key the same return-address guard as onBackClick; true
            // consumes the key.
            if (TextUtils.isEmpty(returnGoodsAddressId) && requestType == TYPE_BACK) {
                showReturnRequiredDialog();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // 收到选中地址事件时带回结果并关闭页面
        if (eventMessage.getCode() == 1065) {
            if (eventMessage.getData() instanceof AddressModel) {
                // Any other payload still finishes the screen, with the fallback result from
                // setResultOnFinish.
                selectedAddress = (AddressModel) eventMessage.getData();
            }
            finish();
        }
    }
}
