// Stand-in for the Getui push SDK: there is no push service here, so nothing is registered or received.
package com.igexin.sdk.message;

/** A pass-through message (none arrives here). */
public class GTTransmitMessage {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    /** What the push server put in the message (the SDK's setter; the sender's side). */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
