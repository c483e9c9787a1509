/*
 * Shows the result page after applying for (type 1) or cancelling (type 2) certification. initView
 * takes type, source and returnUrl from router params or the intent bundle. loadCertificationTips
 * then sends them to getCertificationTips, and bindTips fills in the title, description and
 * jumpUrl. Leaving by system back, the back icon or the complete button all pass through
 * finishWithResult, which posts 8060 and opens jumpUrl when one was returned, or posts 8061
 * otherwise, and then finishes. toCertificationComplete builds the bundle this page reads.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ICommonService;
import com.torbenia.wwdz.ui.player.model.CancelCertificationModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/WwUser/certificationComplete")
public class CertificationCompleteActivity extends BaseActivity {
    @BindView(R.id.iv_complete_image)
    ImageView ivCompleteImage;
    @BindView(R.id.tv_complete_text)
    TextView tvCompleteText;
    @BindView(R.id.tv_complete_desc)
    TextView tvCompleteDesc;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    // 页面类型字段
    String type;
    private String source;
    private String returnUrl;
    // 认证完成后的跳转链接
    String jumpUrl;

    // 类型定义
    public static final String TYPE_KEY = "type";
    /**
     * Values of TYPE_KEY. getPageTitle compares against them, while loadCertificationTips sends
     * whatever type holds to the server.
     */
    public static final String TYPE_APPLY_CERTIFICATION = "1";
    public static final String TYPE_CANCEL_CERTIFICATION = "2";

    @Override
    public int getLayoutId() {
        return 2131492932;
    }

    @Override
    public void initToolBar() {
        // 使用自定义返回按钮，不需要ToolBar
    }

    @Override
    public String getPageTitle() {
        // Reads the type only from intent extras, never from mParams. A page opened with router
        // params and no extra falls back to super's title, and so does an unmatched type.
        if (getIntent() != null) {
            String type = getIntent().getStringExtra(TYPE_KEY);
            if (!TextUtils.isEmpty(type)) {
                if (type.equals(TYPE_APPLY_CERTIFICATION)) {
                    return "交易所-资质认证成功";
                } else if (type.equals(TYPE_CANCEL_CERTIFICATION)) {
                    return "交易所-申请取消认证成功";
                }
            }
        }
        return super.getPageTitle();
    }

    @Override
    public void initView() {
        // 获取页面参数
        if (mParams != null && mParams.size() != 0) {
            // Each router value is copied only when non-empty, otherwise the field stays null; the
            // bundle branch below copies values as they are.
            if (!TextUtils.isEmpty(mParams.get(TYPE_KEY))) {
                type = mParams.get(TYPE_KEY);
            }
            if (!TextUtils.isEmpty(mParams.get("source"))) {
                source = mParams.get("source");
            }
            if (!TextUtils.isEmpty(mParams.get("isReturnUrl"))) {
                returnUrl = mParams.get("isReturnUrl");
            }
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                type = bundle.getString(TYPE_KEY);
                source=bundle.getString("source");
                returnUrl=bundle.getString("isReturnUrl");
            }
        }

        // 加载认证信息
        loadCertificationTips();
    }

    /**
     * 加载认证提示信息
     */
    private void loadCertificationTips() {
        Map<String, Object> params = new HashMap<>();
        // type is sent even when it is null; source and isReturnUrl are sent only when non-empty.
        params.put(TYPE_KEY, type);
        if(!TextUtils.isEmpty(source)){
            params.put("source", source);
        }
        if(!TextUtils.isEmpty(returnUrl)){
            params.put("isReturnUrl", returnUrl);
        }
        WwdzNet.getInstance().createService(ICommonService.class)
                .getCertificationTips(params).subscribe(new WwdzObserver<WwdzNetResponse<CancelCertificationModel>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<CancelCertificationModel> result) {
                // With no data, the texts from the layout stay and jumpUrl stays null, so leaving
                // will post 8061.
                if (null != result.getData()) {
                    bindTips(result.getData());
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<CancelCertificationModel> result) {
                if (null != result && !TextUtils.isEmpty(result.getMessage())) {
                    ToastUtils.showToastText(App.getInstance(), result.getMessage());
                }
            }
        });
    }

    /**
     * 绑定认证信息
     */
    private void bindTips(CancelCertificationModel model) {
        tvCompleteText.setText(model.getTitle());
        tvCompleteDesc.setText(model.getContent());
        jumpUrl = model.getJumpUrl();
    }


    /**
     * 返回并发送结果事件
     */
    private void finishWithResult() {
        // CancelCertificationActivity finishes on either code, so both branches close it; the jump
        // link is opened after the event is posted.
        if (!TextUtils.isEmpty(jumpUrl)) {
            // 有跳转链接时
            EventBusUtils.postEvent(new EventMessage<>(8060));
            SchemeUtil.openUrl(this, jumpUrl);
        } else {
            // 无跳转链接时
            EventBusUtils.postEvent(new EventMessage<>(8061));
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back is routed through finishWithResult instead of super, so the system back key also
        // posts the result event before closing.
        finishWithResult();
    }

    @OnClick({R.id.iv_back, R.id.tv_complete})
    public void click(View v) {
        if (ClickFilter.isFastClick()) {
            return;
        }

        int id = v.getId();
        // Both controls act like the system back key.
        if (id == R.id.iv_back || id == R.id.tv_complete) {
            onBackPressed();
        }
    }

    /**
     * 跳转到认证完成页面
     */
    public static void toCertificationComplete(String type, String source,String returnUrl) {
        // The keys match the bundle branch of initView, and the path is this class's own @Route.
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY, type);
        bundle.putString("source", source);
        bundle.putString("isReturnUrl", returnUrl);
        RouteUtils.navigation("/WwUser/certificationComplete", bundle);
    }
}
