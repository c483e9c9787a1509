/*
 * Hosts LoginByPhoneDialog in an otherwise empty activity: initView shows the dialog with the
 * animation flag read from the intent and registers the activity as its dismiss listener. When the
 * dialog is dismissed, onDismiss finishes the activity 100 ms later, and finish suppresses the
 * exit transition.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.content.Context;
import android.content.Intent;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.ui.account.dialog.LoginByPhoneDialog;
import com.torbenia.wwdz.util.MainThreadUtils;

public class LoginTransHostActivity extends BaseActivity implements DismissListener {
    public static final String PARAM_WITH_ANIM = "param_with_anim";
    private boolean withAnim;

    public static void jump(Context context, boolean withAnim) {
        // Launch failures are caught and printed, so the caller continues even if the activity
        // cannot start.
        try {
            Intent intent = new Intent(context, LoginTransHostActivity.class);
            intent.putExtra(PARAM_WITH_ANIM, withAnim);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the host close with no visible transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_trans_host;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public void initView() {
        // Defaults to true when the extra is missing, so the dialog animates unless the caller
        // passed false.
        this.withAnim = getIntent().getBooleanExtra(PARAM_WITH_ANIM, true);
        LoginByPhoneDialog instance = LoginByPhoneDialog.newInstance();
        instance.setDialogDismissListener(this);
        instance.setWithAnim(this.withAnim);
        ((WwdzBaseDialog) instance).show(this);
    }

    @Override
    public void onDismiss() {
        // The 100 ms delay is posted through MainThreadUtils, so finish runs on the main thread.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public final void run() {
                LoginTransHostActivity.this.finish();
            }
        }, 100);
    }
}
