/*
 * Receives results from IRedPacketServiceImpl, whose calls pass one object to onSuccess.
 */
package com.torbenia.wwdz.ui.im.redpacket.service;

public interface RedPacketCallback {
    void onSuccess(Object... response);
    void onError(Object errorInfo);
}
