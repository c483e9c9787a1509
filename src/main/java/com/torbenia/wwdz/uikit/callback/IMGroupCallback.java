/*
 * Receives a loaded group model through its single callback method.
 */
package com.torbenia.wwdz.uikit.callback;

import com.torbenia.wwdz.uikit.model.IMGroupModel;

public interface IMGroupCallback {
    void onGroupLoaded(IMGroupModel group);
}
