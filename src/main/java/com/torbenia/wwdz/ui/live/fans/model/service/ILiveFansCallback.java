/*
 * Receives the results of LiveFansServiceImpl requests: the data as the first vararg, or an error
 * message.
 */
package com.torbenia.wwdz.ui.live.fans.model.service;

/**
 * 直播粉丝回调
 */
public interface ILiveFansCallback {
    void onSuccess(Object... objects);
    void onError(String message);
}
