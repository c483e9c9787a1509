/*
 * Callback that receives the int position of a clicked item.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

public interface ItemClickListener {
    void onItemClick(int position);
}
