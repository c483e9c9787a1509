// Stand-in for the Qiyu (NetEase) customer-service SDK: there is no chat service here, so no message exists.
package com.qiyukf.unicorn.api.msg;

/** A customer-service chat message. */
public interface UnicornMessage {
    String getContent();

    /** When it was sent, in epoch milliseconds. */
    long getTime();
}
