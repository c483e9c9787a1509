/*
 * Declares the contract for a trace-id store. It loads a key/value configuration and answers
 * enabled flags from it. It holds the current trace id, and for an event it builds a new id and
 * returns that id together with the one it may replace.
 */
package com.torbenia.wwdz.wwdznet.storage.api;

import android.app.Application;

import java.util.Map;

public interface TraceStore {
    /*
    注册会更新traceId的事件名
     */

    void registerEvents();
    /*
    获取现在的配置数据
     */
    Map<String, String> getAllConfig();
    /*
     加载文件
     */
    void loadConfig(Application context, String filePath, boolean isProto);

    /*
    获取当前的traceId
     */
    String getTraceId();
    /*
    设置当前的traceId
     */
    void setTraceId(String lastTraceId);

    /*
    配置值只要不为0都表示是true
     */
    boolean isEnabled(String param);



    /*
     需要重置traceId的时候
    <key1|key2|eventName>  ==><当前traceId, 上次的覆盖掉>
    如果key1是 ignore，那么传参状态为0
     */
    String[] generateTraceId(String versionKey, String deviceKey, String eventName);
}
