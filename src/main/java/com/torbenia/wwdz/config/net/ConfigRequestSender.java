/*
 * Fetches config changes over HTTP when the given version differs from the store's. Each
 * platform's bean list is applied to the store, and a flat key/value map goes to the config
 * center's net client. The store's version is set before the request, saved on success and
 * reloaded through loadVersion on failure.
 */
package com.torbenia.wwdz.config.net;

import android.content.Context;

import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.config.ConfigRequest;
import com.torbenia.wwdz.config.ConfigResponse;
import com.torbenia.wwdz.config.ConfigStore;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封装 HTTP 请求发送逻辑。
 */
public class ConfigRequestSender {

    public static void send(final Context context, final ConfigStore store, long version) {
        final long newVersion = version;
        // Equal versions mean there is nothing to fetch, so no request is sent.
        if (store.getVersion() == newVersion) {
            return;
        }


        WwdzConfigNetService service = WwdzNet.getInstance().createService(WwdzConfigNetService.class);
        // 构建请求
        ConfigRequest configRequest = new ConfigRequest();
        // The request carries the version held before this call, so this read must stay ahead of
        // setVersion.
        configRequest.dataVersion = store.getVersion();
        // 设置新版本
        store.setVersion(newVersion);

        final ConfigDataCallback dataCallback = ConfigCenter.getInstance(context).getNetClient();

        WwdzObserver<ConfigResponse> observer = new WwdzObserver<ConfigResponse>(context) {

            @Override
            public void onFailure(WwdzNetErrorType error, ConfigResponse configResponse) {
                // saveVersion runs only on success, so a failed request ends in loadVersion
                // instead.
                store.loadVersion();
            }

            @Override
            public void onSuccess(ConfigResponse response) {
                Map<String, List<ConfigResponse.ConfigBean>> data = response.getData();
                if (data == null) {
                    // A response without data leaves the version unsaved and calls no callback.
                    return;
                }

                store.saveVersion();

                Map<String, String> settings = new HashMap<>();
                for (Map.Entry<String, List<ConfigResponse.ConfigBean>> entry : data.entrySet()) {
                    String platform = entry.getKey();
                    List<ConfigResponse.ConfigBean> configList = entry.getValue();
                    store.applyConfigs(platform, configList);
                    if (configList != null && configList.size() > 0) {
                        for (ConfigResponse.ConfigBean configBean : configList) {
                            String key = configBean.getConfigKey();
                            String value = configBean.getConfigValue();
                            // Keys from every platform share one map, so for the same key the
                            // value seen last wins. Keys keep their original case here, unlike in
                            // the store.
                            settings.put(key, value);
                        }
                    }
                }


                if (dataCallback != null) {
                    // The callback gets newVersion, not the version sent in the request.
                    dataCallback.onConfigDataReceived(settings, newVersion);
                }
            }
        };

        service.getConfigData(configRequest).subscribe(observer);
    }
}
