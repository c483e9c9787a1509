/*
 * Collects and submits a shipping address for an existing order. The caller passes a
 * PreviewOrderModel as a JSON extra; onPreInit parses it, and initView then prefills the form from
 * the user's saved default address and downloads the region data that the bottom picker needs. The
 * user can load a saved address from another screen or pick a region, then save; saving validates
 * the fields and posts them with the order id. A server code of 80001 opens a web verification
 * page, whose EventBus reply resubmits with its data. On success the screen goes to the payment
 * result page when the order has a pay id, or to the order detail page when it does not. Back
 * presses ask for confirmation first.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.JsWebModel;
import com.torbenia.wwdz.ui.goods.activity.PayResultNewActivity;
import com.torbenia.wwdz.ui.goods.dialog.AddAddressTipsDialog;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.ui.me.activity.ReceiveAddressActivity;
import com.torbenia.wwdz.ui.me.model.AddressModel;
import com.torbenia.wwdz.ui.me.service.AddressService;
import com.torbenia.wwdz.ui.me.service.req.AddressListReq;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/add_order_address")
public class AddOrderAddressActivity extends BaseActivity implements OnAddressSelectedListener,
        AddressSelector.OnDialogCloseListener {
    /**
     * Intent extra key for the PreviewOrderModel JSON; jumpToPage writes it and onPreInit reads
     * it.
     */
    public static final String PARAM_PREVIEW_ORDER_MODEL = "params";
    public static final String TAG = "AddOrderAddressActivity";
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;
    @BindView(R.id.btnChangeLocation)
    Button btnChangeLocation;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.llPayInfo)
    LinearLayout llPayInfo;

    /**
     * Created lazily on the first picker open that has region data, then reused for later opens.
     */
    private BottomDialog pickerDialog;
    /**
     * Holds the order id, pay id, price and prompt text. It is also changed in place before being
     * handed to the payment result page on error 80004.
     */
    private PreviewOrderModel previewOrder;
    /**
     * Region data text fetched by loadAddressData. It stays null until that request succeeds, and
     * showAddressPicker refuses to build the picker without it.
     */
    private String addressJson;
    /**
     * True when the order has no pay id. It decides whether the payment block is shown and whether
     * success leads to the payment result page or the order detail page.
     */
    private boolean payIdEmpty;
    /**
     * Id of the saved address last filled into the form. It is passed on when opening the saved
     * address list, and it is reset to null when the form is cleared.
     */
    @Nullable
    private String addressId;

    /**
     * Convenience entry for callers that have only an order id: it wraps the id and the exit
     * prompt text in a new PreviewOrderModel, leaving the pay id unset.
     */
    public static void jumpToPage(Context context, String orderId, String hint) {
        PreviewOrderModel previewOrder = new PreviewOrderModel();
        previewOrder.setOrderId(orderId);
        previewOrder.setAddAddressText(hint);
        jumpToPage(context, previewOrder);
    }

    /**
     * Serializes the model to JSON so that onPreInit can restore it. Any field GsonUtil does not
     * write is lost on the way.
     */
    public static void jumpToPage(Context context, PreviewOrderModel previewOrder) {
        Intent intent = new Intent(context, AddOrderAddressActivity.class);
        intent.putExtra(PARAM_PREVIEW_ORDER_MODEL, GsonUtil.toJson2(previewOrder));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492899;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("提交收货地址");
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        showExitDialog();
    }

    @Override
    public void initView() {
        // Depends on onPreInit having already set previewOrder and payIdEmpty. The paid amount is
        // shown only when a pay id exists.
        if (!payIdEmpty) {
            llPayInfo.setVisibility(View.VISIBLE);
            tvPayMoney.setText("实付金额：¥" + previewOrder.getRealPrice());
        } else {
            llPayInfo.setVisibility(View.GONE);
        }

        // 绑定EditText监听
        bindInputWatchers();
        // 加载默认地址
        loadDefaultAddress();
        // 预加载地址数据
        loadAddressData();
    }

    @Override
    protected void onPreInit() {
        // 获取传参
        String json = getIntent().getStringExtra(PARAM_PREVIEW_ORDER_MODEL);
        // A missing or empty extra closes the screen right away, because every later step needs
        // previewOrder.
        if (TextUtils.isEmpty(json)) {
            ToastUtils.showToastText(this, "订单信息为空");
            finish();
            return;
        }
        // Parse errors are swallowed here on purpose. The null check below then handles a bad
        // payload the same way as a missing one.
        try {
            previewOrder = GsonUtil.fromJson2(json, PreviewOrderModel.class);
        } catch (Throwable ignored) {
        }
        if (previewOrder == null) {
            ToastUtils.showToastText(this, "订单信息为空");
            finish();
            return;
        }
        payIdEmpty = TextUtils.isEmpty(previewOrder.getPayId());
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void receiveEvent(EventMessage event) {
        try {
            // Code 1020 carries a JsWebModel from a web page. A call type of "3" matches the value
            // appended to the verification URL on error 80001, so this path resubmits the form
            // with the verification data and token.
            switch (event.getCode()) {
                case 1020:
                    JsWebModel jsWebModel = (JsWebModel) event.getData();
                    if (jsWebModel != null && TextUtils.equals(jsWebModel.getCallType(), "3"))
                        submitAddress(jsWebModel.getNcData(), jsWebModel.getNcToken());
                    break;
                default:
                    break;
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 666 returns a chosen saved address inside a bundle. If the bundle is
            // absent, a null model reaches fillAddressFields, which then clears all four fields
            // and addressId.
            case 666:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundleExtra = data.getBundleExtra("result_address_key");
                    AddressModel addressModel = null;
                    if (bundleExtra != null) {
                        addressModel =
                                (AddressModel) bundleExtra.getSerializable("bundle_address_result");
                    }
                    fillAddressFields(addressModel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 地址选择器选中回调
     */
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Builds the region text from the selected parts, using an empty piece for any part that
        // is null, and writes it into tvLocation. That write also feeds the save button watcher.
        String s = (province == null ? "" : province.c) + "," + (city == null ? "" : city.b) + "," + (county == null ?
                "" : county.b) + "" + (street == null ? "" : street.b);
        tvLocation.setText(s);

        // Picking a region closes the dialog without destroying it, so the same instance can be
        // shown again later.
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Catches the back key on key down and shows the exit confirmation instead of closing, so
        // a half-filled address is not dropped silently.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btnChangeLocation, R.id.tvLocation, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // Drops rapid repeat taps, so that one tap cannot send the address twice.
                if (ClickFilter.isFastClick()) return;
                // A manual save sends null verification data. Only the web verification callback
                // supplies real values.
                if (isInputValid()) submitAddress(null, null);
                break;
            case R.id.btnChangeLocation:
                // Opens the saved address list with the current addressId; any pick comes back
                // through onActivityResult.
                ReceiveAddressActivity.goReceiveAddress(this, true, 3, addressId);
                break;
            case R.id.tvLocation:
                showAddressPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 数据验证
     */
    private boolean isInputValid() {
        // Checks run in the order of the form and stop at the first failure, so only one toast is
        // shown per tap.
        if (EditTextUtil.isEmpty(etName)) {
            ToastUtil.showToastMessage("请输入姓名");
            return false;
        }
        String name = EditTextUtil.getText(etName);
        if (!StringNumberUtil.hasNoSpecialChars(name)) {
            ToastUtil.showToastMessage("请输入真实的姓名，不允许输入特殊符号");
            return false;
        }
        if (EditTextUtil.isEmpty(etPhone)) {
            ToastUtil.showToastMessage("手机号码不能为空");
            return false;
        }
        if (!StringNumberUtil.isPhoneNumber(EditTextUtil.getText(etPhone))) {
            ToastUtil.showToastMessage("请输入正确的手机号码");
            return false;
        }
        // tvLocation is filled only by the picker or by a saved address, so an empty value means
        // no region has been chosen.
        if (EditTextUtil.isEmpty(tvLocation)) {
            ToastUtil.showToastMessage("请选择所在地区");
            return false;
        }
        if (EditTextUtil.isEmpty(etDetailAddress)) {
            ToastUtil.showToastMessage("请输入详细地址");
            return false;
        }
        return true;
    }

    /**
     * 绑定输入验证监听器
     */
    @SuppressLint("CheckResult")
    private void bindInputWatchers() {
        // Because of skip(1), each stream's initial value is ignored, so combineLatest emits only
        // after all four fields have changed at least once. Until then the save button keeps
        // whatever enabled state it already had. The subscription is never disposed here.
        Observable.combineLatest(RxTextView.textChanges(etName).skip(1), RxTextView.textChanges(etPhone).skip(1),
                RxTextView.textChanges(tvLocation).skip(1), RxTextView.textChanges(etDetailAddress).skip(1),
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence t1, @NonNull CharSequence t2, @NonNull CharSequence t3,
                                         @NonNull CharSequence t4) throws Exception {
                        // Reads the views again rather than using t1 to t4, but the result is the
                        // same: all four fields must be non-empty.
                        boolean nameEmpty = EditTextUtil.isEmpty(etName);
                        boolean phoneEmpty = EditTextUtil.isEmpty(etPhone);
                        boolean locationEmpty = EditTextUtil.isEmpty(tvLocation);
                        boolean detailEmpty = EditTextUtil.isEmpty(etDetailAddress);
                        return !nameEmpty && !phoneEmpty && !locationEmpty && !detailEmpty;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean pass) throws Exception {
                btnSave.setEnabled(pass);
            }
        });
    }

    /**
     * 加载默认地址
     */
    private void loadDefaultAddress() {
        // Asks for the list of saved addresses using type 3, the same type that the selection loop
        // below prefers.
        AddressListReq addressListReq = new AddressListReq();
        addressListReq.setType(String.valueOf(3));
        WwdzNet.getInstance().createService(AddressService.class).getAddressList(addressListReq).subscribe(new WwdzObserver<WwdzNetResponse<List<AddressModel>>>(this) {
            // 挑选默认地址
            @Override
            public void onSuccess(WwdzNetResponse<List<AddressModel>> listWwdzNetResponse) {
                if (listWwdzNetResponse == null || listWwdzNetResponse.getData() == null) return;
                List<AddressModel> addressModelList = listWwdzNetResponse.getData();
                AddressModel addressSelect = null;
                // 类型为3的默认地址
                AddressModel addressModelDefaultAd = null;
                // 其他类型的默认地址
                AddressModel addressModelAd = null;

                // 地址列表不为空时挑选地址
                if (ValueUtils.isNotEmptyCollection(addressModelList)) {
                    for (AddressModel address : addressModelList) {
                        // The first default address of type 3 wins at once. Before it, each
                        // default address of another type overwrites the fallback, so the last one
                        // seen is kept. For example, given [A default type 1, B not default, C
                        // default type 2], no type 3 default exists and C is chosen.
                        if (address.getIsDefault() == 1 && address.getType() == 3) {
                            addressModelDefaultAd = address;
                            break;
                        }
                        // 记下其他类型的默认地址，作为回退
                        if (address.getIsDefault() == 1) addressModelAd = address;

                    }
                    // 优先类型为3的默认地址，其次其他类型的默认地址
                    if (addressModelDefaultAd == null) {
                        addressSelect = addressModelAd;
                    } else {
                        addressSelect = addressModelDefaultAd;
                    }
                    // 都没有则从列表中取一个
                    if (addressSelect == null) addressSelect = ValueUtils.getLast(addressModelList);
                }

                // 填写选中的地址
                if (addressSelect != null) {
                    // The change button is shown only when at least one saved address exists. A
                    // failed request leaves its visibility as it was.
                    btnChangeLocation.setVisibility(View.VISIBLE);
                    fillAddressFields(addressSelect);
                } else {
                    btnChangeLocation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<List<AddressModel>> listWwdzNetResponse) {

            }
        });
    }

    /**
     * A non-null model fills all four fields and remembers its id. Null clears them, which through
     * the watcher disables save once all four fields have changed.
     */
    private void fillAddressFields(AddressModel model) {
        if (model != null) {
            this.addressId = model.getAddressId();
            etName.setText(model.getUserName());
            etPhone.setText(model.getUserPhone());
            tvLocation.setText(model.getArea());
            etDetailAddress.setText(model.getAddress());
            // Moves focus to the name field and puts the cursor at the end of the filled name.
            etName.requestFocus();
            etName.setSelection(EditTextUtil.getLength(etName));
        } else {
            this.addressId = null;
            etName.setText("");
            etPhone.setText("");
            tvLocation.setText("");
            etDetailAddress.setText("");
        }
    }


    /**
     * 预加载地址
     */
    private void loadAddressData() {
        // Fetched as soon as the screen is built, so that the picker can open without waiting. A
        // failure is ignored and leaves addressJson null.
        OkHttpManager.getInstance().getWithoutBaseUrl("http://cdn.shop.example/address/data.json", new JsonCallback2<String>() {
            @Override
            public void onSuccess(String model) {
                addressJson = model;
            }

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, Throwable throwable) {
            }
        });
    }

    /**
     * 显示地址选择器
     */
    private void showAddressPicker() {
        // 已创建过则直接复用
        if (pickerDialog != null) {
            // A reused dialog keeps its earlier selection and listeners.
            pickerDialog.show();
            return;
        }
        // Without region data the picker cannot be built, so the user is asked to go back and
        // retry. A later tap retries the check, but the data is fetched only once per screen.
        if (ValueUtils.isNotEmptyText(addressJson)) {
            pickerDialog = new BottomDialog(this, addressJson);
            pickerDialog.f(14);
            pickerDialog.c(2131099814);
            pickerDialog.e(2131099835);
            pickerDialog.g(2131099835);
            // The activity itself is registered twice, once for each listener it implements.
            pickerDialog.d(this);
            pickerDialog.b(this);
            pickerDialog.show();
        } else {
            ToastUtil.showToastMessage("未获取到地址信息，请返回重试");
        }
    }

    private void showExitDialog() {
        // The prompt text comes from the order model. The confirm button keeps the user on the
        // form, and only the cancel button leaves the screen.
        AddAddressTipsDialog.newInstance(previewOrder.getAddAddressText(),
                "继续填写", false).setOptionListener(new AddAddressTipsDialog.AddressTipsListener() {
            @Override
            public void onConfirm(AddAddressTipsDialog dialog) {
                dialog.close();
            }

            @Override
            public void onCancel(AddAddressTipsDialog dialog) {
                dialog.close();
                finish();
            }
        }).show(this);
    }

    /**
     * 提交地址
     */
    private void submitAddress(String ncData, String ncToken) {
        // The fields are read at the moment of sending, so a resubmit from the verification
        // callback sends whatever the form holds at that point.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", previewOrder.getOrderId());
        map.put("userName", EditTextUtil.getText(etName));
        map.put("userPhone", EditTextUtil.getText(etPhone));
        map.put("area", EditTextUtil.getText(tvLocation));
        map.put("address", EditTextUtil.getText(etDetailAddress));
        map.put("ncData", ncData);
        map.put("ncToken", ncToken);
        OrderServiceImpl.addOrderAddress2(this, map, new OrderCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // Each returned object is treated as a response whose data is a Boolean. Only a
                // true result navigates away and closes this screen.
                for (Object o : objects) {
                    WwdzNetResponse response = (WwdzNetResponse) o;
                    Boolean result = (Boolean) response.getData();
                    if (result) {
                        // Orders with a pay id go to the payment result page. Other orders post
                        // event 1005 and open the order detail page.
                        if (!payIdEmpty) {
                            PayResultNewActivity.goPayResult(true, previewOrder);
                        } else {
                            ToastUtil.showToastMessage("地址保存成功");
                            EventBusUtils.postEvent(new EventMessage<>(1005));
                            WWDZRouterJump.toOrderDetail(AddOrderAddressActivity.this, previewOrder.getOrderId(), 1);
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onError(Object o) {
                WwdzNetResponse response = (WwdzNetResponse) o;
                String msg = response.getMessage();
                // An empty server message is replaced with a default failure text, so that the
                // toast and the log always show something.
                if (TextUtils.isEmpty(msg)) msg = "地址保存失败";
                // 按错误码处理
                try {
                    // 80001 asks for verification. The web page is opened and this screen stays
                    // open, waiting for the 1020 event.
                    if (response.getCode() == 80001) {
                        WWDZRouterJump.toWebH5(AddOrderAddressActivity.this,
                                WebUrls.getNchSliderUrl() + "?callType=3"
                                , true);
                    } else if (response.getCode() == 80004) {
                        // 80004 is handled as final. For paid orders, the model is marked as a
                        // failure with the server message and item type 10000 before the result
                        // page is shown; unpaid orders get a toast, event 1005 and the order
                        // detail page.
                        if (!payIdEmpty) {
                            previewOrder.setResultTitle("地址保存失败");
                            previewOrder.setResultDesc(msg);
                            previewOrder.setItemType(10000);
                            PayResultNewActivity.goPayResult(true, previewOrder);
                        } else {
                            ToastUtils.showToast(AddOrderAddressActivity.this, msg);
                            EventBusUtils.postEvent(new EventMessage<>(1005));
                            WWDZRouterJump.toOrderDetail(AddOrderAddressActivity.this, previewOrder.getOrderId(), 1);
                        }
                        finish();
                    } else {
                        // Any other code only shows the message, so the user can edit the form and
                        // try again.
                        ToastUtils.showToast(AddOrderAddressActivity.this, msg);
                    }
                    Log.e(TAG, msg);
                } catch (Exception e) {
                    // Any exception thrown in the branches above is caught here, and only the
                    // message is logged.
                    Log.e(TAG, msg);
                }
            }
        });
    }
}
