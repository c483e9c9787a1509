/*
 * Lets the user either send a new live red package or revoke the running one, showing one of two
 * panels at a time. On start it registers itself with both panels and loads page state from
 * saveRadBagPage. The send panel gets its settings, the revoke panel gets the running coupon, and
 * isCreated picks which panel shows. Revoking calls couponClose and on success swaps to the send
 * panel; sending calls saveRadBag and on success finishes the hosting activity.
 * SendFragmentUnbinder fills the panel fields, and each use checks them for null.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.ui.live.liveredpackage.model.RadBagPageModel;
import com.torbenia.wwdz.ui.live.liveredpackage.service.CouponService;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageRevokeView;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageSendView;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both panel callbacks, so the panels only collect input and the fragment makes every
 * network request.
 */
public class LiveRedPackageSendFragment extends BaseFragment implements LiveRedPackageRevokeView.OnRevokeListener,
        LiveRedPackageSendView.SendRedPackageListener {
    /**
     * Package-private so SendFragmentUnbinder can assign it directly, using the same id it looks
     * up.
     */
    @BindView(R.id.view_revoke_red_package)
    LiveRedPackageRevokeView viewRevokeRedPackage;
    @BindView(R.id.view_send_red_package)
    LiveRedPackageSendView viewSendRedPackage;

    public static Fragment newInstance() {
        return new LiveRedPackageSendFragment();
    }

    @Override
    public void onSendRedPackage(int num, int sum, String memo, String receiveCondition) {
        sendRedBag(num, sum, memo, receiveCondition);
    }

    @Override
    public void onRevoke(String couponId) {
        closeCoupon(couponId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_red_package_send;
    }

    /**
     * Listeners are attached before the page data loads, so a panel made visible by the response
     * is already wired.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (viewSendRedPackage != null) {
            viewSendRedPackage.setOnSendRedPackageInterface(this);
        }
        if (viewRevokeRedPackage != null) {
            viewRevokeRedPackage.setOnRedPackageRevokeInterface(this);
        }

        loadRadBagPage();
    }

    /**
     * Sends an empty parameter map. The failure handler is empty, so on failure both panels keep
     * the visibility the layout gives them.
     */
    private void loadRadBagPage() {
        Map<String, Object> params = new HashMap<>();

        WwdzNet.getInstance().createService(CouponService.class)
                .saveRadBagPage(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<RadBagPageModel>>(getActivity()) {

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<RadBagPageModel> responseObject) {
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<RadBagPageModel> response) {
                        if (response.getData() != null) {
                            RadBagPageModel data = response.getData();
                            int isCreated = data.getIsCreated();

                            if (viewSendRedPackage != null && data.getSendShopCoupon() != null) {
                                viewSendRedPackage.setData(data.getSendShopCoupon());
                            }

                            if (viewRevokeRedPackage != null && data.getSendingCoupon() != null) {
                                viewRevokeRedPackage.setData(data.getSendingCoupon());
                            }
                            // The panel choice is made even when either sub-model is missing. Only
                            // isCreated 2 shows the send panel; any other value shows the revoke
                            // panel.
                            setSendPanelVisible(isCreated == 2);
                        }
                    }
                });
    }

    /**
     * Only a true result counts as success. The send panel then replaces the revoke panel without
     * reloading the page data.
     */
    private void closeCoupon(String couponId) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", couponId);

        WwdzNet.getInstance().createService(CouponService.class)
                .couponClose(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getActivity()) {

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Boolean> responseObject) {
                        if (responseObject != null && !TextUtils.isEmpty(responseObject.getMessage())) {
                            ToastUtils.showToastText(App.getInstance(), responseObject.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> response) {
                        if (response.getData()) {
                            ToastUtils.showToastText(App.getInstance(), "红包已撤销");
                            setSendPanelVisible(true);
                        }
                    }
                });
    }

    /**
     * Makes one panel VISIBLE and the other GONE: true means sending and false means revoking.
     */
    private void setSendPanelVisible(boolean isVisibility) {
        if (isVisibility) {
            if (viewSendRedPackage != null) {
                viewSendRedPackage.setVisibility(View.VISIBLE);
            }

            if (viewRevokeRedPackage != null) {
                viewRevokeRedPackage.setVisibility(View.GONE);
            }
        } else {
            if (viewSendRedPackage != null) {
                viewSendRedPackage.setVisibility(View.GONE);
            }

            if (viewRevokeRedPackage != null) {
                viewRevokeRedPackage.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * On a true result, a toast confirms sending and the hosting activity is finished, closing the
     * whole screen instead of switching panels.
     */
    private void sendRedBag(final int num, final int sum, final String memo, String receiveCondition) {
        Map<String, Object> params = new HashMap<>();
        params.put("num", num);
        params.put("sum", sum);
        params.put("memo", memo);
        params.put("receiveCondition", receiveCondition);

        WwdzNet.getInstance().createService(CouponService.class)
                .saveRadBag(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getActivity()) {

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<Boolean> responseObject) {
                        if (responseObject != null && !TextUtils.isEmpty(responseObject.getMessage())) {
                            ToastUtils.showToastText(App.getInstance(), responseObject.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> response) {
                        if (response.getData()) {
                            ToastUtils.showToastText(App.getInstance(), "发送成功");
                            getActivity().finish();
                        }
                    }
                });

    }

}
