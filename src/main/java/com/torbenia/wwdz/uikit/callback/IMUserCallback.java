/*
 * Receives a loaded user model through its single callback method.
 */
package com.torbenia.wwdz.uikit.callback;

import com.torbenia.wwdz.uikit.model.IMUserModel;

public interface IMUserCallback {
    void onUserLoaded(IMUserModel user);
}
