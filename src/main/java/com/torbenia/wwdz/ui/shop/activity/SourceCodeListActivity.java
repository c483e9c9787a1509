/*
 * Shows the orders being shipped as a list, collects one trace code per order and lets the user
 * continue only once every code has been verified. Each row's code comes back from
 * SourceCodeScannerActivity through onActivityResult, which stores it on the matching
 * ShopOrderModel and asks the server to verify it. The reply sets that order's valid flag and
 * failure reason, then refreshes the count line, the next button and the list. orderList is the
 * shared state: the adapter is filled from it, the verifier changes it and the next button
 * serializes it.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.modelcommon.R;
import com.example.modelcommon.R2;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.shop.adapter.SourceCodeAdapter;
import com.torbenia.wwdz.ui.shop.model.ApplyPopWindowModel;
import com.torbenia.wwdz.ui.shop.model.AppraisalOrderListModel;
import com.torbenia.wwdz.ui.shop.model.AppraisalOrderSendModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.tracecodeGuideDialog.TraceCodeGuideDialog;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/appraisal/sourceCodeList")
public class SourceCodeListActivity extends BaseListActivity {
    /**
     * Written into the list model as its sendSelf value when the user continues; if the extra is
     * absent it stays at the int default of 0.
     */
    @Autowired(name = "sendSelf")
    int sendSelfFlag;
    /**
     * Orders to fill in. The adapter is filled from this list in the same order, so a row position
     * or a scanner index is also an index into it. It must be present, because initView reads its
     * size.
     */
    @Autowired(name = "orders")
    ArrayList<ShopOrderModel> orderList;
    /**
     * Copied once into the list model when the user continues.
     */
    @Autowired(name = "warehouseName")
    String warehouseName;
    /**
     * Copied into every send model, so all orders in one batch share this warehouse.
     */
    @Autowired(name = "warehouseId")
    String warehouseId;
    /**
     * When empty or absent, the title bar has no right-hand link; otherwise the link opens this
     * page.
     */
    @Autowired(name = "tutorialLinkUrl")
    String tutorialUrl;

    @BindView(R2.id.tv_source_code_status)
    TextView tvSourceCodeStatus;
    @BindView(R2.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R2.id.btn_next)
    Button btnNext;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.empty_view)
    EmptyView emptyView;
    /**
     * Created in initView; each verification reply clears it and refills it from orderList.
     */
    private SourceCodeAdapter sourceCodeAdapter;

    @Override
    public void initToolBar() {
        if (TextUtils.isEmpty(tutorialUrl)) {
            setWhiteTitleBar("输入商品朔源码");
        } else {
            tvRightTitle.setTextColor(Color.parseColor("#007AFF"));
            // The right-hand text opens tutorialUrl as an H5 page, back closes the screen, and the
            // right icon does nothing.
            super.setupTitleBar(R.color.white, "输入商品朔源码", "如何发货？", 0,
                    new BaseActivity.OnTitleBarClickListener() {
                        @Override
                        public void onBackClick(View inflate) {
                            finish();
                        }

                        @Override
                        public void onRightTextClick(View inflate) {
                            WWDZRouterJump.toWebH5(inflate.getContext(), tutorialUrl);
                        }

                        @Override
                        public void onRightIconClick(View inflate) {
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_code_list;
    }

    @Override
    public void initView() {
        // The count always starts at 0; only a verification reply recomputes it from the valid
        // flags.
        tvSourceCodeStatus.setText("共" + orderList.size() + "个商品，已填0个朔源码");
        initRecyclerView(false, 2);
        sourceCodeAdapter = new SourceCodeAdapter(this);
        recyclerView.setAdapter(sourceCodeAdapter);
        sourceCodeAdapter.addAll(orderList);
        emptyView.showContent();
        // The next button starts with the disabled look and marked non-clickable; verifyTraceCode
        // switches it once every order holds a valid code.
        btnNext.setBackgroundResource(R.drawable.shape_get_code_failed_bg);
        btnNext.setClickable(false);
        // Tapping a row opens that order's detail page.
        sourceCodeAdapter.setOnItemClickListener(position -> openOrderDetail(position));
        // Asks the server whether the guide popup may be shown; the answer arrives through a
        // callback.
        loadTraceCodeGuide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 在super.onCreate之前注入路由参数
        ARouter.getInstance().inject(this);
        // initToolBar and initView read tutorialUrl and orderList, so these fields have to be
        // filled before any screen setup runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
    }

    @OnClick(R2.id.btn_next)
    public void onViewClicked() {
        AppraisalOrderListModel appraisalOrderListModel = new AppraisalOrderListModel();
        List<AppraisalOrderSendModel> appraisalOrderSendModels = new ArrayList<>();
        for (ShopOrderModel shopOrderModel : orderList) {
            // Only emptiness is checked here, not the valid flag. The first order without a code
            // shows a toast and aborts, so a partial payload is never sent.
            if (TextUtils.isEmpty(shopOrderModel.getTraceCode())) {
                ToastUtil.showToastMessage("还有商品没有输入溯源码");
                return;
            }
            AppraisalOrderSendModel appraisalOrderSendModel = new AppraisalOrderSendModel();
            appraisalOrderSendModel.setOrderId(shopOrderModel.getOrderId());
            appraisalOrderSendModel.setTraceCode(shopOrderModel.getTraceCode());
            appraisalOrderSendModel.setWarehouseId(warehouseId);
            appraisalOrderSendModels.add(appraisalOrderSendModel);
        }
        appraisalOrderListModel.setAppraisalOrderSendModels(appraisalOrderSendModels);
        appraisalOrderListModel.setSendSelf(sendSelfFlag);
        appraisalOrderListModel.setWarehouseName(warehouseName);
        Gson gson = new Gson();
        String listStr = gson.toJson(appraisalOrderListModel);
        WWDZRouterJump.toBatchSendGoods(this, listStr);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        // Other codes get only the base class handling.
        if (message.getCode() == 1012) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 输入溯源码页面返回的结果及商品位置
        if (resultCode == Activity.RESULT_OK
                && requestCode == SourceCodeScannerActivity.SOURCE_CODE_REQUEST && data != null) {
            String traceCode = data.getStringExtra("result_key");
            // A missing index falls back to 0, the first order, and the index must lie within
            // orderList or get throws.
            int index = data.getIntExtra(SourceCodeScannerActivity.INDEX,0);
            // 溯源码输入成功，调用接口校验溯源码
            verifyTraceCode(traceCode,index);
            // The code is stored right away, whatever the verification says. The valid flag and
            // failure reason are set only in verifyTraceCode's reply, so an order can hold a code
            // while still counted as unverified.
            orderList.get(index).setTraceCode(traceCode);
        }
    }

    /**
     * 溯源码校验
     */
    private void verifyTraceCode(String traceCode,int index) {
        Map<String, String> map = new HashMap<>();
        map.put("traceCode", traceCode);
        WwdzNet.getInstance()
                .createService(AppraisalService.class)
                .verifyTraceCode(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(App.getInstance()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // A reply without data changes nothing, so the order keeps its stored code
                        // and its previous valid flag.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        if (response.getData()) {
                            orderList.get(index).setTraceCodeValid(true);
                            orderList.get(index).setTraceCodeFailReason("");
                        } else {
                            orderList.get(index).setTraceCodeValid(false);
                            // A rejection without a message keeps whatever failure reason the
                            // order had before.
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                orderList.get(index).setTraceCodeFailReason(response.getMessage());
                            }
                        }
                        // The count line shows verified codes, not entered ones. With 3 orders of
                        // which 2 are valid, the text reads 共3个商品，已填2个朔源码 and the button stays
                        // disabled; once all 3 are valid, it is enabled.
                        int count = countValidTraceCodes();
                        tvSourceCodeStatus.setText("共" + orderList.size() + "个商品，已填" + count + "个朔源码");
                        if (orderList.size() > count) {
                            btnNext.setBackgroundResource(R.drawable.shape_get_code_failed_bg);
                            btnNext.setClickable(false);
                        } else {
                            btnNext.setBackgroundResource(R.drawable.shape_btn_get_code_bg);
                            btnNext.setClickable(true);
                        }
                        // The adapter is refilled from orderList so the rows show the new valid
                        // flag and reason.
                        sourceCodeAdapter.clear();
                        sourceCodeAdapter.addAll(orderList);
                        sourceCodeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                    }
                });
    }

    /**
     * Counts orders whose valid flag is set; an empty list gives 0.
     */
    private int countValidTraceCodes() {
        int count = 0;
        for (ShopOrderModel shopOrderModel : orderList) {
            if (shopOrderModel.isTraceCodeValid()) {
                count = count + 1;
            }
        }
        return count;
    }

    private void loadTraceCodeGuide() {
        Map<String, String> map = new HashMap<>();
        map.put("popTypeCode", "TRACE_CODE_GUIDE_ONE_DAY");
        WwdzNet.getInstance()
                .createService(AppraisalService.class)
                .applyPopWindow(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<ApplyPopWindowModel>>(App.getInstance()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ApplyPopWindowModel> response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        ApplyPopWindowModel applyPopWindowModel = response.getData();
                        int allowPop = applyPopWindowModel.getAllowPop();
                        List<String> pics = applyPopWindowModel.getPics();
                        // The dialog appears only when allowPop is exactly 1 and there is at least
                        // one picture; any other reply, and any failure, shows nothing.
                        if (allowPop == 1 && pics != null && !pics.isEmpty()) {
                            TraceCodeGuideDialog traceCodeGuideDialog = new TraceCodeGuideDialog();
                            traceCodeGuideDialog.setGuideImages(pics);
                            // commitAllowingStateLoss lets the dialog be added even if the reply
                            // arrives after the activity has saved its state, where a plain commit
                            // would throw.
                            getSupportFragmentManager().beginTransaction().add(traceCodeGuideDialog, "traceCodeGuide").commitAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ApplyPopWindowModel> response) {
                    }
                });
    }

    private void openOrderDetail(int position) {
        // The position comes from the adapter, which holds orderList in the same order.
        WWDZRouterJump.toOrderDetail(this, orderList.get(position).getOrderId(), 2);
    }
}
