/*
 * Lets the user create or edit an address; editing applies when the intent carries an AddressModel
 * with an addressId. initView fills the form and starts two background loads, region JSON and
 * popular cities, which are kept in fields and passed to AddressSelectorDialog when the location
 * is tapped. Area text comes from that dialog or from server recognition of pasted text, and both
 * go through updateLocation. save copies and validates the form, then submitAddress sends an add
 * or update request; success closes the screen, and failure shows a toast and reports a tracking
 * event. Each resume checks the clipboard for seven consecutive digits and offers that text for
 * the paste box.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.smarttop.library.bean.Province;
import com.smarttop.library.widget.a_2;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.me.dialog.AddressSelectorDialog;
import com.torbenia.wwdz.ui.me.model.AddressModel;
import com.torbenia.wwdz.ui.me.model.PopularCityModel;
import com.torbenia.wwdz.ui.me.model.SmartFillAddressContentModel;
import com.torbenia.wwdz.ui.me.service.AddressService;
import com.torbenia.wwdz.ui.me.service.req.AddressAddReq;
import com.torbenia.wwdz.util.CooperateUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The route path must match the string passed to RouteUtils.navigation in goAddNewAddress, or the
 * launch helpers reach nothing.
 */
@Route(
    path = "/app/new_address"
)
public class AddNewAddressActivity extends BaseActivity implements OnAddressSelectedListener, a_2.n {

    @BindView(2131301956)
    TextView tvLocationInfo;
    @BindView(2131297221)
    EditText etDetailAddress;
    @BindView(2131297239)
    EditText etInputName;
    @BindView(2131297262)
    EditText etPhoneNo;
    @BindView(2131296742)
    CheckBox cbDefaultAddress;
    @BindView(2131299395)
    LinearLayout llSmartFillContent;
    @BindView(2131298626)
    ImageView ivSmartFill;
    @BindView(2131297169)
    EditText edtSmartFill;
    @BindView(2131300594)
    ScrollView svContent;

    /**
     * Empty means a new address: submitAddress then calls addAddress, otherwise updateAddress.
     */
    private String addressId = "";
    private String userName = "";
    private String userPhone = "";
    /**
     * Location text as shown on screen, separated by spaces; it is converted to commas only when
     * the request is built.
     */
    private String area = "";
    private String address = "";
    /**
     * 1 marks the default address and 0 any other; kept in step with the checkbox.
     */
    private int isDefault = 0;
    /**
     * Defaults to 1 when the launching intent has no request type; it is sent as the request type
     * unless the distribution rule in submitAddress applies.
     */
    private int requestType = 1;
    private String orderType;
    /**
     * Raw region JSON from loadAddressData; it stays null until that download succeeds and is
     * handed unchanged to the selector dialog.
     */
    String addressJson;
    /**
     * Null until loadPopularCities succeeds.
     */
    private List<PopularCityModel> popularCities;

    @Override
    public int getLayoutId() {
        return 2131492898;
    }

    @Override
    public void initToolBar() {
        // Reads the same extra as initView; the edit title is used only when the model has a
        // non-empty addressId.
        AddressModel addressModel = (AddressModel) getIntent().getSerializableExtra("address_id_key");
        if (addressModel == null || TextUtils.isEmpty(addressModel.getAddressId())) {
            this.setTitleBarColor(2131099687, getString(2131821224));
        } else {
            this.setTitleBarColor(2131099687, getString(2131820824));
        }
    }

    @Override
    public void initView() {
        AddressModel addressModel = (AddressModel) getIntent().getSerializableExtra("address_id_key");

        requestType = getIntent().getIntExtra("request_type_key", 1);
        orderType = getIntent().getStringExtra("orderType");

        if (addressModel != null) {
            addressId = addressModel.getAddressId();
            etInputName.setText(addressModel.getUserName());
            etPhoneNo.setText(addressModel.getUserPhone());
            etDetailAddress.setText(addressModel.getAddress());
            // The model stores the area with commas, but it is shown with spaces:
            // "Zhejiang,Hangzhou,Xihu" becomes "Zhejiang Hangzhou Xihu", the form that save later
            // reads back.
            String addressStr = TextUtils.isEmpty(addressModel.getArea()) ? "" : addressModel.getArea().replaceAll(",", " ");
            tvLocationInfo.setText(addressStr);
            // isDefault is set directly because the listener below is attached after setChecked
            // and never sees this initial state.
            isDefault = addressModel.getIsDefault();
            cbDefaultAddress.setChecked(isDefault == 1);
        }
        cbDefaultAddress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isDefault = 1;
            } else {
                isDefault = 0;
            }
        });

        // Both loads are asynchronous and only fill fields, so the form works before they return;
        // the selector gets whatever has arrived by the time it is opened.
        loadAddressData();

        loadPopularCities();
    }

    private void loadAddressData() {
        try {

            OkHttpManager.getInstance().getWithoutBaseUrl("http://cdn.shop-data.example/address/data.json",
                new JsonCallback2<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Only success stores the JSON; a failure leaves addressJson as it was.
                        addressJson = response;
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, Throwable t) {
                    }
                });
        } catch (Exception e) {
            LogConfig.logInfo("AddNewAddressActivity--->" + e.getMessage());
        }
    }

    private void postCheckClipboard() {
        // Runs checkClipboard 300 ms later on the main thread; it is called from every onResume,
        // so the prompt can appear again each time the screen comes back.
        MainThreadUtils.postDelayed(this::checkClipboard, 300);
    }

    @OnClick({2131301956, 2131302535, 2131303581, 2131302725})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_save_address: //保存
                save();
                break;
            case R.id.tv_location_info: //选择地址
                // addressJson may still be null if the region download has not finished; the
                // user's choice comes back through onAddressSelected.
                AddressSelectorDialog addressSelectorDialog = AddressSelectorDialog.newInstance(addressJson);
                addressSelectorDialog.setOnAddressSelectedListener(this);
                addressSelectorDialog.setList(popularCities);
                addressSelectorDialog.show(this);
                break;
            case R.id.iv_smart_fill_arrow:
                toggleSmartFillPanel();
                break;
            case R.id.recognise_view: // 识别 (btn_save is pinned to another view)
                // The text is trimmed, so input made only of whitespace counts as empty and stops
                // with a toast.
                String content = edtSmartFill.getText()
                    .toString()
                    .trim();

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToastText(this, "请粘贴信息");
                    return;
                }
                recognizeAddress(content);
                break;
        }
    }

    private void toggleSmartFillPanel() {
        // The arrow's rotation follows the panel state, 180 when expanded and 0 when collapsed;
        // applySmartFillText uses the same pair to open the panel.
        if (llSmartFillContent.getVisibility() == View.VISIBLE) {
            ivSmartFill.setRotation(0);
            ViewUtils.setVisible(llSmartFillContent, false);
        } else {
            ivSmartFill.setRotation(180);
            ViewUtils.setVisible(llSmartFillContent, true);
        }
    }

    private void recognizeAddress(String content) {
        Map<String, Object> map = new HashMap<>();
        // The pasted text is sent under the single key text.
        map.put("text", content);
        WwdzNet.getInstance()
            .createService(AddressService.class)
            .getAddressRecognize(map)
            .subscribe(new WwdzObserver<WwdzNetResponse<SmartFillAddressContentModel>>(this) {
                @Override
                public void onFailure(WwdzNetErrorType type,
                    @Nullable WwdzNetResponse<SmartFillAddressContentModel> wwdzNetResponse) {
                    if (wwdzNetResponse != null) {
                        // Shows the server's message, or a generic retry message when that message
                        // is blank.
                        if (!TextUtils.isEmpty(wwdzNetResponse.getMessage())) {
                            ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                        }else {
                            ToastUtil.showToastMessage("网络请求失败，请重试");
                        }
                    }
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<SmartFillAddressContentModel> wwdzNetResponse) {
                    // Recognition counts only when data is present and reports success; each field
                    // is filled only when the service returned it, so existing entries survive a
                    // partial result.
                    if (wwdzNetResponse.getData() != null && wwdzNetResponse.getData()
                        .isSuccess()) {
                        SmartFillAddressContentModel model = wwdzNetResponse.getData();
                        if (ValueUtils.isNotEmptyText(model.getPerson())) {
                            etInputName.setText(model.getPerson());
                        }

                        if (ValueUtils.isNotEmptyText(model.getPhonenum())) {
                            etPhoneNo.setText(model.getPhonenum());
                        }

                        // Any one of province, city or county is enough: the paste box is cleared,
                        // the panel toggled, the keyboard hidden and the area rebuilt with an
                        // empty town, e.g. "P C D " with a trailing space that submitAddress later
                        // trims.
                        if (ValueUtils.isNotEmptyText(model.getProvince()) || ValueUtils.isNotEmptyText(
                            model.getCity()) || ValueUtils.isNotEmptyText(model.getCounty())){
                            edtSmartFill.setText("");
                            toggleSmartFillPanel();
                            InputMethodUtil.hideKeyboardForEditText(edtSmartFill);
                            updateLocation(model.getProvince(), model.getCity(), model.getCounty(), "");
                        }

                        if (ValueUtils.isNotEmptyText(model.getDetail()) || ValueUtils.isNotEmptyText(
                            model.getTown())) {
                            // The town is written before the detail; a null detail adds nothing.
                            etDetailAddress.setText(model.getTown() + (model.getDetail() == null ? "" : model.getDetail()));
                        }

                    } else {
                        ToastUtil.showToastMessage("识别失败，请粘贴正确的地址信息");
                    }

                }
            });
    }

    private void loadPopularCities() {
        WwdzNet.getInstance()
            .createService(AddressService.class)
            .popularCities()
            .subscribe(new WwdzObserver<WwdzNetResponse<List<PopularCityModel>>>(this) {
                @Override
                public void onSuccess(WwdzNetResponse<List<PopularCityModel>> wwdzNetResponse) {
                    // The previous list is kept when the response or its data is null.
                    if (wwdzNetResponse != null && wwdzNetResponse.getData() != null){
                        popularCities = wwdzNetResponse.getData();
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<PopularCityModel>> wwdzNetResponse) {

                }
            });
    }

    private void submitAddress() {
        try {
            AddressAddReq addressAddReq = new AddressAddReq();
            addressAddReq.setAddress(address);
            addressAddReq.setAddressId(addressId);
            // Converts the shown form back to commas: "P C D " trims to "P C D" and becomes
            // "P,C,D"; an empty area is sent unchanged.
            addressAddReq.setArea(!TextUtils.isEmpty(area) ? area.trim()
                .replaceAll(" ", ",") : area);
            addressAddReq.setIsDefault(isDefault);
            // A new address created from a distribution order uses type 6; edits and all other
            // orders keep requestType.
            if (TextUtils.equals("distribution", orderType) && TextUtils.isEmpty(addressId)) {
                addressAddReq.setType(6);
            } else {
                addressAddReq.setType(requestType);
            }
            addressAddReq.setUserName(userName);
            addressAddReq.setUserPhone(userPhone);
            // An existing addressId selects the update call, otherwise the add call.
            if (!TextUtils.isEmpty(addressId)) {
                //更新地址
                updateAddress(addressAddReq);
            } else {
                //新增地址
                addAddress(addressAddReq);
            }
        } catch (Exception e) {
            LogConfig.logInfo("AddNewAddressActivity--->" + e.getMessage());
        }
    }

    private void save() {
        try {
            // The fields are copied into members before validation so that submitAddress and the
            // response callbacks read the same values.
            userName = etInputName.getText()
                .toString();
            userPhone = etPhoneNo.getText()
                .toString();
            address = etDetailAddress.getText()
                .toString();
            area = tvLocationInfo.getText()
                .toString();

            // Checks run in order and stop at the first failure: empty name, disallowed
            // characters, phone format, empty area, then address length.
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.showToastMessage(getString(2131821381));
            } else if (!StringNumberUtil.hasNoSpecialChars(userName)) {
                ToastUtil.showToastMessage(getString(2131821383));
            } else if (!StringNumberUtil.isPhoneNumber(userPhone)) {
                ToastUtil.showToastMessage("请填写11位手机号");
            } else if (TextUtils.isEmpty(area)) {
                ToastUtil.showToastMessage(getString(2131821407));
            } else if (TextUtils.isEmpty(address) || address.length() < 2 || address.length() > 120) {
                ToastUtil.showToastMessage(getString(2131821382));
            } else {
                submitAddress();
            }
        } catch (Exception e) {
            LogConfig.logInfo("AddNewAddressActivity--->" + e.getMessage());
        }
    }

    private void updateLocation(String provinceLabel, String cityLabel, String areaLabel, String townLabel) {
        // The pieces are joined with single spaces even when empty, so an empty town leaves a
        // trailing space and an empty city gives two spaces in a row.
        area = provinceLabel + " " + cityLabel + " " + areaLabel + " " + townLabel;
        tvLocationInfo.setText(area);
    }

    private void addAddress(AddressAddReq req) {
        WwdzNet.getInstance()
            .createService(AddressService.class)
            .toAddressAdd(req)
            .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                @Override
                public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> wwdzNetResponse) {
                    // A null response gets a generic server-busy message; otherwise the server's
                    // message is shown. In both cases the failed request is reported.
                    ToastUtil.showToastMessage(
                        wwdzNetResponse == null ? "服务器开小差，请稍后重试" : wwdzNetResponse.getMessage());
                    reportAddressError(req, "toAddressAdd");
                }

                @Override
                public void onSuccess(WwdzNetResponse<String> wwdzNetResponse) {
                    // Success needs non-empty data, which is taken as the new address id; with
                    // empty data nothing is shown and the screen stays open.
                    if (!TextUtils.isEmpty(wwdzNetResponse.getData())) {
                        if (!TextUtils.isEmpty(addressId)) {
                            ToastUtil.showToastMessage(getString(2131821640));
                        } else {
                            ToastUtil.showToastMessage(getString(2131821477));
                        }
                        // Only a new address in the distribution flow is broadcast, as an
                        // EventMessage with code 1065 that carries a type-6 model with the
                        // returned id and the entered fields.
                        if (TextUtils.equals("distribution", orderType) && TextUtils.isEmpty(addressId)) {
                            AddressModel addressModel = new AddressModel(6);
                            addressModel.setAddress(address);
                            addressModel.setAddressId(wwdzNetResponse.getData());
                            req.setArea(!TextUtils.isEmpty(area) ? area.trim()
                                .replaceAll(" ", ",") : area);
                            addressModel.setArea(area);
                            addressModel.setUserName(userName);
                            addressModel.setUserPhone(userPhone);
                            EventMessage<AddressModel> event = new EventMessage<>(1065,
                                addressModel);
                            EventBusUtils.postEvent(event);
                        }
                        // Closing goes through the overridden finish, which also hides the
                        // keyboard.
                        finish();
                    }
                }
            });
    }

    private void updateAddress(AddressAddReq req) {
        WwdzNet.getInstance()
            .createService(AddressService.class)
            .toAddressUpdate(req)
            .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                @Override
                public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> wwdzNetResponse) {
                    ToastUtil.showToastMessage(
                        wwdzNetResponse == null ? "服务器开小差，请稍后重试" : wwdzNetResponse.getMessage());
                    reportAddressError(req, "toAddressUpdate");
                }

                @Override
                public void onSuccess(WwdzNetResponse<String> wwdzNetResponse) {
                    // As in addAddress, the screen closes only when data is non-empty, but no
                    // event is posted after an update.
                    if (!TextUtils.isEmpty(wwdzNetResponse.getData())) {
                        if (!TextUtils.isEmpty(addressId)) {
                            ToastUtil.showToastMessage(getString(2131821640));
                        } else {
                            ToastUtil.showToastMessage(getString(2131821477));
                        }
                        finish();
                    }
                }
            });
    }

    /**
     * 打点
     * AddNewAddressCheck
     */
    private void reportAddressError(AddressAddReq req, String type) {
        // Any exception from tracking is caught and dropped, so reporting cannot interrupt the
        // failure path after the toast.
        try {
            Map<String, Object> map = new HashMap<>();
            // type names the failed call, toAddressAdd or toAddressUpdate, and requestParam
            // carries the whole request object.
            map.put("type", type);
            map.put("requestParam", req);
            TrackUtil.get()
                .report()
                .uploadAndroidTrack("AddNewAddressCheck", map);
        } catch (Exception e) {
        }
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int areaPosition, int townPosition) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        postCheckClipboard();
    }

    private void checkClipboard() {
        CharSequence clipboard = CooperateUtil.readClipboard(this);
        // A null or empty clipboard is ignored; any other text goes to checkCellphone.
        if (clipboard != null && !TextUtils.isEmpty(clipboard.toString())){
            checkCellphone(clipboard.toString());
        }
    }

    private void applySmartFillText(String txt, WwdzNewTipsDialog dialog) {
        // Fills the paste box and opens the panel without sending anything; the user still taps
        // the recognise button.
        this.edtSmartFill.setText(txt);
        ivSmartFill.setRotation(180);
        ViewUtils.setVisible(llSmartFillContent, true);
    }

    public void checkCellphone(String keyword) {
        // Matches any run of seven consecutive digits anywhere in the text, so "abc1234567x"
        // qualifies while "12-34-567" does not.
        Pattern pattern = Pattern.compile("\\d{7}");
        Matcher matcher = pattern.matcher(keyword);
        if (matcher.find()) {
            // The clipboard is overwritten with empty text before the prompt, so a later resume
            // does not offer the same content again.
            CooperateUtil.copyToClipboard(this, "");

            // Cancelling cannot dismiss the dialog; the left action leaves the form alone and the
            // common action copies the text into the paste box.
            WwdzNewTipsDialog dialog = WwdzNewTipsDialog.newInstance()
                    .setTitle("是否使用剪切板地址？").setAutoTitleSize(true)
                    .setContent(keyword)
                    .setLeftAction("暂不修改").setCommonAction("提交使用").setCanCancel(false)
                    .setCommonActionListener(dialog1 -> {
                        applySmartFillText(keyword, dialog1);
                    });
            dialog.showDialog(this);
        }
    }

    @Override
    public void onAddressSelected(Province province, com.smarttop.library.bean.City city,
        com.smarttop.library.bean.County district, com.smarttop.library.bean.Street street) {
        // Missing parts become empty strings, and an empty district is replaced by the city name:
        // province P, city C, no district and street S give "P C C S".
        String provinceName = null == province ? "" : province.c;
        String cityName = null == city ? "" : city.b;
        String districtName = null == district ? "" : district.b;
        String streetName = null == street ? "" : street.b;

        String updateDistrictName = ValueUtils.isEmptyText(districtName) ? cityName : districtName;
        updateLocation(provinceName, cityName, updateDistrictName, streetName);
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard on every close that goes through finish, including after a
        // successful save.
        InputMethodUtil.hideKeyboard(this);
    }

    public static void goAddNewAddress(int requestType) {
        // With no model the screen opens for a new address.
        goAddNewAddress(null, requestType);
    }

    public static void goAddNewAddress(AddressModel addressModel, int requestType) {
        // An empty orderType never meets the distribution rule in submitAddress.
        goAddNewAddress(addressModel, requestType, "");
    }

    public static void goAddNewAddress(AddressModel addressModel, int requestType, String orderType) {
        Bundle bundle = new Bundle();
        // The keys must match the extras read in initToolBar and initView; a null model is stored
        // as null and read back as a new address.
        bundle.putSerializable("address_id_key", addressModel);
        bundle.putInt("request_type_key", requestType);
        bundle.putString("orderType", orderType);
        RouteUtils.navigation("/app/new_address", bundle);
    }
}
