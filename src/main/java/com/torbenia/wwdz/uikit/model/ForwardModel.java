/*
 * Plain data holder for two boolean flags, an integer user id and a list of integer ids, each
 * exposed through a getter and a setter.
 */
package com.torbenia.wwdz.uikit.model;

import java.util.ArrayList;
import java.util.List;

public class ForwardModel {
    private boolean openForbidSendMsg;
    private boolean openForward;
    private int userId;
    private List<Integer> groupManagerList;

    public boolean isOpenForbidSendMsg() {
        return openForbidSendMsg;
    }

    public void setOpenForbidSendMsg(boolean openForbidSendMsg) {
        this.openForbidSendMsg = openForbidSendMsg;
    }

    public boolean isOpenForward() {
        return openForward;
    }

    public void setOpenForward(boolean openForward) {
        this.openForward = openForward;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<Integer> getGroupManagerList() {
        // When no list has been set, each call returns a new empty ArrayList, so items added to
        // that list are not kept in this object.
        if (this.groupManagerList == null) {
            return new ArrayList<>();
        }
        return groupManagerList;
    }

    public void setGroupManagerList(List<Integer> groupManagerList) {
        this.groupManagerList = groupManagerList;
    }
}
