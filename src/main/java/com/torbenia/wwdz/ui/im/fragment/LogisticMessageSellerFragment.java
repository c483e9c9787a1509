/*
 * Declares the seller tab (index 0, titled 卖家) of the logistics message page, mirroring the buyer
 * tab with its own pair of peer ids chosen by message-center type.
 */
package com.torbenia.wwdz.ui.im.fragment;

import com.torbenia.wwdz.ui.im.MsgCenterType;

// 卖家消息
public class LogisticMessageSellerFragment extends BaseLogisticMessageFragment {
    public LogisticMessageSellerFragment() {
        // With no argument given, the fragment falls back to NORMAL, so getPeerId returns the
        // non-C2C id.
        msgCenterType = MsgCenterType.NORMAL;
    }

    public static LogisticMessageSellerFragment newInstance(MsgCenterType msgCenterType) {
        return new LogisticMessageSellerFragment(msgCenterType);
    }

    @Override
    public String getPageTitle() {
        return "卖家";
    }

    @Override
    protected int getTabIndex() {
        return 0;
    }

    @Override
    protected String getPeerId() {
        // Any type other than C2C yields the second id.
        return msgCenterType == MsgCenterType.C2C ? "30873986" : "23631201";
    }

    public LogisticMessageSellerFragment(MsgCenterType msgCenterType) {
        this.msgCenterType = msgCenterType;
    }
}
