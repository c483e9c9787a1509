/*
 * Holds a group's mute flag and its list of leader ids; the leader getter hands back a new empty
 * list when none was set.
 */
package com.torbenia.wwdz.ui.im.model;

import java.util.ArrayList;
import java.util.List;

public class GroupDataModel {
    /*禁言状态*/
    private boolean forbidSendMsgState;
    
    /*群主或拥有者*/
    private List<String> groupLeaders;

    public boolean isForbidSendMsgState() {
        return forbidSendMsgState;
    }

    public void setForbidSendMsgState(boolean forbidSendMsgState) {
        this.forbidSendMsgState = forbidSendMsgState;
    }

    public List<String> getGroupLeaders() {
        // While unset, each call returns a new list, so anything added to it is lost.
        return groupLeaders == null? new ArrayList<>() : groupLeaders;
    }

    public void setGroupLeaders(List<String> groupLeaders) {
        this.groupLeaders = groupLeaders;
    }
}
