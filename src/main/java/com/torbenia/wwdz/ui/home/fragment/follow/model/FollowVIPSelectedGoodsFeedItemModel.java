package com.torbenia.wwdz.ui.home.fragment.follow.model;

import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedItemModel;

/**
 * A goods entry of the follow feed. It carries the same data as the selected-goods feed item
 * (including the auction countdown: last, nowTime, delay tag), so the goods feed view can show it.
 */
public class FollowVIPSelectedGoodsFeedItemModel extends VIPSelectedGoodsFeedItemModel {
}
