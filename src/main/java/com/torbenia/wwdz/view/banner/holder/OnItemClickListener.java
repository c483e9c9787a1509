package com.torbenia.wwdz.view.banner.holder;

import android.view.View;

/**
 * A tap on a banner page: container is the page's container, data its entry of the page list.
 */
public interface OnItemClickListener<V extends View, T> {
    void onItemClick(V container, T data, int position);
}
