/*
 * Receives the merged key/value settings and the version they belong to.
 */
package com.torbenia.wwdz.config.net;

import java.util.Map;

/**
 * 配置数据请求成功后的回调。
 */
public interface ConfigDataCallback {
    void onConfigDataReceived(Map<String, String> settings, long newVersion);
}
