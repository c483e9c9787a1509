/*
 * Lets a feed list holder hand out its playable item view.
 */
package com.torbenia.wwdz.ui.home.holder;

import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;

public interface FeedListPlayable {

    IFeedListPlayItemView getPlayItemView();

}
