/*
 * Observer of request outcomes: success receives the parsed response, failure receives an error
 * type plus an optional response and throwable.
 */
package com.torbenia.wwdz.wwdznet;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

public abstract class NetWatcher {

    public abstract void onSuccess(WwdzNetResponse response);

    public abstract void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse response, @Nullable Throwable throwable);

}
