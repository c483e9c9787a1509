/*
 * Serializable set of mute switches for second-level C2C chat, the official-account page and the
 * qiyu chat page, plus a list of group types exempt from muting. Only the whitelist getter changes
 * what it returns; the rest pass fields through unchanged.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class MuteConfig implements Serializable {

    /**
     * 二级c2c是否禁言
     */
    private boolean c2cMute;
    /**
     * 二级群聊白名单
     */
    private List<Integer> groupUnMuteType;
    /**
     * 二级官方账号总页面是否禁言
     */
    private boolean officalAccountMute;
    /**
     * 二级合法权益类聊天页是否禁言
     */
    private boolean qiyuMute;

    /**
     * A null field yields Collections.emptyList(), which is immutable, so callers can iterate
     * without a null check but cannot add to the result. A list that has been set is handed back
     * by reference.
     */
    public List<Integer> getGroupUnMuteType() {
        return groupUnMuteType == null ? Collections.emptyList() : groupUnMuteType;
    }

    public boolean isC2cMute() {
        return c2cMute;
    }

    public boolean isOfficalAccountMute() {
        return officalAccountMute;
    }

    public boolean isQiyuMute() {
        return qiyuMute;
    }

    public void setC2cMute(boolean c2cMute) {
        this.c2cMute = c2cMute;
    }

    public void setGroupUnMuteType(List<Integer> groupUnMuteType) {
        this.groupUnMuteType = groupUnMuteType;
    }

    public void setOfficalAccountMute(boolean officalAccountMute) {
        this.officalAccountMute = officalAccountMute;
    }

    public void setQiyuMute(boolean qiyuMute) {
        this.qiyuMute = qiyuMute;
    }
}
