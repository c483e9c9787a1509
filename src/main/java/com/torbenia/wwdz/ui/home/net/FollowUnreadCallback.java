package com.torbenia.wwdz.ui.home.net;

import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowUnReadNumModel;

/**
 * onUnreadLoaded is called only with non-null data; every other outcome goes to onError.
 */
public interface FollowUnreadCallback {

    void onUnreadLoaded(FollowUnReadNumModel followUnReadNumModel);

    void onError(String error);
}
