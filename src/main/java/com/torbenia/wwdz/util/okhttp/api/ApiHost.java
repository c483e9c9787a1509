package com.torbenia.wwdz.util.okhttp.api;

import android.text.TextUtils;

import com.torbenia.wwdz.util.Builder;

/**
 * 主机地址
 */
public final class ApiHost {
    /**
     * app环境切换修改地址：测试、预发布、正式
     */
    public static String getBaseUrl() {
        // Set only by a local run (the same -Dwwdz.env.url as WwdzNetEnv); unset, the environment decides below.
        String localUrl = System.getProperty("wwdz.env.url");
        if (localUrl != null) return localUrl;

        // The environment is read again on every call and nothing is cached, so a switch takes
        // effect on the next call.
        if (Builder.getEnvironment() == Builder.EnvironmentState.TEST) {
            return "http://test-api.example";
        } else if (Builder.getEnvironment() == Builder.EnvironmentState.PRE) {
            return "http://pre-api.example";
        }else if (Builder.getEnvironment() == Builder.EnvironmentState.SERVER) {
            // 自行配置的服务器地址优先
            if (!TextUtils.isEmpty(Builder.getServerEnvironmentUrl())){
                // A custom URL is used only in SERVER state. A null or empty value falls through
                // to the default below.
                return Builder.getServerEnvironmentUrl();
            }
        }

        // Reached by any other state, and by SERVER when no custom URL is configured.
        return "https://api.example";

    }


}
