/*
 * Holds the result of sending a red packet: an identifier for the packet and an ordered list of
 * integer codes for payment methods, through plain getters and setters.
 */
package com.torbenia.wwdz.ui.im.redpacket.model;

import java.util.List;

public class SendRedPacketModel {
    //红包标识
    private String payId;
    //发送红包时，支付方式顺序
    private List<Integer> payMethodOrder;

    public String getPayId() {
        return payId;
    }

    public List<Integer> getPayMethodOrder() {
        return payMethodOrder;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayMethodOrder(List<Integer> payMethodOrder) {
        this.payMethodOrder = payMethodOrder;
    }
}
