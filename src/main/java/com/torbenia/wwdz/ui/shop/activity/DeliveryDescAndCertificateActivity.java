/*
 * Shows the description and images already attached to an order and lets the user save new ones.
 * initView reads the order id from the launching intent, sets the certificate view's upload
 * callback to submitEvidence and the empty view's reload to loadEvidence, then fetches once.
 * loadEvidence fills the certificate view from the server response. submitEvidence posts the
 * view's text and picture list and closes the screen after a successful save.
 * goDeliveryDescAndCertificate starts the screen and puts the id in the route bundle under
 * EXTRA_ORDER_ID.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.shop.model.DeliveryDescAndCertificateModel;
import com.torbenia.wwdz.ui.shop.view.DeliveryDescAndCertificateView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/shop/descAndCertificate")
public class DeliveryDescAndCertificateActivity extends BaseActivity {

    /**
     * Set once in initView from the intent and sent as the orderId parameter by both requests; if
     * it is empty, the screen closes before any request is made.
     */
    private String orderId;

    @BindView(2131299057)
    DeliveryDescAndCertificateView llCertificate;
    @BindView(2131297174)
    EmptyView emptyView;

    /**
     * Key shared by initView and goDeliveryDescAndCertificate; if it is renamed on one side only,
     * orderId arrives empty and the screen finishes at once.
     */
    public static final String EXTRA_ORDER_ID = "orderId";


    @Override
    public int getLayoutId() {
        return 2131492952;
    }

    @Override
    public String getPageTitle() {
        return "描述和凭证";
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("描述和凭证");
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // A null or empty id finishes the activity and returns before any listener is set or any
        // request is sent.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        llCertificate.setImageUploadListener(DeliveryDescAndCertificateActivity.this::submitEvidence);
        emptyView.setReloadClickListener(DeliveryDescAndCertificateActivity.this::loadEvidence);
        loadEvidence();
    }

    @OnClick(2131301349)
    public void onViewClick(View view) {
        int id = view.getId();
        // tv_complete
        if (id == 2131301349) {
            // Hands the work to the view's own submit; the request itself comes from
            // submitEvidence, which initView registered as the view's image upload listener.
            if (llCertificate != null) {
                llCertificate.submit();
            }
        }

    }

    /**
     * 获取已有的描述和凭证
     */
    private void loadEvidence() {
        // The loading state is shown first. A failure switches it to an error state with a reload
        // label, and tapping reload runs this method again.
        emptyView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        WwdzNet.getInstance().createService(OrderService.class)
                .getEvidence(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<DeliveryDescAndCertificateModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DeliveryDescAndCertificateModel> wwdzNetResponse) {
                        if (emptyView != null) {
                            emptyView.showError("重新加载");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DeliveryDescAndCertificateModel> modelWwdzNetResponse) {
                        // Content is shown even when the data is null; in that case the
                        // certificate view keeps whatever it already held.
                        emptyView.showContent();
                        if (modelWwdzNetResponse.getData() != null) {
                            DeliveryDescAndCertificateModel modelResponse = modelWwdzNetResponse.getData();
                            llCertificate.setDescContentIndex(modelResponse.getDescription());
                            llCertificate.setServiceList(modelResponse.getImages());
                        }

                    }
                });
    }

    /**
     * At least one of text or pictures must be present. Empty text together with a null or empty
     * list shows a toast and sends nothing; text alone or pictures alone go through.
     */
    private void submitEvidence() {
        String descContent = llCertificate.getDescContent();
        List<String> pictureList = llCertificate.getPictureList();
        //不存在图片和文字
        if (TextUtils.isEmpty(descContent) && (pictureList == null || pictureList.isEmpty())) {
            ToastUtil.showToastMessage("请输入描述或选择图片");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("description", descContent);
        map.put("images", llCertificate.getPictureList());
        WwdzNet.getInstance().createService(OrderService.class)
                .evidenceSave(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> wwdzNetResponse) {
                        // Shows the server's own message when there is one, otherwise a generic
                        // network-retry toast.
                        if (wwdzNetResponse != null && ValueUtils.isNotEmptyText(wwdzNetResponse.getMessage())) {
                            ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                        } else {
                            ToastUtil.showToastMessage("网络异常，请重试");
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> stringWwdzNetResponse) {
                        // A delivered response can still report failure through isSuccess; only a
                        // successful one shows the confirmation toast and closes the screen.
                        if (stringWwdzNetResponse.isSuccess()) {
                            ToastUtil.showToastMessage("添加成功");
                            finish();
                        } else {
                            ToastUtil.showToastMessage("网络异常，请重试");
                        }
                    }
                });
    }

    public static void goDeliveryDescAndCertificate(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ORDER_ID, orderId);
        RouteUtils.navigation("/app/shop/descAndCertificate", bundle);
    }
}
