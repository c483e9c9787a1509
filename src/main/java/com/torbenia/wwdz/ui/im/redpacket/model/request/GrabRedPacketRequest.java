/*
 * Request body for grabbing a red packet. It adds only the packet identifier to the base
 * WwdzNetRequest.
 */
package com.torbenia.wwdz.ui.im.redpacket.model.request;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class GrabRedPacketRequest extends WwdzNetRequest {
    private String redPacketId;

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }
}
