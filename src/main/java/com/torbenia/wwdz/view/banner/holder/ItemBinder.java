package com.torbenia.wwdz.view.banner.holder;

import android.view.View;

/**
 * Fills a banner page: itemView is the page view from the holder creator, data the page's entry
 * of the list given to Banner.setPages.
 */
public interface ItemBinder<V extends View, T> {
    void bind(V itemView, T data, int position);
}
