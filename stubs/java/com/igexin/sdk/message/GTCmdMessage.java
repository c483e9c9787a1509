// Stand-in for the Getui push SDK: there is no push service here, so nothing is registered or received.
package com.igexin.sdk.message;

/** The result of a push command (none arrives here). */
public class GTCmdMessage {
}
