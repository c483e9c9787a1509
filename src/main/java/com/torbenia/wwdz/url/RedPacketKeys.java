/*
 * Holds per-user preference keys suffixed with the user id read once at class load, so later
 * account switches keep that id.
 */
package com.torbenia.wwdz.url;

import com.torbenia.wwdz.util.AccountUtil;

public class RedPacketKeys {

    public static final String receivedKey = "sp_red_packet_received_" + AccountUtil.getInstance().getUserId2();
    public static final String invalidKey = "sp_red_packet_invalid_" + AccountUtil.getInstance().getUserId2();

}
