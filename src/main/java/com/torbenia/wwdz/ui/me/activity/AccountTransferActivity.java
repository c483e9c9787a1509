/*
 * Runs an account-transfer verification screen: initView attaches the input watcher and fetches
 * explanation text, a tap on the get-code button requests a verification code and starts a
 * two-minute countdown, and a tap on submit sends the entered code together with the serial number
 * and amount returned by the code request. The model field links these steps, since it is written
 * only by requestTransferCode and read by submitTransferCode. The timer field holds the one live
 * countdown, replaced on each new request and cancelled in onDestroy.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.me.model.AccountTransferModel;
import com.torbenia.wwdz.ui.me.service.MineService;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号迁移页面
 * 归属业务：我的模块
 * 功能描述：账号迁移界面，提供客服联系、验证码获取、迁移提交等功能。
 * 核心功能：
 * 1. 客服联系
 * 2. 迁移说明信息加载
 * 3. 验证码获取和倒计时
 * 4. 迁移验证码提交
 */
@Route(path = "/WwUser/accountTransfer")
public class AccountTransferActivity extends BaseActivity {

    /** 验证码输入框 */
    @BindView(2131297165)
    EditText edtCode;
    /** 获取验证码按钮 */
    @BindView(2131301533)
    TextView tvGetCode;
    /** 提交按钮 */
    @BindView(2131301190)
    TextView tvCommit;
    /** 迁移说明标题 */
    @BindView(2131300808)
    TextView tvExplainTitle;
    /** 迁移说明内容 */
    @BindView(2131300807)
    TextView tvExplainContent;
    /** 倒计时器 */
    private CountDownTimer timer;
    /** 账号迁移数据模型 */
    private AccountTransferModel model;

    /**
     * 跳转到账号迁移页面
     */
    public static void accountTransfer() {
        RouteUtils.navigation("/WwUser/accountTransfer");
    }

    /**
     * 初始化工具栏
     * 设置页面标题
     */
    @Override
    public void initToolBar() {
        setWhiteTitleBar("账户迁移");
    }

    /**
     * 获取布局资源ID
     * @return 布局资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_transfer;
    }

    /**
     * 初始化视图
     * 添加输入监听并加载迁移说明
     */
    @Override
    public void initView() {
        // The watcher goes on before any input, so every later edit updates the submit button's
        // enabled state.
        addInputWatcher();
        loadTransferTip();
    }

    /**
     * 加载迁移说明信息
     * 通过接口获取说明文本，有内容时显示说明标题
     */
    private void loadTransferTip() {
        WwdzNet.getInstance().createService(MineService.class)
                .getAccountTransferTip()
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        // The title is shown only for non-empty text, and only then is the content
                        // replaced; a failed request leaves both as laid out.
                        if (response != null && ValueUtils.isNotEmptyText(response.getData())) {
                            ViewUtils.setVisible(tvExplainTitle, true);
                            tvExplainContent.setText(response.getData());
                        } else {
                            ViewUtils.setVisible(tvExplainTitle, false);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> errorResponse) {
                    }
                });
    }

    /**
     * 请求迁移验证码
     * 通过接口获取验证码并启动倒计时
     */
    private void requestTransferCode() {
        WwdzNet.getInstance().createService(MineService.class)
                .getAccountTransferCode()
                .subscribe(new WwdzObserver<WwdzNetResponse<AccountTransferModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<AccountTransferModel> errorResponse) {
                        // The server message is preferred; the fallback covers failures that come
                        // with no response body.
                        ToastUtils.showToastText(
                                AccountTransferActivity.this,
                                errorResponse != null
                                        ? errorResponse.getMessage()
                                        : "网络开小差了，请稍后再试~"
                        );
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AccountTransferModel> response) {
                        // Stored for submitTransferCode, which needs its serial number and amount.
                        model = response.getData();
                        ToastUtils.showToastText(
                                AccountTransferActivity.this,
                                getString(R.string.me_accounts_findpassword_code_send)
                        );
                        // The button is greyed and disabled only after a successful request, so a
                        // failed request can be retried at once; onFinish restores the red style
                        // and enables it again.
                        tvGetCode.setTextColor(Color.parseColor("#96999D"));
                        tvGetCode.setBackgroundResource(R.drawable.bg_get_code);
                        tvGetCode.setEnabled(false);
                        codeClick();
                    }
                });
    }

    /**
     * 提交迁移验证码
     * 通过接口提交验证码完成验证
     */
    private void submitTransferCode() {
        // Trimmed so that whitespace alone counts as empty, the same rule the watcher uses to
        // enable the button.
        String code = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastText(this, "请输入验证码");
            return;
        }
        // Both callbacks below hide this dialog again.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // serialNo and tranAmount come from the last successful code request; when no request has
        // succeeded, none of the three fields is put into the map.
        if (model != null) {
            map.put("serialNo", model.getSerialNo());
            map.put("tranAmount", model.getTranAmount());
            map.put("messageCode", code);
        }
        WwdzNet.getInstance().createService(MineService.class)
                .verifyTransfer(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        hideProgressDialog();
                        ToastUtils.showToastText(AccountTransferActivity.this, "绑卡成功");
                        // Success closes the screen; a failure keeps it open with the entered code
                        // so the user can try again.
                        finish();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Object> errorResponse) {
                        hideProgressDialog();
                        ToastUtils.showToastText(
                                AccountTransferActivity.this,
                                errorResponse != null
                                        ? errorResponse.getMessage()
                                        : "网络开小差了，请稍后再试~"
                        );
                    }
                });
    }

    /**
     * 添加输入监听
     * 监听验证码输入框内容变化，控制提交按钮状态
     */
    private void addInputWatcher() {
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = edtCode.getText().toString().trim();
                // Submit is enabled only while the trimmed input is non-empty.
                tvCommit.setEnabled(ValueUtils.isNotEmptyText(trim));
            }
        });
    }

    /**
     * 验证码获取倒计时
     * 处理计时中和计时结束时的UI更新
     */
    public void codeClick() {
        // Cancelling the previous timer first keeps two countdowns from writing to the same label.
        if (timer != null) {
            timer.cancel();
        }
        // 120000 ms in total with a tick every 1000 ms; onTick shows whole seconds left, e.g.
        // 119400 ms remaining gives "119s" by integer division.
        timer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onFinish() {
                tvGetCode.setText("重新获取");
                tvGetCode.setTextColor(Color.parseColor("#CF142B"));
                tvGetCode.setBackgroundResource(R.drawable.bg_get_code_red);
                tvGetCode.setEnabled(true);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }
        };
        timer.start();
    }

    /**
     * 处理视图点击事件
     * @param view 被点击的视图
     */
    @OnClick({2131297979, 2131301533, 2131301190})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCommit:
                submitTransferCode();
                break;
            case R.id.tv_get_code:
                requestTransferCode();
                break;
            case R.id.iv_concat_service:
                CustomerServiceUtil.openService(this);
                break;
        }
    }

    /**
     * 页面销毁回调
     * 取消倒计时器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }

}
