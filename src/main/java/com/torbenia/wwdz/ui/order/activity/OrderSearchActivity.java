/*
 * Loads an order-search configuration from the server (the buyer endpoint when type is 1,
 * otherwise the seller one), turns it into a search bar plus a list of filter groups shown through
 * FilterAdapter, and on confirm routes to the result page. The configuration arrives
 * asynchronously into searchData, and buildFilterGroups rebuilds the search bar and filterGroups
 * from it; the reset button simply calls it again. The search-bar type, picked from a lazily
 * created popup, sets the input keyboard and whether the scan icon shows. A scan result comes back
 * through onActivityResult and is written into the input box. navigateToResult packs the adapter's
 * selected values, the search-bar key and text, a title and the batch-send flag into a Bundle for
 * the result route.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.order.model.OrderSearch;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.view.OrderSearchTypePopup;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.filterview.FilterAdapter;
import com.torbenia.wwdz.view.filterview.model.FilterGroup;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@Route(path = "/app/order_search")
public class OrderSearchActivity extends BaseActivity {

    @BindView(2131299703)
    ClearEditText cetInputSearch;
    @BindView(2131299702)
    Button btnReset;
    @BindView(2131299701)
    Button btnConfirm;
    @BindView(2131299709)
    RecyclerView recyclerView;
    @BindView(2131299710)
    TextView tvInputType;
    @BindView(2131299705)
    ImageView ivInputBar;
    @BindView(2131299708)
    RelativeLayout rlInput;
    @BindView(2131299712)
    View vStatus;
    @BindView(2131299704)
    EmptyView emptyView;
    private FilterAdapter filterAdapter;
    /**
     * Read in initView from route params or intent extras; it picks the config endpoint and is
     * forwarded to the result page as a string.
     */
    private int type = 0; //0卖家，1买家

    /**
     * Param key of the search-bar model currently applied; it is sent as "searchBarKey" and
     * decides whether the scan icon is shown.
     */
    private String searchBarKey = "";//搜索输入框参数名
    /**
     * The same list instance is handed to FilterAdapter, so it is cleared and refilled in place
     * rather than replaced, and the adapter sees new content after notifyDataSetChanged.
     */
    private final List<FilterGroup> filterGroups = new ArrayList<>();

    private OrderSearch searchData;
    private String businessType;
    /**
     * Created on the first tap of the type label and reused afterwards; null until then.
     */
    private OrderSearchTypePopup searchBarPopup;
    private boolean canBatchSend = true; //是否可批量发货
    /**
     * Assigned in buildFilterGroups from the config's business types; findFilterByValue searches
     * this list, so it is only useful after a config has loaded.
     */
    List<FilterModel> businessTypeList;
    /**
     * 查找默认选项
     */
    private FilterModel findDefaultFilter(List<FilterModel> allList){
        // Returns the first model whose value is "all" or "-1", ignoring case, and null for a null
        // or empty list or when nothing matches; e.g. values ["waitPay", "ALL"] give the second
        // model.
        if (allList != null && allList.size() > 0) {
            for (int i = 0; i < allList.size(); i++) {
                FilterModel model = allList.get(i);
                if ("all".equalsIgnoreCase(model.getValue()) || "-1".equalsIgnoreCase(model.getValue())) {
                    return model;
                }
            }
        }
        return null;
    }
    /**
     * Searches businessTypeList, not an argument list, case-insensitively. value must be non-null
     * because equalsIgnoreCase is called on it; the only caller checks it is not empty first.
     */
    private FilterModel findFilterByValue(String value){
        if (businessTypeList != null && businessTypeList.size() > 0) {
            for (int i = 0; i < businessTypeList.size(); i++) {
                FilterModel model = businessTypeList.get(i);
                if (value.equalsIgnoreCase(model.getValue())) {
                    return model;
                }
            }
        }
        return null;
    }
    /**
     * 获取买家订单搜索配置
     */
    private void loadBuyerSearchConfig() {
        // Shows loading first; failure shows the server message or a fallback string, and success
        // stores the data, rebuilds the filters and hides the empty view. It differs from
        // loadSearchConfig only in the endpoint called.
        emptyView.showLoading();
        WwdzNet.getInstance().createService(OrderService.class)
                .buyerOrderSearchConfig(new WwdzNetRequest())
                .subscribe(new WwdzObserver<WwdzNetResponse<OrderSearch>>(this, NetNotifyStyle.TOAST) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<OrderSearch> response) {
                        // A null response, such as when no body came back, falls back to the
                        // string resource instead of a server message.
                        emptyView.showError(response != null ? response.getMessage() : getResources().getString(2131821455));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<OrderSearch> response) {
                        searchData = response.getData();
                        buildFilterGroups();
                        emptyView.hide();
                    }
                });
    }
    /**
     * 获取订单搜索配置
     */
    private void loadSearchConfig() {
        // Seller-side counterpart of loadBuyerSearchConfig, with the same loading, error and
        // success handling.
        emptyView.showLoading();
        WwdzNet.getInstance().createService(OrderService.class)
                .orderSearchConfig(new WwdzNetRequest())
                .subscribe(new WwdzObserver<WwdzNetResponse<OrderSearch>>(this, NetNotifyStyle.TOAST) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<OrderSearch> response) {
                        emptyView.showError(response != null ? response.getMessage() : getResources().getString(2131821455));
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<OrderSearch> response) {
                        searchData = response.getData();
                        buildFilterGroups();
                        emptyView.hide();
                    }
                });
    }

    /**
     * 应用新选择的搜索类型
     *
     * @param selectModel 新选择的模型
     */
    private void applySearchBarModel(FilterModel selectModel) {
        tvInputType.setText(selectModel.getValue());
        cetInputSearch.setHint(selectModel.getHint());
        // Text is cleared only when the key really changes, so reapplying the same type keeps what
        // the user typed.
        if (!searchBarKey.equals(selectModel.getParamKey())) {
            //切换了搜索类型
            cetInputSearch.setText("");
        }
        // Only orderId and receivePhone get a numeric keyboard; every other key gets plain text
        // input.
        if (!TextUtils.equals("orderId", selectModel.getParamKey())
            && !TextUtils.equals("receivePhone", selectModel.getParamKey())) {
            cetInputSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            cetInputSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        //物流单号带扫描图标
        ivInputBar.setVisibility(TextUtils.equals("logisticsNum", selectModel.getParamKey()) ? View.VISIBLE : View.GONE);
        // Updated last because the comparison above needs the previous key.
        searchBarKey = selectModel.getParamKey();
    }

    // 将扫描得到的结果回填到输入框中
    private void fillScanResult(String text) {
        cetInputSearch.setText(text);
        // Puts the cursor after the filled text.
        cetInputSearch.setSelection(cetInputSearch.getText().length());
    }

    /**
     * 构建面板列表
     */
    private void buildFilterGroups() {
        //下面是所有的搜索条件
        if (null == searchData) {
            // Before any config has loaded, reset and rebuild do nothing.
            return;
        }
        //先重置下搜索区数据
        cetInputSearch.setText("");

        //构建搜索区配置
        List<FilterModel> searchBars = searchData.getSearchBar();
        if (searchBars != null && searchBars.size() > 0) {
            // The first search-bar entry becomes the active type on each rebuild, and an existing
            // popup is told the new key so its highlight matches.
            applySearchBarModel(searchBars.get(0));
            if (null != searchBarPopup) {
                searchBarPopup.setSearchKey(searchBarKey);
            }
        }
        //先重置列表
        filterGroups.clear();
        //订单时间
        if (searchData.getOrderDate() != null) {
            // The default selection is registered with the adapter before the group is added; the
            // date filter is a single model wrapped in a one-element list, and its default is
            // searched in that model's tagList.
            FilterGroup group = new FilterGroup(1003);
            group.setName("订单时间");
            group.setFilterModelList(Arrays.asList(searchData.getOrderDate()));
            FilterModel model = findDefaultFilter(searchData.getOrderDate().getTagList());
            if (model != null) {
                filterAdapter.updateSelection(group, model);
            }
            filterGroups.add(group);
        }
        //订单价格
        if (searchData.getOrderPrice() != null) {
            // The price group gets no default selection.
            FilterGroup group = new FilterGroup(1002);
            group.setName("价格区间");
            group.setFilterModelList(Arrays.asList(searchData.getOrderPrice()));
            filterGroups.add(group);
        }
        //订单状态
        if (searchData.getOrderStatus() != null) {
            FilterGroup group = new FilterGroup(1004);
            group.setName("订单状态");
            List<FilterModel> tags = searchData.getOrderStatus();
            FilterModel model = findDefaultFilter(tags);
            if (model != null) {
                filterAdapter.updateSelection(group, model);
            }
            group.setFilterModelList(tags);
            filterGroups.add(group);
        }
        //订单类型
        if (searchData.getOrderType() != null) {
            FilterGroup group = new FilterGroup(1004);
            group.setName("订单类型");
            List<FilterModel> tags = searchData.getOrderType();
            FilterModel model = findDefaultFilter(tags);
            if (model != null) {
                filterAdapter.updateSelection(group, model);
            }
            group.setFilterModelList(tags);
            filterGroups.add(group);
        }
        //业务类型
        if (searchData.getBusinessType() != null) {
            FilterGroup group = new FilterGroup(1004);
            group.setName("业务类型");
             // A businessType passed in at launch takes priority over the "all" or "-1" default;
             // if it matches no entry, nothing is preselected.
             businessTypeList = searchData.getBusinessType();
            FilterModel model=null;
            if(!TextUtils.isEmpty(businessType)){
                model=findFilterByValue(businessType);
            }else{
                model= findDefaultFilter(businessTypeList);
            }

            if (model != null) {
                filterAdapter.updateSelection(group, model);
            }
            group.setFilterModelList(businessTypeList);
            filterGroups.add(group);
        }

        // One refresh after every group is rebuilt.
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * 查询结果页
     */
    private void navigateToResult() {
        // Does nothing until both the adapter and a loaded config exist.
        if (filterAdapter == null || searchData == null)
            return;
        Map<String, String> selectionValues = filterAdapter.buildSelectedValues();
        Bundle bundle = new Bundle();
        bundle.putString("type", type + "");
        // Each selected filter value is copied under its own param key.
        for (Map.Entry<String, String> entry : selectionValues.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        // Key and text are sent whenever the text is non-null, even when the box is empty.
        if (cetInputSearch.getText() != null) {
            bundle.putString("searchBarKey", searchBarKey);
            bundle.putString("searchBarValue", cetInputSearch.getText().toString());
        }

        //Title
        List<FilterModel> statusList = searchData.getOrderStatus();
        String title = "";
        for (int i = 0; statusList != null && i < statusList.size(); i++) {
            FilterModel tag = statusList.get(i);
            String paramKey = tag.getParamKey();
            String label = tag.getHint();
            String value = tag.getValue();
            String tagValue = selectionValues.get(paramKey);
            if (TextUtils.isEmpty(tagValue)) {
                continue;
            }
            if (tagValue.equals(value)) {
                title = label;
                break;
            }
        }
        bundle.putString("title", title);
        // Forwarded so the result page can decide whether to offer batch shipping.
        bundle.putBoolean("isCanBatchSend", canBatchSend);
        RouteUtils.navigation("/order/searchResult", bundle);
    }

    @Override
    public int getLayoutId() {
        return 2131493026;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        // Sizes the spacer view to the status bar height.
        vStatus.getLayoutParams().height = ViewUtil.statusBarHeight;
        vStatus.requestLayout();

        // The adapter is created before any config request, because buildFilterGroups calls
        // updateSelection on it.
        filterAdapter = new FilterAdapter(this, filterGroups);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(filterAdapter);
        cetInputSearch.addTextChangedListener(new SearchTextWatcher());

        // Route params take precedence, and an unparsable value leaves type at 0; otherwise the
        // intent extras supply it as an int, default 0.
        if (mParams.get("type") instanceof String) {
            try {
                type = Integer.parseInt(mParams.get("type"));
            } catch (Throwable e) {
            }
        } else if (null != getIntent().getExtras()) {
            type = getIntent().getExtras().getInt("type", 0);
        }
        // businessType follows the same order: a non-empty route param first, then the intent
        // extras, which may leave it null.
        if(null!=mParams&&!TextUtils.isEmpty(mParams.get("businessType"))){
            businessType = mParams.get("businessType");
        }else if (null != getIntent().getExtras()) {
            businessType = getIntent().getExtras().getString("businessType");
        }
        // Defaults to true when the caller passes no flag.
        canBatchSend = getIntent().getBooleanExtra("isCanBatchSend", true);

        if(type==1){
            loadBuyerSearchConfig();
        }else{
            loadSearchConfig();
        }

        // Retry repeats the same type-based endpoint choice as the first load.
        emptyView.setReloadClickListener(() -> {
            if (type == 1) {
                loadBuyerSearchConfig();
            } else {
                loadSearchConfig();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code passed to ScanUtil.startScan below; only a RESULT_OK return is
        // handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            // Only a scan with a non-empty original value replaces the input text.
            if (ValueUtils.isNotEmptyObject(obj) && ValueUtils.isNotEmptyText(obj.originalValue)) {
                fillScanResult(obj.originalValue);
            }
        }
    }

    @OnClick({2131299706, 2131299710, 2131299705, 2131299702, 2131299701})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back_btn:
                finish();
                break;
            case R.id.btn_reset:
                // Reset rebuilds from the cached searchData and does not reload from the server.
                buildFilterGroups();
                break;
            case R.id.btn_confirm_order_search_activity:
                navigateToResult();
                break;
            case R.id.tv_input_type:
                // The popup needs the config's search-bar list, so taps before loading are
                // ignored.
                if (null == searchData) {
                    return;
                }
                //键盘收起
                InputMethodUtil.hideKeyboardForView(this, cetInputSearch);
                if (null == searchBarPopup) {
                    List<FilterModel> filterModels = searchData.getSearchBar();
                    // The popup's position uses rlInput's bottom as measured at creation time.
                    searchBarPopup = new OrderSearchTypePopup(this, filterModels, rlInput.getBottom());
                    searchBarPopup.setSelectListener(new OrderSearchTypePopup.FilterSelectListener() {

                        @Override
                        public void onFilterSelected(FilterModel filterModel) {
                            applySearchBarModel(filterModel);
                        }
                    });
                }
                // The highlight is synced before each showing, since the type may have changed
                // through a rebuild.
                searchBarPopup.setSearchKey(searchBarKey);
                if (!searchBarPopup.isShowing()) {
                    searchBarPopup.showAsDropDown(rlInput);
                }
                break;
            case R.id.iv_input_scan: //先检查下权限
                // Scanning starts only when camera and storage permissions are all granted;
                // otherwise a denied-permission dialog is shown.
                PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onResult(boolean isAllGranted, List<PermissionResult> permissionResultList) {
                        if (isAllGranted) {
                            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).create();
                            ScanUtil.startScan(OrderSearchActivity.this, 200, options);
                        } else {
                            PermissionUtil.showDeniedDialog(OrderSearchActivity.this, permissionResultList);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Shows the scan icon only while the key is logisticsNum and the box is empty, so typing hides
     * it and clearing the text brings it back.
     */
    class SearchTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ivInputBar.setVisibility(TextUtils.equals(searchBarKey, "logisticsNum") && s.length() == 0 ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(s)) {
                // Resets the cursor to the start when the text is cleared.
                cetInputSearch.setSelection(s.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
