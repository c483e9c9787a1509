/*
 * Shows the saved accounts in a list, lets the user pick one, and logs in as that account or logs
 * out. initView loads the account list from preferences into the adapter and preselects the entry
 * whose hidden phone matches the current user. The login button passes the selected entry's full
 * phone to loginByPhone. A login that needs no WeChat binding moves that account to the front,
 * saves the list back under the same preference key, posts an event, sets SWITCH_RESULT and
 * finishes. Logout, after a confirmation dialog, also posts an event, sets SWITCH_RESULT and
 * finishes.
 */
package com.torbenia.wwdz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.account.activity.BindWXActivity;
import com.torbenia.wwdz.ui.account.model.UserLoginModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/WwUser/settingBigFont")
public class AccountSwitchActivity extends BaseActivity {
    /**
     * The adapter receives this same list reference through setAccounts, so the removal and insert
     * done in moveAccountToFront change what the adapter reads.
     */
    private List<SwitchAccountModel> accountList;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    private AccountSwitchAdapter accountAdapter;
    public static final int SWITCH_REQUEST = 1001;
    public static final int SWITCH_RESULT = 1001;
    /**
     * Preference key whose value is the JSON array of saved accounts; initView reads it and
     * moveAccountToFront rewrites it.
     */
    public static final String SWITCH_ACCOUNT = "switch_account";

    @Override
    public void initToolBar() {
        setWhiteTitleBar("切换账号");
    }

    @Override
    public void initView() {
        accountList = GsonUtil.fromJsonList(PreferenceUtil.getInstance().getString(SWITCH_ACCOUNT),
                SwitchAccountModel.class);
        accountAdapter = new AccountSwitchAdapter();
        accountAdapter.setAccounts(accountList);
        // Defaults to the first row when no saved account matches. For example, with stored
        // accounts [A, B] and a current hidden phone equal to B's, the loop below moves the
        // selection to 1.
        accountAdapter.setSelection(0);
        for (int i = 0; i < accountList.size(); i++) {
            if (accountList.get(i).getAccountHidePhone().equals(AccountUtil.getInstance().getPhone2())) {
                accountAdapter.setSelection(i);
                break;
            }
        }
        accountAdapter.setOnItemClickListener(new AccountSwitchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                accountAdapter.setSelection(position);
                // A full refresh is needed because both the previously checked row and the newly
                // chosen row must redraw their check boxes.
                accountAdapter.notifyDataSetChanged();
            }
        });
        rvAccount.setLayoutManager(new LinearLayoutManager(this));
        rvAccount.setAdapter(accountAdapter);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against an empty list and a selection outside it before reading the
                // entry; the full phone is sent, not the hidden one.
                if (ValueUtils.isNotEmptyCollection(accountList)
                        && accountAdapter.getSelectedPosition() < accountList.size()
                        && accountList.get(accountAdapter.getSelectedPosition()) != null) {
                    loginByPhone(accountList.get(accountAdapter.getSelectedPosition()).getAccountPhone());
                }
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.isLogin()) {
                    WwdzCommonDialog.newInstance()
                            .setContent("是否确认退出登录？")
                            .setLeftAction("取消")
                            .setCommonAction("退出")
                            .setCommonActionListener(dialog -> logout(dialog))
                            .show(mContext);

                } else {
                    ToastUtil.showToastMessage("您还未登录");
                }
            }

            private void logout(WwdzCommonDialog dialog) {
                AccountUtil.getInstance().logout2(mContext,true);
                // Event code 5005 and SWITCH_RESULT are how the logout is reported outward before
                // the screen closes.
                EventBus.getDefault().post(new EventMessage<>(5005));
                setResult(SWITCH_RESULT);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_switch;
    }

    /**
     * Logs in as the given phone through the account API. The progress dialog shown here is hidden
     * in both callbacks, so every outcome clears it.
     */
    private void loginByPhone(String phone) {
        Map<String, Object> inparams = new HashMap<>();
        inparams.put("phone", phone);
        inparams.put("authCode","YOUR_AUTH_CODE");
        inparams.put("source", "Android-" + CommonUtil.getChannel());
        showProgressDialog();
        WwdzNet.getInstance().createService(AccountServiceApi.class)
                .loginByPhoneAndAuthCode(inparams).subscribe(new WwdzObserver<WwdzNetResponse<UserLoginModel>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<UserLoginModel> response) {
                hideProgressDialog();
                ToastUtil.showErrorToastOrDefault(type, response, "登录失败，请稍后再试");
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<UserLoginModel> response) {
                hideProgressDialog();
                if (response.getData() != null) {
                    AccountUtil.getInstance().saveToken(response.getData().getToken());
                    AccountUtil.getInstance().saveLoginStatus(response.getData().getLoginStatus());
                    // A login status of 2 with WeChat installed sends the user to bind WeChat;
                    // this path neither reorders the list nor finishes this screen.
                    if (response.getData().getLoginStatus() == 2 && CommonUtil.isWxAppInstalled()) {
                        BindWXActivity.toBindWX();
                    } else {
                        // Otherwise the account becomes the first saved entry, the saved status is
                        // reset to 0, and the login is announced with event code 5001 before
                        // SWITCH_RESULT is returned.
                        moveAccountToFront(phone);
                        AccountUtil.getInstance().saveLoginStatus(0);
                        AccountUtil.getInstance().onUserLogin();
                        EventBus.getDefault().post(new EventMessage<>(5001));
                        setResult(SWITCH_RESULT);
                        finish();
                    }
                } else {
                    // A response without data shows the server message as a toast and keeps the
                    // screen open.
                    ToastUtil.showToastMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * Moves the first entry whose full phone equals accountPhone to index 0 and persists the whole
     * list as JSON. For example, [A, B, C] with C's phone becomes [C, A, B], which initView then
     * reads back with C first.
     */
    protected void moveAccountToFront(String accountPhone) {
        SwitchAccountModel account = new SwitchAccountModel();
        for (int i = 0; i < accountList.size(); i++) {
            if (accountPhone.equals(accountList.get(i).getAccountPhone())) {
                account = accountList.get(i);
                accountList.remove(i);
                break;
            }
        }
        accountList.add(0, account);
        PreferenceUtil.getInstance().putString(SWITCH_ACCOUNT, GsonUtil.toJson2(accountList));
    }
}
