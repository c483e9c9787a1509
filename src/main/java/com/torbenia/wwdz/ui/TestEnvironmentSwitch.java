/*
 * A developer screen for choosing which server and H5 environment the app uses, and for restarting
 * the app so the choice takes effect. While the user clicks, two radio groups only update the
 * fields environmentState and h5EnvironmentState; nothing reaches Builder until the yes button is
 * clicked. That click writes the H5 state, the checkbox flag, an optional H5 parameter, and either
 * a custom server URL or the selected server state, then restarts and ends the process. A separate
 * button opens whatever is typed in the jump field through RouterParams.openUrl.
 */
package com.torbenia.wwdz.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.RouterParams;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.DensityUtil;

public class TestEnvironmentSwitch extends Activity {
    /**
     * Robust hot-fix hook. When a patch is installed here, each PatchProxy.proxy call below lets
     * that patch run in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.online)
    RadioButton online;
    @BindView(R.id.pre)
    RadioButton pre;
    @BindView(R.id.test)
    RadioButton test;
    @BindView(R.id.test2)
    RadioButton test2;
    @BindView(R.id.test3)
    RadioButton test3;
    @BindView(R.id.rb_devp)
    RadioButton rbDevp;
    @BindView(R.id.group)
    RadioGroup group;

    @BindView(R.id.onlineh5)
    RadioButton onlineh5;
    @BindView(R.id.preh5)
    RadioButton preh5;
    @BindView(R.id.testh5)
    RadioButton testh5;
    @BindView(R.id.testh5_2)
    RadioButton testh5_2;
    @BindView(R.id.h5group)
    RadioGroup h5group;

    @BindView(R.id.h5_edit_text_para)
    EditText h5EditTextPara;
    @BindView(R.id.server_edit_text)
    EditText serverEditText;
    @BindView(R.id.jump_btn)
    TextView jumpBtn;
    @BindView(R.id.jump_h5_edit_text)
    EditText jumpH5EditText;
    @BindView(R.id.xcx_cb)
    CheckBox xcx_cb;

    /**
     * Pending server choice. Only the group listener changes it, and only the yes click reads it;
     * it starts at ONLINE.
     */
    Builder.EnvironmentState environmentState = Builder.EnvironmentState.ONLINE;
    /**
     * Pending H5 choice. Only the h5group listener changes it, and the yes click always writes it
     * to Builder.
     */
    Builder.EnvironmentState h5EnvironmentState = Builder.EnvironmentState.ONLINE_H5;

    public void onCreate(Bundle savedInstanceState) {
        // If an installed patch supports this method, the patched code has already run, so the
        // rest of onCreate is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 792, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_environment_switch);
        // Binding must come after setContentView so the @BindView fields resolve against the
        // inflated layout; every listener and setChecked call below depends on them.
        ButterKnife.bind(this);
        //服务器地址切换
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id to a server state. An id not listed here leaves the
                // previous value unchanged.
                switch (checkedId) {
                    case R.id.online:
                        environmentState = Builder.EnvironmentState.ONLINE;
                        break;
                    case R.id.pre:
                        environmentState = Builder.EnvironmentState.PRE;
                        break;
                    case R.id.test:
                        environmentState = Builder.EnvironmentState.TEST;
                        break;
                    case R.id.test2:
                        environmentState = Builder.EnvironmentState.TEST_2;
                        break;
                    case R.id.test3:
                        environmentState = Builder.EnvironmentState.TEST_3;
                        break;
                    case R.id.rb_devp:
                        environmentState = Builder.EnvironmentState.NEW_DEVP;

                    default:
                        break;
                }
            }
        });
        //h5 地址切换
        h5group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same mapping for the H5 group. It has no NEW_DEVP counterpart, so only four H5
                // states can be chosen.
                switch (checkedId) {
                    case R.id.onlineh5:
                        h5EnvironmentState = Builder.EnvironmentState.ONLINE_H5;
                        break;
                    case R.id.preh5:
                        h5EnvironmentState = Builder.EnvironmentState.PRE_H5;
                        break;
                    case R.id.testh5:
                        h5EnvironmentState = Builder.EnvironmentState.TEST_H5;
                        break;
                    case R.id.testh5_2:
                        h5EnvironmentState = Builder.EnvironmentState.TEST_H5_2;
                        break;
                    default:
                        break;
                }
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 794, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // The H5 state and the checkbox flag are written on every confirm, even if
                // untouched. An untouched screen therefore writes ONLINE_H5, or whatever the
                // dev-build pre-check selected.
                Builder.setH5Environment(h5EnvironmentState);
                Builder.setXcxSelectEnvironment(xcx_cb.isChecked());
                // Whitespace-only input counts as empty, and in that case setH5EnvironmentParam is
                // not called at all.
                if (!TextUtils.isEmpty(h5EditTextPara.getText().toString().trim())) {
                    Builder.setH5EnvironmentParam(h5EditTextPara.getText().toString().trim());
                }
                // A non-blank custom URL takes precedence over the radio selection: the trimmed
                // URL is stored and the state becomes SERVER. For example, input with leading
                // spaces is saved without them, and the checked server radio is ignored.
                if (!TextUtils.isEmpty(serverEditText.getText().toString().trim())) {
                    Builder.setServerEnvironmentUrl(serverEditText.getText().toString().trim());
                    Builder.setEnvironment(Builder.EnvironmentState.SERVER);
                } else {
                    Builder.setEnvironment(environmentState);
                }
                // restartApp must run before the process is ended, because nothing after
                // killProcess is certain to execute. System.exit(1) is reached only if killProcess
                // has not already ended the process.
                restartApp();
                // End the current process so the new environment takes effect on restart
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
        jumpBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 795, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // Only a fully empty field is skipped. The text is passed untrimmed, so a field
                // holding only spaces still calls openUrl.
                if (!TextUtils.isEmpty(jumpH5EditText.getText().toString())) {
                    RouterParams.openUrl(TestEnvironmentSwitch.this, jumpH5EditText.getText().toString());
                }
            }
        });
        // This runs after both listeners are attached, so setChecked fires them and syncs the
        // pending fields to the stored environments. In a non-dev build nothing is checked, and
        // the fields keep ONLINE and ONLINE_H5.
        if (Builder.isDevBuild()) {
            if (Builder.getEnvironment() == Builder.EnvironmentState.PRE) {
                pre.setChecked(true);
            } else if (Builder.getEnvironment() == Builder.EnvironmentState.TEST) {
                test.setChecked(true);
            } else if (Builder.getEnvironment() == Builder.EnvironmentState.TEST_2) {
                test2.setChecked(true);
            } else if (Builder.getEnvironment() == Builder.EnvironmentState.TEST_3) {
                test3.setChecked(true);
            } else if (Builder.getEnvironment() == Builder.EnvironmentState.NEW_DEVP) {
                rbDevp.setChecked(true);
            } else {
                // Any other stored state, including SERVER, falls back to checking online.
                online.setChecked(true);
            }
            if (Builder.getH5Environment() == Builder.EnvironmentState.PRE_H5) {
                preh5.setChecked(true);
            } else if (Builder.getH5Environment() == Builder.EnvironmentState.TEST_H5) {
                testh5.setChecked(true);
            } else if (Builder.getH5Environment() == Builder.EnvironmentState.TEST_H5_2) {
                testh5_2.setChecked(true);
            } else {
                // Any H5 state not matched above checks onlineh5.
                onlineh5.setChecked(true);
            }
        }
    }

    /**
     * Asks DensityUtil to restart the application, then finishes this activity. The yes handler
     * ends the process right after this returns.
     */
    private void restartApp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 793, new Class[0], Void.TYPE).isSupported)
            return;
        DensityUtil.restartApplication(this, true);
        this.finish();
    }
}
