/*
 * Callback reporting which list item was clicked, with its view holder.
 */
package com.torbenia.wwdz.ui.home.callback;

import com.torbenia.wwdz.base.BaseRViewHolder;

public interface ItemClickListener {
    /**
     * 当某个 item 被点击时
     */
    void onItemClick(BaseRViewHolder holder, int position);
}
