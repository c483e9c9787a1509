/*
 * Shows the confirmation page after an appraisal request has been paid. launch puts the order id
 * into a Bundle and routes to this activity's path. initView reads the id back and requests the
 * order summary, which fills the category name, apply time and picture. Both buttons open another
 * page and close this one.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalPaySuccessModel;
import com.torbenia.wwdz.ui.appraisal.service.AppraisalService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/appraisal/result")
public class AppraisalPaySuccessActivity extends BaseActivity {
    /**
     * The same key names the Bundle extra written by launch and the request parameter sent in
     * initData, so the order id travels under one name end to end.
     */
    public static final String ORDER_ID_KEY = "orderId";
    @BindView(2131297841)
    ImageView ivAppraisalResultImage;

    @BindView(2131300913)
    TextView tvAppraisalResultName, tvAppraisalResultTime, tvAppraisalPayTitle;

    String orderId;

    public static void launch(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID_KEY, orderId);
        RouteUtils.navigation("/appraisal/result", bundle);
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appraisal_pay_success;
    }

    @Override
    public String getPageTitle() {
        return "申请鉴别成功";
    }


    @Override
    public void initToolBar() {
        setWhiteTitleBar("申请鉴别成功");
    }

    @Override
    public void initView() {
        // With no extras, no request is sent and the views keep their layout defaults. If the
        // extras lack the key, orderId is null and is still sent.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString(ORDER_ID_KEY);
            initData();
        }
    }


    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put(ORDER_ID_KEY, orderId);
        WwdzNet.getInstance().createService(AppraisalService.class).getAppraisalPaySuccess(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<AppraisalPaySuccessModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AppraisalPaySuccessModel> response) {
                        AppraisalPaySuccessModel data = response.getData();
                        // A response without data leaves the views unchanged rather than clearing
                        // them.
                        if (data == null) {
                            return;
                        }
                        tvAppraisalResultName.setText(data.getCategoryName());
                        tvAppraisalResultTime.setText(data.getApplyTime());
                        ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(AppraisalPaySuccessActivity.this, data.getPic()).build(), ivAppraisalResultImage);
                    }

                    // Request errors are ignored, so the page stays as laid out.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AppraisalPaySuccessModel> response) {
                    }
                });
    }


    /**
     * Each branch calls finish after it navigates, which removes this confirmation page from the
     * back stack.
     */
    @OnClick({2131301966, 2131300975})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_to_identify_record) {
            WWDZRouterJump.toIdentifyRecordList(this);
            finish();
        } else if (id == R.id.tv_goto_appraisal) {
            WWDZRouterJump.toAppraisal(this);
            finish();
        }
    }
}
