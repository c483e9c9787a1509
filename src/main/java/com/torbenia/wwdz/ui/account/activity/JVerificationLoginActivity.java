/*
 * An activity with empty toolbar and view setup; getLayoutId returns 0, so it supplies no layout
 * of its own.
 */
package com.torbenia.wwdz.ui.account.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.torbenia.wwdz.base.BaseActivity;

public class JVerificationLoginActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getLayoutId() {
        return 0;
    }

    public void initToolBar() {
    }

    public void initView() {
    }
}
