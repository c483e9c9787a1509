/*
 * Debug screen for overriding config values by hand and for managing the override whitelist kept
 * in MMKV. On open, it lists every entry of the DEFAULT shared-preferences store in a spinner, and
 * picking an entry copies its key and value into the edit fields. confirm saves the pair into the
 * wwdz_config_DEFAULT MMKV space, adds the key to the in-memory whitelist and persists the whole
 * list as JSON, while clear empties both the in-memory and the stored list. The toasts ask for an
 * app restart before changes apply.
 */
package com.torbenia.wwdz.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torbenia.wwdz.config.store.SharedPrefsConfigStore;
import com.torbenia.wwdz.config.util.ConfigWhitelist;
import com.torbenia.wwdz.config.util.MmkvManager;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppConfigActivity extends Activity {
    private EditText keyEdit, valueEdit;
    SharedPrefsConfigStore preferences;
    TextView configText;
    private Spinner thinkSpinner;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppConfigActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only the whitelist is emptied; values already saved under wwdz_config_DEFAULT stay in place.
     */
    public void clear(View view) {
        ConfigWhitelist.whiteList.clear();
        MmkvManager.getInstance().putValue(this, "configCenterWhiteList", "");
        ToastUtils.showShortToast(this, "清空白名单成功,请重启App");
        configText.setText("");

    }

    public void confirm(View view) {
        try {
            String key = keyEdit.getText().toString();
            String value = valueEdit.getText().toString();

            // The emptiness check runs before trimming, so a key made only of spaces passes and is
            // saved as an empty key.
            if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key)) {
                ToastUtils.showShortToast(this, "key / value不允许为空");
                return;
            }

            // The value is stored under the trimmed, lowercased key. The whitelist below gets
            // the same key.
            String finalKey = key.trim().toLowerCase();

            MmkvManager.getInstance().putValueIn(this, "wwdz_config_DEFAULT", finalKey, value);

            // The contains check keeps duplicates out, so saving an existing key again only
            // overwrites its value.
            if (!ConfigWhitelist.whiteList.contains(finalKey)) {
                ConfigWhitelist.whiteList.add(finalKey);
            }

            // The full list is serialized and replaces the stored JSON each time, rather than
            // being appended to it.
            MmkvManager.getInstance().putValue(this, "configCenterWhiteList", GsonUtil.toJson4(ConfigWhitelist.whiteList));

            ToastUtils.showShortToast(this, "保存白名单成功,请重新启动app");
            finish();
        } catch (Exception e) {
            // On an exception the screen stays open and nothing is shown; the error is only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.layout_config_debug);
        keyEdit = findViewById(R$id.edit_key);
        configText = findViewById(R$id.tv_config);
        valueEdit = findViewById(R$id.edit_value);
        thinkSpinner = findViewById(R$id.spinner_think);
        List<String> items = new ArrayList<>();

        preferences = new SharedPrefsConfigStore(this, "DEFAULT");

        // Each entry is flattened to key:value so the selection listener can split it back into
        // the two fields.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String value = entry.getValue().toString();
            items.add(entry.getKey() + ":" + value);
        }
        Object[] strs = items.toArray();
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(this, R$layout.layout_config_debug_item, R$id.text, strs);
        thinkSpinner.setAdapter(adapter);
        thinkSpinner.setVisibility(View.VISIBLE);
        thinkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                String itemValue = items.get(position);
                // Split at the first colon only, so "k:a:b" fills key "k" and value "a:b".
                String[] strs = itemValue.split(":", 2);
                if (strs.length == 1) {
                    keyEdit.setText(strs[0]);
                }
                if (strs.length >= 2) {
                    keyEdit.setText(strs[0]);
                    valueEdit.setText(strs[1]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        keyEdit.setText("");
        valueEdit.setText("");

        // The whitelist is read back from its persisted JSON, not from the in-memory list. Each
        // key's value is then looked up in the DEFAULT preferences store, with a blank shown when
        // the key is absent.
        List<String> whiteList = ConfigWhitelist.parseWhiteList(MmkvManager.getInstance().getValue(this, "configCenterWhiteList", "").toString());

        StringBuilder stringBuilder = new StringBuilder();
        // A null parse result leaves the text view as it was.
        if (whiteList != null) {
            for (String key : whiteList) {
                stringBuilder.append(key);
                stringBuilder.append(":");
                stringBuilder.append(preferences.get(key, ""));
                stringBuilder.append("\n");

            }
            configText.setText(stringBuilder.toString());
        }
    }
}
