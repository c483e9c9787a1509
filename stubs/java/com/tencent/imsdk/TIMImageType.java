// Stand-in for the Tencent IM SDK (imsdk): an in-memory IM that keeps login state, conversations and
// messages on this machine and delivers sent messages to the receivers' conversations.
package com.tencent.imsdk;

/** Size class of an image of an image element. */
public enum TIMImageType {
    Original, Thumb, Large
}
