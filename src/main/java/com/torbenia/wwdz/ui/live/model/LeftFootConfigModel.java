/*
 * Holds configuration for one live-room module: its name, a parameter map, a timeline flag, a
 * group and a service address.
 */
package com.torbenia.wwdz.ui.live.model;

import java.util.Map;

public class LeftFootConfigModel {

    String plateName;//模块名称
    /**
     * Raw Map, so keys and values come out as Object and readers must cast. setParameter is the
     * only setter in the class.
     */
    Map parameter;//直播间参数
    boolean showTimeline;//是否显示编著
    String group;//分组
    String serverUrl;//服务地址

    public String getGroup() {
        return group;
    }

    public Map getParameter() {
        return parameter;
    }

    public String getPlateName() {
        return plateName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isShowTimeline() {
        return showTimeline;
    }

    public void setParameter(Map parameter) {
        this.parameter = parameter;
    }
}
