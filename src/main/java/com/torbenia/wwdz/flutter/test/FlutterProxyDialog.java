/*
 * Debug screen for the fproxy config value. On open it shows the current FProxy value from
 * WwdzConfigHelper. One handler stores the typed value and whitelists the "fproxy" key, and the
 * other empties the whitelist. Both write to preferences right away and ask the user to restart
 * the app.
 */
package com.torbenia.wwdz.flutter.test;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.config.util.ConfigWhitelist;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;

public class FlutterProxyDialog extends AppCompatActivity {

    TextView proxyStatus;
    EditText proxyInput;

    /**
     * Empties both the in-memory whitelist and its stored copy, so no config key stays
     * whitelisted, fproxy included.
     */
    public void clearFProxy(View view) {
        ConfigWhitelist.whiteList.clear();
        PreferenceUtil.getInstance().putConfigValue(this, "configCenterWhiteList", "");
        ToastUtils.showShortToast(this, "保存成功,请重新启动app");
    }

    public void modifyFProxy(View view) {
        String proxyIp = "";
        try {
            proxyIp = proxyInput.getText().toString();
        } catch (Exception e) {
        }
        // If reading the input throws, proxyIp stays the empty string, and that empty value is
        // still saved.
        PreferenceUtil.getInstance().putValueInStore(this, "wwdz_config_DEFAULT", "fproxy", proxyIp);
        // Adds the key only once, so repeated saves never put duplicates in the whitelist before
        // it is stored as JSON.
        if (!ConfigWhitelist.whiteList.contains("fproxy")) {
            ConfigWhitelist.whiteList.add("fproxy");
        }
        PreferenceUtil.getInstance().putConfigValue(this, "configCenterWhiteList", com.torbenia.wwdz.wwdznet.util.GsonUtil.toJson(ConfigWhitelist.whiteList));
        ToastUtils.showShortToast(this, "保存成功,请重新启动app");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fproxy);
        proxyStatus = findViewById(R.id.title);
        proxyInput = findViewById(R.id.input_route);
        proxyStatus.setText("目前ip:" + WwdzConfigHelper.getConfig("FProxy", ""));
    }
}
