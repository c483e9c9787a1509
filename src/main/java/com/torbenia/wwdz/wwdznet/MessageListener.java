/*
 * Single-method callback that receives a string message; WwdzNet hands out a no-op one when none
 * is set.
 */
package com.torbenia.wwdz.wwdznet;

public interface MessageListener {
    void onMessage(String message);
}
