/*
 * Heartbeat record for a live session, pairing client-side details (trace info, clarity type,
 * network type, phone IP) with a DoPushModel result. It is a plain bean: each of the five fields
 * has a matching getter and setter, with no checks or defaults, so unset references read as null
 * and netWorkType as 0.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveHeatBeat {

    /**
    session链路追踪信息
    */
    private String agentTraceInfo;
    /**
     * 当前码率
     */
    private String clarityType;
    /**
     网络状态
     */
    private int netWorkType;
    /**
     手机ip
     */
    private String phoneIp;
    /**
     心跳结果信息
     */
    private DoPushModel result;

    public String getAgentTraceInfo() {
        return agentTraceInfo;
    }

    /**
     * Clarity type is kept as a String while the network type is an int; neither value is checked
     * here.
     */
    public String getClarityType() {
        return clarityType;
    }

    public int getNetWorkType() {
        return netWorkType;
    }

    public String getPhoneIp() {
        return phoneIp;
    }

    /**
     * Null until setResult is called.
     */
    public DoPushModel getResult() {
        return result;
    }

    public void setAgentTraceInfo(String agentTraceInfo) {
        this.agentTraceInfo = agentTraceInfo;
    }

    public void setClarityType(String clarityType) {
        this.clarityType = clarityType;
    }

    public void setNetWorkType(int netWorkType) {
        this.netWorkType = netWorkType;
    }

    public void setPhoneIp(String phoneIp) {
        this.phoneIp = phoneIp;
    }

    public void setResult(DoPushModel result) {
        this.result = result;
    }
}
