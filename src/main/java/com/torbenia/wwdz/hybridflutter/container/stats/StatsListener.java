/*
 * Receives analytics from the container: onEvent for free-form maps, onReport for rtp page events.
 */
package com.torbenia.wwdz.hybridflutter.container.stats;

import java.util.Map;

public abstract class StatsListener {

    public abstract void onEvent(Map<String, Object> map);

    /**
     * 上报rtp埋点
     */
    public abstract void onReport(String actionName, String pageUrl, String spm, String gio, Map<String, Object> map);

}
