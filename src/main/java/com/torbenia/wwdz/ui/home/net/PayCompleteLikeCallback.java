package com.torbenia.wwdz.ui.home.net;

import com.torbenia.wwdz.ui.home.model.PayCompleteLikeModel;

public interface PayCompleteLikeCallback {

    /**
     * Called only with non-null data, and nothing is called on failure.
     */
    void onPayCompleteLike(PayCompleteLikeModel payCompleteLikeModel);
}
