// Stand-in for the Getui push SDK: there is no push service here, so nothing is registered or received.
package com.igexin.sdk.message;

/** A notification message (none arrives here). */
public class GTNotificationMessage {
}
