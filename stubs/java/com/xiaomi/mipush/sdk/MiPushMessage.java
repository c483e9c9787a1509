// Stand-in for the Xiaomi MiPush SDK: there is no push service here, so no message or command result ever arrives.
package com.xiaomi.mipush.sdk;

/** A push message (none arrives here). */
public class MiPushMessage {
}
