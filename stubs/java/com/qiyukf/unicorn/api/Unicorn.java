// Stand-in for the Qiyu (NetEase) customer-service SDK entry class: there is no chat service here, so no message exists.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.msg.UnicornMessage;

public class Unicorn {
    /** The last message of the customer-service chat; null, as there is none. */
    public static UnicornMessage queryLastMessage() {
        return null;
    }
}
