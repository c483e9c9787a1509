/*
 * Customer-service settings screen. Two rows open the sub-account and shortcut screens, and a
 * checkbox switches the welcome message on and off. loadShortcut fetches a ShortcutModel and sets
 * the checkbox from its status. Each user toggle is posted to the server, and any failure reverts
 * the box through setCheckedSilently. The silentCheck flag stops that revert from posting again.
 * The template dialog either saves text or deletes it by saving an empty string, and each
 * successful save reloads the model.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonInputDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.im.subaccount.model.ShortcutModel;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * @功能描述：客服管理
 */
public class CustomerServiceManageActivity extends BaseActivity {

    @BindView(R.id.cb_welcome_setting)
    CheckBox cbWelcomeSetting;
    @BindView(R.id.tv_welcome_template)
    TextView tvWelcomeTemplate;

    /**
     * Holds the latest model from loadShortcut. It is null until the first good response, and the
     * dialog then shows empty text with a "取消" left button.
     */
    private ShortcutModel shortcutModel;
    /**
     * This flag is true only while setCheckedSilently runs. It tells the checkbox listener not to
     * post the change.
     */
    private boolean silentCheck;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service_manage;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("客服管理");
    }

    @Override
    public void initView() {
        // On every state change the template row is enabled to match the box. Only changes made
        // outside setCheckedSilently reach the server.
        cbWelcomeSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ViewUtils.setEnabled(tvWelcomeTemplate, isChecked);
                if (!silentCheck) {
                    toggleWelcomeSwitch(isChecked);
                }
            }
        });
        loadShortcut();
    }

    @OnClick({R.id.tv_sub_account_setting, R.id.tv_express_language_setting, R.id.tv_welcome_template})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_sub_account_setting:
                //客服子账号
                BusinessRouter.openSubAccountSetting(this);
                break;
            case R.id.tv_express_language_setting:
                //物流话术
                WWDZRouterJump.toShortcutSet(this);
                break;
            case R.id.tv_welcome_template:
                // The fast-click filter keeps a double tap from stacking two dialogs.
                if (!ClickFilter.isFastClick()) {
                    //欢迎语设置
                    CommonInputDialog.newInstance()
                            .setTitle("欢迎语设置")
                            .setBodyText(shortcutModel == null ? "" : shortcutModel.getContent())
                            .setBodyHint("例：最美好的时刻就是与您相遇，欢迎亲光临本店。")
                            .setLeftButtonText(shortcutModel != null && !TextUtils.isEmpty(shortcutModel.getContent()) ?
                                    "删除" : "取消")
                            .setRightButtonText("保存")
                            .setCanQuit(true)
                            .setInputListener(new CommonInputDialog.CommonInputListener() {
                                @Override
                                public void onInput(int which, CharSequence text) {
                                    // which 0 is the left button ("删除" or "取消"), and 1 is the
                                    // right "保存" button.
                                    if (which == 0) {
                                        //删除
                                        if (shortcutModel != null && !TextUtils.isEmpty(shortcutModel.getContent())) {
                                            // Deleting means saving an empty string. When there is
                                            // no saved content, the left button is "取消" and
                                            // pressing it does nothing.
                                            saveWelcomeTemplate(true, "");
                                        }
                                    } else if (which == 1) {
                                        //保存
                                        saveWelcomeTemplate(false, text.toString());
                                    }
                                }
                            }).showDialog(this);
                }
                break;
        }
    }

    private void loadShortcut() {
        HttpClient.getInstance()
                .get(ApiUrls.SHORTCUT,
                        new ResponseCallback<ResponseData<ShortcutModel>>() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onSuccess(Response<ResponseData<ShortcutModel>> response) {
                                // The screen is left unchanged if it is finishing, the code is not
                                // 1001 or there is no data; shortcutModel then keeps its previous
                                // value.
                                if (isFinishing() || response.body().getCode() != 1001 || response.body().getData() == null) {
                                    return;
                                }
                                shortcutModel = response.body().getData();
                                // Status 0 means the welcome message is on: the box is checked and
                                // the template row is enabled. Any other status unchecks the box
                                // and disables the row.
                                cbWelcomeSetting.setChecked(shortcutModel.getStatus() == 0);
                                ViewUtils.setEnabled(tvWelcomeTemplate, shortcutModel.getStatus() == 0);
                            }

                            @Override
                            public void onError(Response<ResponseData<ShortcutModel>> response) {
                                super.onError(response);
                            }
                        });
    }

    private void saveWelcomeTemplate(final boolean isDelete, String content) {
        HttpClient.getInstance()
                .post(ApiUrls.WELCOME_TEMPLATE + "?content=" + Uri.encode(content),
                        new ResponseCallback<ResponseData<Object>>() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onSuccess(Response<ResponseData<Object>> response) {
                                // Any failure shows the server message; this also happens when the
                                // activity is finishing.
                                if (isFinishing() || response.body().getCode() != 1001 || !response.body().isSuccess()) {
                                    ToastUtil.show(response.body().getMessage());
                                    return;
                                }
                                ToastUtil.show(isDelete ? "删除成功" : "保存成功");
                                // A reload refreshes shortcutModel, so the next dialog shows the
                                // saved text and the matching left button.
                                loadShortcut();
                            }

                            @Override
                            public void onError(Response<ResponseData<Object>> response) {
                                super.onError(response);
                                ToastUtil.show(response.getException().getMessage());
                            }
                        });
    }

    /**
     * setChecked calls the checked-change listener synchronously, so setting the flag around it
     * suppresses the post for this one change.
     */
    private void setCheckedSilently(boolean checked) {
        silentCheck = true;
        cbWelcomeSetting.setChecked(checked);
        silentCheck = false;
    }

    private void toggleWelcomeSwitch(final boolean isChecked) {
        HttpClient.getInstance()
                .post(ApiUrls.WELCOME_SWITCH + "?switch=" + isChecked,
                        new ResponseCallback<ResponseData<Object>>() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onSuccess(Response<ResponseData<Object>> response) {
                                // A rejected toggle is undone only while the activity is alive.
                                // For example, if a user checks the box (isChecked true) and the
                                // server rejects it, the box goes back to unchecked and the
                                // template row is disabled.
                                if (!ActivityUtil.isDestroyed(CustomerServiceManageActivity.this)
                                        && (response.body().getCode() != 1001 || !response.body().isSuccess())) {
                                    setCheckedSilently(!isChecked);
                                    ViewUtils.setEnabled(tvWelcomeTemplate, !isChecked);
                                    ToastUtil.show(response.body().getMessage());
                                }
                            }

                            @Override
                            public void onError(Response<ResponseData<Object>> response) {
                                super.onError(response);
                                // A network error reverts the box and the row the same way,
                                // without the liveness check used in onSuccess.
                                setCheckedSilently(!isChecked);
                                ViewUtils.setEnabled(tvWelcomeTemplate, !isChecked);
                                ToastUtil.show(response.getException().getMessage());
                            }
                        });
    }
}
