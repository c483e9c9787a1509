/*
 * Handles rebinding a phone number that is already tied to another account. On start it reads the
 * phone and page source from the intent, asks the server which account holds that phone, and shows
 * that account beside the one logged in now. The change button refuses when the bound account's
 * player level is above 2. Otherwise it asks the user to type a fixed confirmation sentence before
 * submitting. After a successful change, or when the user declines, a page source of
 * BIND_PHONE_ACTIVITY just closes this page; any other source logs out and opens the login page.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.account.dialog.ChangePhoneNumDialog;
import com.torbenia.wwdz.ui.account.model.UnbindModel;
import com.torbenia.wwdz.ui.account.view.ChangePhoneNumView;
import com.torbenia.wwdz.ui.me.service.AddressService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号换绑
 */
@Route(path = "/app/change_phone_num")
public class ChangePhoneNumActivity extends BaseActivity {

    /**
     * Shows the logged-in account, filled from nowLogin with the empty-phone hint.
     */
    @BindView(R.id.cpnv_current_login)
    ChangePhoneNumView cpnv_current_login;
    @BindView(R.id.tv_change_phone_num_change)
    TextView tv_change_phone_num_change;
    @BindView(R.id.tv_change_phone_num_not_change)
    TextView tv_change_phone_num_not_change;
    @BindView(R.id.cpnv_current_bind)
    ChangePhoneNumView cpnv_current_bind;

    private String pageSource; // 页面来源
    private String phoneNum; // 手机号
    /**
     * Null until the unbind lookup succeeds. The change button reads it, so a tap before then
     * throws inside that try and is only printed.
     */
    private UnbindModel unbindModel;

    /**
     * Both extras use the keys that initView reads back, phone_num and page_source; a null phone
     * is passed through as is.
     */
    public static void toChangePhone(String phoneNum, String pageSource) {
        Bundle bundle = new Bundle();
        bundle.putString("phone_num", phoneNum);
        bundle.putString("page_source", pageSource);
        RouteUtils.navigation("/app/change_phone_num", bundle);
    }

    /**
     * The body shows the bound account's nickname, and the only button logs out and heads to login
     * before dismissing.
     */
    private void showChangeFailedDialog(String nickName) {
        ChangePhoneNumDialog dialog = ChangePhoneNumDialog.newInstance();
        dialog.setRightButton("我知道了");
        dialog.setTitle("换绑失败");
        dialog.setBody(nickName);
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toLogin runs first and finishes this activity, so the dismiss after it is
                // wrapped in a catch.
                toLogin();
                try {
                    dialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.showDialog(ChangePhoneNumActivity.this);
    }

    /**
     * The right button submits only when the typed text equals the fixed confirmation sentence
     * exactly.
     */
    private void showConfirmUnbindDialog(UnbindModel model) {
        ChangePhoneNumDialog dialog = ChangePhoneNumDialog.newInstance();
        dialog.setShowInputEdit(true);
        dialog.setLeftButton("取消");
        dialog.setRightButton("确认");
        dialog.setTitle("请确认换绑操作");
        dialog.setBody(model.getBindUser().getUnick());
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The tip is hidden on each press and shown again for empty or mismatched
                    // input, so it reflects only the latest attempt.
                    dialog.getTipView().setVisibility(View.GONE);
                    String inputText = dialog.getInputText();
                    if (TextUtils.isEmpty(inputText)) {
                        dialog.getTipView().setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("我确认删除该账号", inputText)) {
                        // The request is sent and the dialog is dismissed at once, without waiting
                        // for the server reply.
                        submitUnbind(model);
                        try {
                            dialog.dismissAllowingStateLoss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        dialog.getTipView().setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.showDialog(ChangePhoneNumActivity.this);
    }

    /**
     * Sends the logged-in user's id as bindUserId, together with the phone from the lookup result.
     */
    private void submitUnbind(UnbindModel model) {
        Map<String, Object> param = new HashMap<>();
        param.put("bindUserId", model.getNowLogin().getUserId());
        param.put("phone", model.getPhone());
        WwdzNet.getInstance().createService(AddressService.class)
                .agreeunbind(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToastOrDefault(errorType, response, "换绑失败，请稍后再试");
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // A null or false data value is not a success: the server message is shown
                        // and the page stays open.
                        if (null != response.getData() && response.getData()) {
                            ToastUtil.showToastMessage("换绑成功");
                            // Same branching as the decline button: from the bind-phone page it
                            // just closes, otherwise it logs out and goes to login.
                            if ("BIND_PHONE_ACTIVITY".equals(pageSource)) {
                                finish();
                            } else {
                                toLogin();
                            }
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Logs out first, then schedules the login page 1000 ms later on the main thread and finishes
     * this page right away, so the login launch happens after this activity is gone.
     */
    private void toLogin() {
        AccountUtil.getInstance().logout2(mContext, true);
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from opening the login page is swallowed here.
                    LoginActivity.toLogin();
                } catch (Exception e) {
                }
            }
        }, 1000);

        finish();
    }

    /**
     * For example, "123" gives "手机号 123 已绑定下方账号", while null or empty gives the generic question
     * used for the logged-in side.
     */
    private String buildBindHint(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "是否换绑至当前登录账号";
        } else {
            return "手机号 " + phone + " 已绑定下方账号";
        }
    }

    @OnClick({R.id.tv_change_phone_num_change, R.id.tv_change_phone_num_not_change})
    public void click(View view){
        int id = view.getId();
        if(R.id.tv_change_phone_num_change == id){
            try {
                // Both the nickname and the level come from the account that holds the phone.
                String nickName = unbindModel.getBindUser().getUnick();
                String userPlayerLevel = unbindModel.getBindUser().getUserPlayerLevel();
                // A null or empty level ends the tap with no dialog and no message.
                if (TextUtils.isEmpty(userPlayerLevel)){
                    return;
                }
                int level = ValueUtils.parseIntSafe(userPlayerLevel);
                // For example, a level of "3" shows the failure dialog, while "2" goes on to
                // confirmation.
                if (level > 2){
                    showChangeFailedDialog(nickName);
                }else{
                    showConfirmUnbindDialog(unbindModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(R.id.tv_change_phone_num_not_change == id){
            // Declining ends here too: a page source of BIND_PHONE_ACTIVITY just closes, and any
            // other source, including null, logs out.
            if("BIND_PHONE_ACTIVITY".equals(pageSource)){
                finish();
            }else{
                toLogin();
            }
        }
    }

    private void loadUnbindInfo(String phone) {
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        WwdzNet.getInstance()
                .createService(AddressService.class)
                .unbind(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<UnbindModel>>(this) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<UnbindModel> response) {
                        // Any failure shows the error and closes the page, since it has nothing to
                        // display without the lookup.
                        ToastUtil.showErrorToast(errorType, response);
                        finish();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UnbindModel> response) {
                        if (null != response.getData()) {
                            try {
                                unbindModel = response.getData();
                                // The bound side's hint uses the returned phone, while the
                                // logged-in side passes an empty phone to get the generic hint;
                                // the last argument is 0 here and 1 below.
                                cpnv_current_bind.bindData(buildBindHint(unbindModel.getPhone()),unbindModel.getBindUser().getAvatar(),unbindModel.getBindUser().getUnick(),unbindModel.getBindUser().getUserLevel(),unbindModel.getBindUser().getCreated(),0);
                                cpnv_current_login.bindData(buildBindHint(""),unbindModel.getNowLogin().getAvatar(),unbindModel.getNowLogin().getUnick(),unbindModel.getNowLogin().getUserLevel(),unbindModel.getNowLogin().getCreated(),1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A response with no data shows its message and closes the page.
                            ToastUtil.showToastMessage(response.getMessage());
                            finish();
                        }
                    }
                });
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("账号换绑");
    }

    @Override
    public void initView() {
        // Both are read from the intent; the phone goes straight to the lookup, and pageSource is
        // kept for the later branching.
        phoneNum = getIntent().getStringExtra("phone_num");
        pageSource = getIntent().getStringExtra("page_source");
        loadUnbindInfo(phoneNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_num;
    }

}
