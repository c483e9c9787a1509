/*
 * Screen where a user enters an invitation code and binds it to their account. The bind button
 * checks the code length and the agreement checkbox, then sends the code to the bind endpoint. On
 * success, the cached account info is updated with the code and a player level of 1, saved, and
 * the screen closes; on error, the exception message is shown as a toast. A text watcher recolors
 * the button by code length, and two links open the privacy policy and user agreement in a web
 * view.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.account.model.AccountUserInforModel;
import com.torbenia.wwdz.util.AccountUtil;

/**
 * This route path must stay identical to the string used in goInventionCode.
 */
@Route(path = "/app/invention_code")
public class InventionCodeActivity extends BaseActivity {
    /**
     * Robust hot-fix hook shared by this class's proxied methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private EditText codeEditText;
    private TextView bindButton;
    private CheckBox agreeCheckBox;

    /**
     * Static entry point that navigates by route path, so the caller needs no Context.
     */
    public static void goInventionCode() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 856, new Class[0], Void.TYPE).isSupported)
            return;
        ARouter.getInstance().build("/app/invention_code").navigation();
    }

    public int getLayoutId() {
        return R.layout.activity_invention_code;
    }

    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 857, new Class[0], Void.TYPE).isSupported)
            return;
        setWhiteTitleBar(getString(R.string.input_invent_code));
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 858, new Class[0], Void.TYPE).isSupported)
            return;
        // The view ids differ from the field names: the code field is et_input_phone and the
        // button is tv_free_bind. All three views must be found before the listeners below are
        // attached.
        this.codeEditText = (EditText) findViewById(R.id.et_input_phone);
        this.bindButton = (TextView) findViewById(R.id.tv_free_bind);
        this.agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree_tip);
        this.bindButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 862, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // Length is checked before agreement, so a code of 5 characters shows the length
                // toast even when the box is unchecked. The text is not trimmed, so spaces count
                // toward the 6.
                if (InventionCodeActivity.this.codeEditText.getText().toString().length() < 6) {
                    ToastUtils.show(InventionCodeActivity.this.getString(R.string.input_eight_invent_code));
                } else if (InventionCodeActivity.this.agreeCheckBox.isChecked()) {
                    InventionCodeActivity.this.bindInvitationCode(InventionCodeActivity.this.codeEditText.getText().toString());
                } else {
                    // Shown when the code is long enough but the agreement box is unchecked; it
                    // asks the user to read and tick the user agreement.
                    ToastUtils.show("请阅读并同意勾选用户协议");
                }
            }
        });
        this.codeEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 863, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
                    return;
                // A length above 5, that is 6 or more, turns the button red, which matches the
                // click check's minimum of 6; shorter text turns it gray. Only the background
                // changes, and the button stays clickable.
                if (InventionCodeActivity.this.codeEditText.getText().length() > 5) {
                    InventionCodeActivity.this.bindButton.setBackground(InventionCodeActivity.this.getResources().getDrawable(R.drawable.bg_login_btn_red));
                } else {
                    InventionCodeActivity.this.bindButton.setBackground(InventionCodeActivity.this.getResources().getDrawable(R.drawable.bg_login_btn_gray));
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // The agreement box starts checked, so a user who never touches it passes the agreement
        // check.
        this.agreeCheckBox.setChecked(true);
    }

    private void bindInvitationCode(final String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 859, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // The code is inserted into the URL template with String.format. It is final so the
        // success callback can write it into the cached account.
        HttpClient.getInstance().request(String.format(ApiUrls.INVITATION_CODE_BIND_URL, new Object[]{code}), new ResponseCallback<ResponseData<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 864, new Class[]{Response.class}, Void.TYPE).isSupported)
                    return;
                // Updates the locally stored account instead of refetching it: the bound code and
                // player level 1 are written into the model, saved back, and then the screen
                // closes.
                AccountUserInforModel inforModel = AccountUtil.getInstance().getAccountInfo();
                inforModel.getUserInfo().setInvitationCode(code);
                inforModel.getUserInfo().setUserPlayerLevel(1);
                AccountUtil.getInstance().saveAccountInfo(inforModel);
                InventionCodeActivity.this.finish();
            }

            public void onError(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 865, new Class[]{Response.class}, Void.TYPE).isSupported)
                    return;
                // The base callback handles the error first, then the exception message is
                // toasted.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @OnClick({R.id.tv_code_privacy, R.id.tv_code_user})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 860, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Each link opens its page in the web view; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_code_privacy:
                openWebPage(AppConfig.getPrivacyPolicyUrl());
                return;
            case R.id.tv_code_user:
                openWebPage(AppConfig.getUserAgreementUrl());
                return;
            default:
                return;
        }
    }

    /**
     * Opens the given URL in the app's web view through BusinessRouter.
     */
    private void openWebPage(String bussUrl) {
        if (PatchProxy.proxy(new Object[]{bussUrl}, this, changeQuickRedirect, false, 861, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        BusinessRouter.toWebView(this, bussUrl);
    }
}
