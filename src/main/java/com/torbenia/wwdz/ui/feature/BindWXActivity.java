/*
 * Binds the current account to WeChat as soon as the page is built. If the account is already
 * bound, it shows a toast and closes. Otherwise it starts a WXLoginHelper login, whose bind
 * callback either toasts success and closes, or shows a warning dialog that closes the page on
 * confirm.
 */
package com.torbenia.wwdz.ui.feature;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.ui.account.direct.WXLoginHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;

/**
 * 绑定微信
 *
 */
@Route(path = "/mine/bindWxAccount")
public class BindWXActivity extends BaseActivity {

    /**
     * Created on the first bind attempt and reused after that; onDestroy releases it.
     */
    private WXLoginHelper wxLoginHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wx;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        startWxBind();
    }

    private void startWxBind() {
        if (AccountUtil.getInstance().isBindWx()) {
            ToastUtil.showToastMessage("您已经绑定过微信咯");
            finish();
        } else {
            // The null check keeps a repeat call from building a second helper and registering a
            // second callback.
            if (wxLoginHelper == null) {
                wxLoginHelper = new WXLoginHelper();
                wxLoginHelper.setBindCallback((success, msg) -> showBindResult(success, msg));
            }
            wxLoginHelper.login(this);
        }
    }

    private void showBindResult(boolean success, String msg) {
        if (success) {
            ToastUtil.showToastMessage("绑定成功");
            finish();
        } else {
            // On failure the page stays open behind this dialog, which shows msg; the dialog's
            // button is what finishes the page.
            WwdzNewTipsDialog
                    .newInstance()
                    .setStatus(WwdzNewTipsDialog.IconStatus.WARN)
                    .setTitle("绑定失败")
                    .setContent(msg)
                    .setCommonAction("我知道了")
                    .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                        @Override
                        public void onClick(WwdzNewTipsDialog dialog) {
                            finish();
                        }
                    })
                    .show(mContext);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxLoginHelper != null) {
            wxLoginHelper.release();
        }
    }
}
