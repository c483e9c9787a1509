/*
 * Declares the buyer tab (index 1, titled 买家) of the logistics message page; the shared behaviour
 * comes from BaseLogisticMessageFragment, and this class only fixes the title, the tab index and a
 * peer id chosen by message-center type.
 */
package com.torbenia.wwdz.ui.im.fragment;

import com.torbenia.wwdz.ui.im.MsgCenterType;

// 买家消息
public class LogisticMessageBuyerFragment extends BaseLogisticMessageFragment {
    public LogisticMessageBuyerFragment() {
        // With no argument given, the fragment uses the NORMAL message-center type and so the
        // non-C2C peer id.
        msgCenterType = MsgCenterType.NORMAL;
    }

    public static LogisticMessageBuyerFragment newInstance(MsgCenterType msgCenterType) {
        return new LogisticMessageBuyerFragment(msgCenterType);
    }

    @Override
    public String getPageTitle() {
        return "买家";
    }

    @Override
    protected int getTabIndex() {
        return 1;
    }

    @Override
    protected String getPeerId() {
        // Only C2C selects the first id; NORMAL and every other type share the second.
        return msgCenterType == MsgCenterType.C2C ? "30874007" : "23631198";
    }

    public LogisticMessageBuyerFragment(MsgCenterType msgCenterType) {
        this.msgCenterType = msgCenterType;
    }

}
