/*
 * Request body for the red packet detail call. It adds the packet identifier to the fields
 * inherited from ListDataRequest.
 */
package com.torbenia.wwdz.ui.im.redpacket.model.request;

import com.torbenia.wwdz.base.ListDataRequest;

public class GetRedPacketDetailRequest extends ListDataRequest {
    /**
     * 红包标识
     */
    private String redPacketId;

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }
}
