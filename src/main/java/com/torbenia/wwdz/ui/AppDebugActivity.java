package com.torbenia.wwdz.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.example.modelcommon.R;
import com.king.zxing.CaptureActivity;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.AppContextHolder;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.Builder.EnvironmentState;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.devtools.FloatingEventWindow;
import com.torbenia.wwdz.view.bigFont.FontSizeConfig;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetEnv;

import java.lang.reflect.Field;

/**
 * Developer settings screen. The server radio group switches WwdzNet at once, but Builder's stored
 * environments are only written by the save button, which then logs out and relaunches the app.
 */
public class AppDebugActivity extends BaseActivity{

    public static final int REQUEST_CODE_SCAN = 1;
    @BindView(2131300872)
    TextView tvAppInfo;
    @BindView(2131302813)
    TextView tvSwitchAccount;

    @BindView(2131302815)
    TextView tvSwitchList;
    @BindView(2131302322)
    TextView tvQRBar;
    @BindView(2131302033)
    TextView modifyRequestHeader;
    @BindView(2131302848)
    TextView tvTestH5;
    @BindView(2131300657)
    RadioButton test;
    @BindView(R.id.pre)
    RadioButton pre;
    @BindView(2131299682)
    RadioButton online;
    @BindView(2131300660)
    RadioButton testH5;
    @BindView(2131299795)
    RadioButton preH5;
    @BindView(2131299683)
    RadioButton onlineH5;
    @BindView(2131301157)
    TextView tvClearLocalData;
    @BindView(2131296610)
    Button btnConfirmSave;
    @BindView(2131297231)
    EditText etH5Input;
    @BindView(2131297285)
    EditText etServerInput;
    @BindView(2131296780)
    CheckBox cbXcx;
    @BindView(2131296426)
    RadioGroup appEnvGroup;
    @BindView(2131297548)
    RadioGroup h5EnvGroup;
    @BindView(2131302394)
    TextView tvRecordWindow;
    @BindView(2131300598)
    Switch knifeIconSwitch;
    @BindView(2131300986)
    TextView tvBaseUITest;
    @BindView(2131300597)
    Switch switchBigFont;
    @BindView(2131301398)
    TextView tvDialogTest;

    /**
     * Defaults used when this is not a dev build. initView then checks no radio button, so saving
     * writes ONLINE and ONLINE_H5 unless the user picks something.
     */
    private EnvironmentState environmentState = EnvironmentState.ONLINE;
    private EnvironmentState h5EnvironmentState = EnvironmentState.ONLINE_H5;

    @Override
    public void initToolBar() {
        setWhiteTitleBar("App调试工具");
    }

    @Override
    public int getLayoutId() {
        return 2131492900;
    }

    @Override
    public void initView() {
        tvAppInfo.setText(String.format("基本信息：v%s", AppUtils.getAppVersionName()));
        // Radio state is restored only for dev builds. Any environment other than TEST or PRE,
        // SERVER included, is shown as online.
        if(Builder.isDevBuild()){
            environmentState = Builder.getEnvironment();
            if (environmentState == EnvironmentState.TEST) {
                test.setChecked(true);
            }else if (environmentState == EnvironmentState.PRE) {
                pre.setChecked(true);
            }else{
                online.setChecked(true);
            }

            h5EnvironmentState = Builder.getH5Environment();
            if (h5EnvironmentState == EnvironmentState.TEST_H5) {
                testH5.setChecked(true);
            }else if (h5EnvironmentState == EnvironmentState.PRE_H5) {
                preH5.setChecked(true);
            }else{
                onlineH5.setChecked(true);
            }
        }
        tvSwitchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),AccountSwitchActivity.class);
                // 1001 is checked in onActivityResult. A result code of 1001 from the account
                // switcher also closes this screen.
                startActivityForResult(intent, 1001);
            }
        });

        // The preference defaults to true, so the toggle starts on until the user turns it off
        // once.
        knifeIconSwitch.setChecked(PreferenceUtil.getInstance().getBooleanOrDefault("didiMainIconSwitch", true));
        knifeIconSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is a static field in a library class, reached by reflection. Any
                // failure, such as a missing class or field, is only logged, and the preference
                // below is still saved.
                try {
                    // 反射修改包内变量
                    Field field = Class.forName("com.didichuxing.doraemonkit.constant.DokitConstant")
                            .getDeclaredField("AWAYS_SHOW_MAIN_ICON");
                    field.setAccessible(true);
                    field.set(null, isChecked);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                PreferenceUtil.getInstance().putBoolean("didiMainIconSwitch", isChecked);
                if (!isChecked) {
                    ToastUtil.showToastMessage("已关闭，摇一摇仍可打开军刀哦");
                }
            }
        });

        // Any font size setting other than 0 counts as large font on.
        switchBigFont.setChecked(FontSizeConfig.getInstance().getFontSizeSetting() != 0);
        switchBigFont.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    FontSizeConfig.getInstance().enableLargeFont();
                } else {
                    FontSizeConfig.getInstance().disableLargeFont();
                }
            }
        });

        tvSwitchList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppDebugActivity.this, AppSwitchListActivity.class));
            }
        });

        tvBaseUITest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, BaseUITestActivity.class));
            }
        });

        tvDialogTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, DialogTestActivity.class));
            }
        });

        modifyRequestHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AppRequestHeaderActivity.class));
            }
        });

        tvTestH5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtils.route(AppDebugActivity.this, "https://h5.mall.example/mall-web/debug/index?__debug=4051");
            }
        });

        tvClearLocalData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes all WebStorage data for the app's WebViews. Cookies are not part of
                // WebStorage and stay.
                WebStorage.getInstance().deleteAllData();
                ToastUtils.showToastText(v.getContext(), "清理成功");
            }
        });
        appEnvGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unlike the H5 group, picking a server environment switches WwdzNet right away,
                // before save. The choice is also kept in environmentState so save can persist it.
                // Unknown ids change nothing.
                switch (checkedId) {
                    case R.id.test:
                        WwdzNet.getInstance().changeEnv(App.getInstance(), WwdzNetEnv.DEBUG);
                        environmentState = EnvironmentState.TEST;
                        break;
                    case R.id.pre:
                        WwdzNet.getInstance().changeEnv(App.getInstance(), WwdzNetEnv.PRE);
                        environmentState = EnvironmentState.PRE;
                        break;
                    case R.id.online:
                        WwdzNet.getInstance().changeEnv(App.getInstance(), WwdzNetEnv.RELEASE);
                        environmentState = EnvironmentState.ONLINE;
                        break;
                }
            }
        });
        h5EnvGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only records the choice. Nothing is applied until the save button is pressed.
                switch (checkedId) {
                    case R.id.test_h5:
                        h5EnvironmentState = EnvironmentState.TEST_H5;
                        break;
                    case R.id.pre_h5:
                        h5EnvironmentState = EnvironmentState.PRE_H5;
                        break;
                    case R.id.online_h5:
                        h5EnvironmentState = EnvironmentState.ONLINE_H5;
                        break;
                }
            }
        });

        tvRecordWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatingEventWindow.getInstance().addFlag(1);
            }
        });

        tvQRBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strings = new String[]{
                        Manifest.permission.CAMERA,
                };
                // When the helper returns false, no scan starts on this tap, and the user has to
                // tap again.
                if(!PermissionUtil.requestPermissionsIfMissing(AppDebugActivity.this, strings)){
                    return;
                }
                startActivityForResult(new Intent(AppDebugActivity.this, CaptureActivity.class), REQUEST_CODE_SCAN);
            }
        });

        btnConfirmSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty server input overrides the radio choice with SERVER, and the URL is
                // stored before the state that uses it. Blank inputs leave any previously saved H5
                // param and server URL as they were.
                Builder.setH5Environment(h5EnvironmentState);
                Builder.setXcxSelectEnvironment(cbXcx.isChecked());
                if (!EditTextUtil.isEmpty(etH5Input)) {
                    Builder.setH5EnvironmentParam(EditTextUtil.getText(etH5Input));
                }
                if (!EditTextUtil.isEmpty(etServerInput)) {
                    Builder.setServerEnvironmentUrl(EditTextUtil.getText(etServerInput));
                    Builder.setEnvironment(Builder.EnvironmentState.SERVER);
                } else {
                    Builder.setEnvironment(environmentState);
                }
                ToastUtil.showToastMessage("修改成功，重启生效");
                // Logs out first, then relaunches after 1000 ms. The stored environments are read
                // again from the new start.
                AccountUtil.getInstance().logout2(mContext, true);
                AppContextHolder.getMainHandler().postDelayed(() -> {
                    AppUtils.relaunchApp(true);
                }, 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data end here. The only one acted on is the
        // account switcher returning 1001, which closes this screen.
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (requestCode == 1001 && resultCode == 1001) {
                finish();
            }
            return;
        }

        if (requestCode == REQUEST_CODE_SCAN) {
            String qrCode = data.getStringExtra("SCAN_RESULT");
            if (!TextUtils.isEmpty(qrCode) && (qrCode.startsWith("zdwh://") || qrCode.startsWith("http://") || qrCode.startsWith("https://"))) {
                SchemeUtil.openUrl(this, qrCode);
            } else {
                InputMethodUtil.copyToClipboard(this, qrCode);
                ToastUtil.showToastMessage("已复制到剪贴板");
            }
        }
    }
}
